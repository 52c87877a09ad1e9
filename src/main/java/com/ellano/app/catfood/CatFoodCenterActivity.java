/*
 * Cat food centre screen: shows the points balance from the locally stored user, the three newest
 * records, and links to the explanation and full-list screens. onCreate binds the views, sets up
 * the status bar and creates the presenter. It then runs initViews before loadPoints, because the
 * presenter's callback writes into the adapter that initViews creates. The presenter answers
 * through showCatFoods or showLoadFailed, and one click handler routes the back, explanation and
 * list views.
 */
package com.ellano.app.catfood;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.bean.User;
import com.ellano.app.entity.CatFoodListResponse;
import com.ellano.app.user.UserStorage;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 猫粮中心
 */
public class CatFoodCenterActivity extends BaseActivity implements CatFoodContract.CatFoodView {

    @BindView(R.id.headIV)
    ImageView headIV;
    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.catFoodExplainTV)
    TextView catFoodExplainTV;
    @BindView(R.id.toolbarRootRL)
    RelativeLayout toolbarRootRL;
    @BindView(R.id.catfoodNumberTV)
    TextView catfoodNumberTV;
    @BindView(R.id.catFoodListLL)
    LinearLayout catFoodListLL;
    @BindView(R.id.lineV)
    View lineV;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Kept so onDestroy can destroy it.
     */
    private ImmersionBar immersionBar;

    private CatFoodPresenter presenter;
    private CatFoodAdapter adapter;

    /**
     * The balance comes from stored user data, not from the request. With no stored user the text
     * view keeps its layout text. The record request is sent either way, always page 1 with 3
     * rows.
     */
    private void loadPoints() {
        User user = UserStorage.getUser(getBaseContext());
        if (user != null) {
            catfoodNumberTV.setText(user.getpoints());
        }
        presenter.loadCatFoods(1, 3);
    }

    private void initViews() {
        titleTV.setText(getResources().getString(R.string.catfoodCenterActivity1));
        titleTV.setTextColor(getResources().getColor(R.color.col_ffffff));
        backIB.setImageResource(R.drawable.nav_btn_return_white);
        // With the background removed, the white title and white back icon set around it are drawn
        // straight over the screen content behind the toolbar.
        toolbar.setBackground(null);
        // The cast requires the toolbar's parent to give margin layout params. Setting the top
        // margin to the status bar height keeps the toolbar out from under the status bar.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) toolbarRootRL.getLayoutParams();
        marginLayoutParams.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
        toolbarRootRL.setLayoutParams(marginLayoutParams);

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        // Starts empty; rows arrive only through showCatFoods.
        adapter = new CatFoodAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The 0.5dp divider thickness is converted to pixels for this device.
        DividerDecoration dividerDecoration = new DividerDecoration(adapter, getResources().getColor(R.color.col_f3f3f3), DisplayUtils.dp2px(getBaseContext(), 0.5f));
        recyclerView.addItemDecoration(dividerDecoration);
    }

    private void openExplain() {
        startActivity(new Intent(this, CatFoodExplainActivity.class));
    }

    private void openList() {
        startActivity(new Intent(this, CatFoodListActivity.class));
    }

    @Override
    public void showCatFoods(List<CatFoodListResponse.CatFood> payload) {
        // Clears the backing list before adding, so a repeated load replaces the rows rather than
        // duplicating them.
        adapter.getData().clear();
        adapter.addData(payload);
    }

    @Override
    public void showLoadFailed() {
        // The centre's short list has no loading or load-more state, so it stays as it is.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_food_center);
        ButterKnife.bind(this);
        // false asks ImmersionBar for light status bar icons, unlike the dark icons on the
        // explanation and list screens.
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(false, 0.2f);
        immersionBar.init();
        // Must exist before loadPoints, which calls it.
        presenter = new CatFoodPresenter(this);
        initViews();
        loadPoints();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    /**
     * ButterKnife routes clicks on all three views here, and the view ID picks the action.
     */
    @OnClick({R.id.backIB, R.id.catFoodExplainTV, R.id.catFoodListLL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIB:
                onBackPressed();
                break;
            case R.id.catFoodExplainTV:
                openExplain();
                break;
            case R.id.catFoodListLL:
                openList();
                break;
        }
    }
}
