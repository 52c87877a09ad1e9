/*
 * Screen shown after a failed payment: a header with two buttons above a two-column grid of
 * recommended products. onCreate builds the grid and header, binds listeners, then asks
 * ProductListPresenter for products, which arrive through showProductList and replace the grid's
 * data. Viewing orders or pressing back sends a local NewOrderListMainFragment.refresh broadcast
 * and opens MainActivity with fragmentType 2. Paying again opens SettlementActivity for the order
 * held in EllanoApplication's currentOrder, and tapping a product opens its detail page.
 */
package com.ellano.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.app.R;
import com.ellano.app.adapter.ProductCommendAdapter;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.base.EllanoApplication;
import com.ellano.app.bean.ProductCommend;
import com.ellano.app.presenter.ProductListPresenter;
import com.ellano.app.presenter.ProductListView;
import com.ellano.app.main.MainActivity;
import com.ellano.app.product.NewProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PayfalseActivity extends BaseActivity implements ProductListView{

    private RecyclerView recyclerView;

    private Button lookOrderButton;

    private Button againPayButton;

    private ProductCommendAdapter adapter;

    /**
     * Created in onCreate with this activity as the view it reports results to; it must exist
     * before requestData runs.
     */
    private ProductListPresenter presenter;

    private void requestData() {
        presenter.loadProductList();
    }

    /**
     * Passes the tapped product's id as a String under product_id, e.g. id 42 becomes "42".
     */
    private void openProduct(int position) {
        Intent intent = new Intent();
        intent.setClass(PayfalseActivity.this, NewProductDetailActivity.class);
        intent.putExtra("product_id", ""+ ((ProductCommend) adapter.getItem(position)).getId());
        startActivity(intent);
    }

    /**
     * LocalBroadcastManager delivers only within this process, to receivers registered for this
     * action.
     */
    private void sendRefreshBroadcast() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getBaseContext());
        localBroadcastManager.sendBroadcast(new Intent("NewOrderListMainFragment.refresh"));
    }

    private void bindListeners() {
        // Unlike backToMain, this leaves the failure screen open under MainActivity.
        lookOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendRefreshBroadcast();
                Intent orderPage = new Intent(getApplicationContext(), MainActivity.class);
                orderPage.putExtra("fragmentType", 2);
                startActivity(orderPage);

            }
        });

        againPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(PayfalseActivity.this,SettlementActivity.class);
                // All four extras come from the shared currentOrder, which must be non-null when
                // the button is tapped.
                intent.putExtra("NeedToPay", EllanoApplication.getInstance().currentOrder.getNeed_to_pay());
                intent.putExtra("currProName", EllanoApplication.getInstance().currentOrder.getStaff_real_name());
                intent.putExtra("orderId", EllanoApplication.getInstance().currentOrder.getId());
                intent.putExtra("coupon_sn", EllanoApplication.getInstance().currentOrder.getSn());

                startActivity(intent);
                // Finishing removes this failure screen from the back stack.
                finish();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openProduct(position);
            }
        });

    }



    /**
     * The adapter starts empty and is filled by showProductList. The buttons live in the header
     * layout, so they are looked up on headView rather than on the activity, and they must exist
     * before bindListeners runs.
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getBaseContext(), 2));
        adapter = new ProductCommendAdapter(new ArrayList<ProductCommend>());
        recyclerView.setAdapter(adapter);

        View headView = getLayoutInflater().inflate(R.layout.head_pay_fail,null);

        lookOrderButton = (Button) headView.findViewById(R.id.lookOrder);

        againPayButton = (Button) headView.findViewById(R.id.againPayBt);

        adapter.addHeaderView(headView);

    }



    private void backToMain() {
        sendRefreshBroadcast();
        Intent orderPage = new Intent(PayfalseActivity.this, MainActivity.class);
        orderPage.putExtra("fragmentType", 2);
        startActivity(orderPage);
        PayfalseActivity.this.finish();
    }

    /**
     * Clears and then appends, so each result replaces the previous list rather than adding to it.
     */
    @Override
    public void showProductList(List<ProductCommend> result){
        adapter.getData().clear();
        adapter.addData(result);
    }

    /**
     * Back never returns to the previous screen; it goes to MainActivity with fragmentType 2 and
     * finishes.
     */
    @Override
    public void onBackPressed() {
        backToMain();
    }

    /**
     * Order matters: the presenter must exist before requestData, and initRecyclerView creates the
     * adapter and buttons that bindListeners uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_false);
        presenter = new ProductListPresenter(this);
        initRecyclerView();
        bindListeners();
        requestData();
    }

}
