/*
 * Lists the coupons passed in the "coupons" extra and returns the tapped one to the caller.
 * initData reads the extras and binds UsableCouponsAdapter. Its item listener calls returnCoupon,
 * which sets result code 8 with the coupon's amount and serial and closes the screen.
 */
package com.ellano.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.app.R;
import com.ellano.app.adapter.UsableCouponsAdapter;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.bean.Coupons;

import java.util.ArrayList;

/**
 * 可用优惠券列表
 */
public class UsableCouponsActivity extends BaseActivity {
    private TextView backBtn;
    private TextView titleTextView;
    private RecyclerView recyclerView;
    private UsableCouponsAdapter adapter;

    private String price;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usable_coupons);

        initViews();
        initListeners();
        initData();
    }


    private void initData() {
        Intent intent = getIntent();
        ArrayList<Coupons> list = intent.getParcelableArrayListExtra("coupons");

        price = intent.getStringExtra("price");

        type = intent.getStringExtra("type");
        adapter = new UsableCouponsAdapter(list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Both coupon types take the same path. The amount is cast to int, so a fractional
                // amount such as 9.5 becomes 9.
                Coupons coupons = (Coupons) adapter.getData().get(i);
                if(coupons.getType() == 1) {
                    returnCoupon((int) coupons.getAmount(), coupons.getSn());
                    View v = view.findViewById(R.id.chooseIV);
                    v.setVisibility(View.VISIBLE);
                } else {
                    returnCoupon((int) coupons.getAmount(), coupons.getSn());
                    View v = view.findViewById(R.id.chooseIV);
                    v.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The caller receives result code 8, with "reduce" as the int amount and "coupon_sn" as the
     * serial.
     */
    private void returnCoupon(int activityPrice, String sn) {
        Intent activityIntent = new Intent();
        activityIntent.putExtra("reduce", activityPrice);
        activityIntent.putExtra("coupon_sn", sn);
        setResult(8, activityIntent);
        finish();
    }

    private void initListeners() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initViews() {
        backBtn = (TextView) findViewById(R.id.back_btn);
        titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText(getResources().getString(R.string.usable_coupons));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The layout manager is set here, before initData attaches the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
    }
}
