/*
 * Shows coupons on three pager pages, with one CouponsFragment each for coupon types 0, 1 and 2.
 * The TabLayout is tied to the ViewPager, and each tab gets a custom view whose label text carries
 * a count that the public setters rewrite. Selecting a tab switches the page without animation,
 * gives the selected label normalColor and turns the other two gray. The toolbar is pushed below
 * the status bar, whose icons ImmersionBar makes dark.
 */
package com.ellano.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.fragment.CouponsFragment;
import com.ellano.app.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends BaseActivity {
    private TextView unusedCountLabel;
    private TextView usedCountLabel;
    private TextView expiredCountLabel;

    /**
     * Both colours stay 0 until loadColors runs, so onCreate calls it before initViews colours the
     * tabs.
     */
    private int normalColor;
    private int grayColor;

    private CouponsFragment unusedFragment;
    private CouponsFragment usedFragment;
    private CouponsFragment expiredFragment;

    /**
     * Pages in tab order; the pager adapter reads this list in getItem, so it is filled before
     * setAdapter.
     */
    private List<CouponsFragment> fragments;

    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        // Binding must come before initViews, which uses the @BindView fields.
        ButterKnife.bind(this);

        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();

        loadColors();
        initViews();
        bindTabListener();
    }

    private void loadColors() {
        this.normalColor = getResources().getColor(R.color.red_E70034);
        this.grayColor = getResources().getColor(R.color.col_999999);
    }

    /**
     * Attached after setupWithViewPager has already selected tab 0, which is why initViews sets
     * the first colours itself; on each later selection exactly one label takes normalColor.
     */
    private void bindTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), false);
                switch (tab.getPosition()) {
                    case 0:
                        highlightUnusedTab();
                        resetUsedTab();
                        dimExpiredTab();
                        break;
                    case 1:
                        dimUnusedTab();
                        highlightUsedTab();
                        dimExpiredTab();
                        break;
                    case 2:
                        dimUnusedTab();
                        dimUsedTab();
                        highlightExpiredTab();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    private void highlightExpiredTab() {
        expiredCountLabel.setTextColor(normalColor);
    }

    private void dimUsedTab() {
        usedCountLabel.setTextColor(grayColor);
    }

    private void highlightUsedTab() {
        usedCountLabel.setTextColor(normalColor);
    }

    private void dimUnusedTab() {
        unusedCountLabel.setTextColor(grayColor);
    }

    private void dimExpiredTab() {
        expiredCountLabel.setTextColor(grayColor);
    }

    /**
     * Same effect as dimUsedTab; used when the first tab is chosen.
     */
    private void resetUsedTab() {
        usedCountLabel.setTextColor(grayColor);
    }

    private void highlightUnusedTab() {
        unusedCountLabel.setTextColor(normalColor);
    }

    /**
     * Creates the three fragments with types 0, 1 and 2 and links the tabs to the pager; offscreen
     * limit 3 keeps every page alive, and mode 1 is TabLayout.MODE_FIXED. The pager adapter gives
     * no page titles, so each tab's text comes from an inflated tab_coupons view that starts with
     * a count of 0.
     */
    private void initViews() {
        titleTV.setText(getResources().getString(R.string.couponsActivity1));
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        lp.topMargin = DisplayUtils.getStatusBarHeight(this);
        toolbarRL.setLayoutParams(lp);
        CouponsPagerAdapter pagerAdapter = new CouponsPagerAdapter(getSupportFragmentManager());
        unusedFragment = new CouponsFragment();
        unusedFragment.setCouponType(0);
        usedFragment = new CouponsFragment();
        usedFragment.setCouponType(1);
        expiredFragment = new CouponsFragment();
        expiredFragment.setCouponType(2);
        fragments = new ArrayList<>();
        fragments.add(unusedFragment);
        fragments.add(usedFragment);
        fragments.add(expiredFragment);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(1);
        final TabLayout.Tab tabNonUsed = tabLayout.getTabAt(0);
        View view = getLayoutInflater().inflate(R.layout.tab_coupons, null);
        unusedCountLabel = (TextView) view.findViewById(R.id.tabNameTV);
        unusedCountLabel.setText("未使用（0）");
        tabNonUsed.setCustomView(view);
        final TabLayout.Tab tabUsed = tabLayout.getTabAt(1);
        view = getLayoutInflater().inflate(R.layout.tab_coupons, null);
        usedCountLabel = (TextView) view.findViewById(R.id.tabNameTV);
        usedCountLabel.setText("使用记录（0）");
        tabUsed.setCustomView(view);
        final TabLayout.Tab tabExpired = tabLayout.getTabAt(2);
        view = getLayoutInflater().inflate(R.layout.tab_coupons, null);
        expiredCountLabel = (TextView) view.findViewById(R.id.tabNameTV);
        expiredCountLabel.setText("已过期（0）");
        tabExpired.setCustomView(view);
        highlightUnusedTab();
        resetUsedTab();
        dimExpiredTab();
    }

    /**
     * Each setter rewrites its tab label with the given count, e.g. 5 puts （5） after the unused
     * label; the labels exist only after initViews.
     */
    public void setUnusedCount(int count) {
        unusedCountLabel.setText("未使用（" + count + "）");
    }

    public void setUsedCount(int count) {
        usedCountLabel.setText("使用记录（" + count + "）");
    }

    public void setExpiredCount(int count) {
        expiredCountLabel.setText("已过期（" + count + "）");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The toolbar back button goes through onBackPressed, like the system back key.
     */
    @OnClick(R.id.backIB)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    /**
     * Serves the pre-built fragments by position; FragmentPagerAdapter calls getItem only when the
     * fragment manager does not already hold that page.
     */
    public class CouponsPagerAdapter extends FragmentPagerAdapter {

        public CouponsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at three, matching the tabs that initViews fetches with getTabAt(0) to
            // getTabAt(2).
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
