/*
 * Screen shown after a successful payment. onCreate sets the title, finds the scroll view, reads
 * the selected city, binds the save and back buttons, and asks CouponPresenterImpl for the coupon
 * matching the coupon_sn extra; the presenter is released in onDestroy. Every exit sends the
 * NewOrderListMainFragment.refresh local broadcast and opens MainActivity with fragmentType 2. The
 * back button and the hardware back key also finish this screen, while the save button leaves it
 * open.
 */
package com.ellano.app.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.bean.ProductResult2;
import com.ellano.app.citylist.City;
import com.ellano.app.coupon.CouponContract;
import com.ellano.app.coupon.CouponPresenterImpl;
import com.ellano.app.main.MainActivity;
import com.ellano.app.utils.LoginUtils;

import java.util.ArrayList;

public class PayfinishActivity extends BaseActivity implements CouponContract.CouponPresenter {

    private static int pageSize = 1;
    private int pageIndex = 0;
    private int pageCount = 0;
    private int startPage = 1;
    private Button saveButton;
    private ArrayList<ProductResult2.Data.DataResult> productList = new ArrayList<ProductResult2.Data.DataResult>();
    private int productId = 1000360;
    private City city;
    private NotifyingScrollView scrollView;
    /**
     * Created with this activity in onCreate and released in onDestroy, so it lives exactly as
     * long as the screen.
     */
    private CouponPresenterImpl couponPresenter;

    private void sendRefreshBroadcast() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getBaseContext());
        localBroadcastManager.sendBroadcast(new Intent("NewOrderListMainFragment.refresh"));
    }


    private void bindBackButton() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    goToMain();
            }
        });
    }

    /**
     * Shared by the back button and the back key; finishing keeps back from MainActivity from
     * returning to this screen.
     */
    private void goToMain(){
        sendRefreshBroadcast();
        Intent orderPage = new Intent(PayfinishActivity.this, MainActivity.class);
        orderPage.putExtra("fragmentType", 2);
        startActivity(orderPage);
        PayfinishActivity.this.finish();
    }

    private void setTitleText(){
        ((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.pay_order));
    }

    private void loadCouponOrder() {
        // A missing extra passes null on to requestCoupon.
        String couponCode = getIntent().getStringExtra("coupon_sn");
        couponPresenter.requestCoupon(couponCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_order_pay);

        couponPresenter = new CouponPresenterImpl(this);

        setTitleText();

        scrollView = (NotifyingScrollView) findViewById(R.id.sv_layout);
        city = LoginUtils.getSelectedCity(this);
        saveButton = (Button) findViewById(R.id.save);
        TextView topLeftButton = (TextView) findViewById(R.id.back_btn);
        // Unlike goToMain, this leaves this screen on the back stack under MainActivity.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sendRefreshBroadcast();
                Intent orderPage = new Intent(getApplicationContext(),MainActivity.class);
                orderPage.putExtra("fragmentType", 2);
                startActivity(orderPage);
            }
        });
        bindBackButton();

        loadCouponOrder();

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        couponPresenter.release();

    }



    /**
     * Only the first back-key event (repeat count 0) goes to goToMain, and returning true consumes
     * it so default back handling does not run as well; held-key repeats and other keys fall
     * through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goToMain();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
