/*
 * Shows a coupon centre as a row of fixed tabs over a swipeable pager, one coupon category per
 * page. initViews reads the tab titles from a string array, which sets both the page count and the
 * tab labels. It then attaches the pager adapter and links the tabs to the pager, and
 * setupTabListener afterwards makes tab taps jump straight to the page. Each page is a
 * GetCouponsCenterFragment that the adapter creates lazily and keeps in the activity's fields.
 */
package com.ellano.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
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
import com.ellano.app.fragment.GetCouponsCenterFragment;
import com.ellano.app.utils.DisplayUtils;

public class GetCouponsCenterActivity extends BaseActivity {

    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private String []tabTitles;

    private ImmersionBar statusBar;

    /**
     * Each is created on first request and reused afterwards, one per category position.
     */
    private GetCouponsCenterFragment firstFragment;
    private GetCouponsCenterFragment secondFragment;
    private GetCouponsCenterFragment thirdFragment;
    private GetCouponsCenterFragment fourthFragment;
    private GetCouponsCenterFragment fifthFragment;
    private GetCouponsCenterFragment sixthFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_coupons);
        ButterKnife.bind(this);
        statusBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        statusBar.init();

        initViews();

        setupTabListener();
    }

    private void setupTabListener() {

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false switches pages without the scroll animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    private void initViews() {

        // Assigned first because getCount, getPageTitle and the offscreen limit below all read it.
        tabTitles = getResources().getStringArray(R.array.couponsCenter);

        titleTV.setText(getResources().getString(R.string.get_coupons_center));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
        toolbarRL.setLayoutParams(layoutParams);

        CouponsPagerAdapter adapter = new CouponsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every category page alive, so switching tabs never
        // rebuilds a page. With six titles, five pages stay off screen beside the visible one.
        viewPager.setOffscreenPageLimit(tabTitles.length);

        tabLayout.setupWithViewPager(viewPager);
        // Fixed mode spreads all tabs across the width instead of scrolling them.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (statusBar != null) {
            statusBar.destroy();
        }
    }


    @OnClick(R.id.backIB)
    public void onViewClicked() {
        onBackPressed();
    }


    public class CouponsPagerAdapter extends FragmentPagerAdapter {

        public CouponsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows the length of the string array, not the number of cached
            // fragment fields.
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 4 map to coupon types 1 to 5; every other position falls to the last
            // branch and gets type 6. FragmentPagerAdapter only calls this when its
            // FragmentManager has no fragment for the position yet.
            Fragment fragment = null;
            // Each tab shows one coupon category, numbered 1 to 6
            if (position == 0) {
                if (firstFragment == null) {
                    firstFragment = new GetCouponsCenterFragment();
                    firstFragment.setCouponType(1);
                }
                fragment = firstFragment;
            } else if (position == 1) {
                if (secondFragment== null) {
                    secondFragment = new GetCouponsCenterFragment();
                    secondFragment.setCouponType(2);
                }
                fragment = secondFragment;
            } else if (position == 2) {
                if (thirdFragment == null) {
                    thirdFragment = new GetCouponsCenterFragment();
                    thirdFragment.setCouponType(3);
                }
                fragment = thirdFragment;
            } else if (position == 3) {
                if (fourthFragment == null) {
                    fourthFragment = new GetCouponsCenterFragment();
                    fourthFragment.setCouponType(4);
                }
                fragment = fourthFragment;
            } else if (position == 4) {
                if (fifthFragment == null) {
                    fifthFragment = new GetCouponsCenterFragment();
                    fifthFragment.setCouponType(5);
                }
                fragment = fifthFragment;
            } else {
                if (sixthFragment == null) {
                    sixthFragment = new GetCouponsCenterFragment();
                    sixthFragment.setCouponType(6);
                }
                fragment = sixthFragment;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The index comes from the pager, so it stays within the array bounds that getCount
            // sets.
            return tabTitles[position];
        }
    }

}
