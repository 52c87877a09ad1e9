package com.ellano.app.personal;

import android.content.Context;

import com.ellano.app.bean.ProductCommend;
import com.ellano.app.bean.User;
import com.ellano.app.entity.SignInCatFood;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.SearchRepository;
import com.ellano.app.network.SignInPresenter;
import com.ellano.app.network.UserRepository;

import io.reactivex.functions.Consumer;

/**
 * Presenter of the personal center tab: the user's info from the server, the recommended
 * products and the daily sign-in. After detachView() nothing reaches the view.
 */
public class PersonalCenterPresenter {

    private Context context;
    private PersonalCenterContract.View2 view;
    private UserRepository userRepository;
    private SearchRepository recommendRepository;
    private SignInPresenter signInRepository;

    public PersonalCenterPresenter(Context context, PersonalCenterContract.View2 view) {
        this.context = context;
        this.view = view;
        userRepository = new UserRepository();
        recommendRepository = new SearchRepository();
        signInRepository = new SignInPresenter();
    }

    public void detachView() {
        view = null;
        userRepository.release();
        recommendRepository.release();
        signInRepository.release();
    }

    /**
     * Code 1 shows the user; code 3 (session expired) sends the user to log in; anything else is
     * an unknown error. The refresh ends in every case.
     */
    public void requestUserInfo() {
        userRepository.getUser(context, false, new Consumer<ApiResponse<User>>() {
            @Override
            public void accept(ApiResponse<User> response) {
                if (view == null) {
                    return;
                }
                if (response.getCode() == 1 && response.getData() != null) {
                    view.showUserInfo(response.getData());
                } else if (response.getCode() == 3) {
                    view.finishRefresh();
                    view.onNotLoggedIn();
                } else {
                    view.finishRefresh();
                    view.onUnknownError();
                }
            }
        });
    }

    public void requestRecommendProducts() {
        recommendRepository.getProductCommend(new Consumer<ApiResponse<ProductCommend.ProductCommendResult>>() {
            @Override
            public void accept(ApiResponse<ProductCommend.ProductCommendResult> response) {
                if (view != null && response.getCode() == 1 && response.getData() != null) {
                    view.showRecommendProducts(response.getData().getData());
                }
            }
        });
    }

    /**
     * An "ok" reply is today's sign-in; another reply that still carries the sign-in record means
     * the user had already signed in today; code 3 means not logged in.
     */
    public void signIn() {
        signInRepository.loadSignInInfo(new Consumer<ApiResponse<SignInCatFood.Response>>() {
            @Override
            public void accept(ApiResponse<SignInCatFood.Response> response) {
                if (view == null) {
                    return;
                }
                SignInCatFood.Response signIn = response.getData();
                if (response.getCode() == 3) {
                    view.onNotLoggedIn();
                } else if (response.getCode() != 1 || signIn == null) {
                    view.onSignInFailed();
                } else if ("ok".equalsIgnoreCase(signIn.getStatus()) && signIn.getData() != null) {
                    view.onSignInSuccess(signIn.getData());
                } else if (signIn.getData() != null) {
                    view.onAlreadySignedIn(signIn.getData());
                } else {
                    view.onSignInFailed();
                }
            }
        });
    }
}
