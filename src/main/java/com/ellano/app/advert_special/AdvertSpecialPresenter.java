/*
 * Fetches the advert list by POST to ADVERT_SPECIAL_URL, parses the JSON body with Gson into
 * AdvertSpecial objects and hands the list or an error to the view. Requests are tagged with this
 * presenter so that release can cancel them.
 */
package com.ellano.app.advert_special;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.ellano.app.entity.AdvertSpecial;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.List;

public class AdvertSpecialPresenter implements AdvertSpecialContract.AdvertSpecialPresinterContract {

  private AdvertSpecialContract.AdvertSpecialViewContract view;

  public AdvertSpecialPresenter(AdvertSpecialContract.AdvertSpecialViewContract view) {
    this.view = view;
  }

  @Override public void release() {
    this.view = null;
    OkGo.getInstance().cancelTag(this);
  }

  public void loadAdverts() {
    PostRequest<String> request = OkGo.<String>post(ApiUrls.ADVERT_SPECIAL_URL).tag(this);
    request.execute(new StringCallback() {
      @Override public void onSuccess(Response<String> response) {
        String s = response.body();
        try {
          LogUtils.log("http", ApiUrls.ADVERT_SPECIAL_URL + "--json=" + s);
          Type type = new TypeToken<List<AdvertSpecial>>() {
          }.getType();
          // A body that is not a JSON array of adverts throws and is reported through showError,
          // just like a network failure. A body of JSON null gives a null list, which is passed on
          // to showAdverts.
          List<AdvertSpecial> categories = new Gson().fromJson(s, type);
          // view is null after release, so a late reply is dropped.
          if (view != null) {
            view.showAdverts(categories);
          }
        } catch (Exception e) {
          e.printStackTrace();
          if (view != null) {
            view.showError();
          }
        }
      }

      @Override public void onError(Response<String> response) {
        super.onError(response);
        if (view != null) {
          view.showError();
        }
      }
    });
  }
}
