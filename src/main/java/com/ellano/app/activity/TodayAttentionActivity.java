/*
 * Shows two TodayAttentionFragment pages under a sliding tab bar, one created with type 1 and one
 * with type 2, and sends the search box text to whichever page is showing. onCreate sets up the
 * immersive status bar, builds the views and pager, attaches listeners, and then picks the
 * starting tab from the intent. currentTab is the shared state: selectInitialTab and the pager
 * listener set it, and search reads it to choose a fragment. The adapter points the two fragment
 * fields at the instances the pager actually attaches.
 */
package com.ellano.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.fragment.TodayAttentionFragment;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.KeyboardUtil;

@Deprecated
public class TodayAttentionActivity extends BaseActivity {
    private ImageButton backBtn;
    private EditText searchEt;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private String[] titles;

    private TodayAttentionFragment firstFragment;
    private TodayAttentionFragment secondFragment;
    /**
     * 0 means the type 1 fragment and 1 means the type 2 fragment.
     */
    private int currentTab;
    private Toolbar toolbar;

    private ImmersionBar immersionBar;

    private void selectInitialTab() {
        // A missing "type" extra counts as 1 and opens tab 0; any other value opens tab 1.
        if(getIntent().getIntExtra("type", 1) == 1) {
            currentTab = 0;
            tabLayout.setCurrentTab(currentTab);
        } else {
            currentTab = 1;
            tabLayout.setCurrentTab(currentTab);
        }
    }

    /**
     * Passes the keyword to the fragment on the current tab; an empty string is passed on
     * unchanged.
     */
    private void search(String key) {
        if(currentTab == 0) {
            firstFragment.refreshWithKeyword(key);
        } else {
            secondFragment.refreshWithKeyword(key);
        }
    }

    private void initListeners() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        searchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!searchEt.isCursorVisible()) {
                    searchEt.setCursorVisible(true);
                }
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches only on the send action set in initViews; returning false leaves the
                // event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String key = searchEt.getText().toString().trim();
                    search(key);
                }
                return false;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs clears the search text. If the newly shown page is marked as
                // loading more, the flag is reset and the load is requested again so it can
                // continue.
                currentTab = position;
                searchEt.setText("");
                if(currentTab == 0) {
                    if(firstFragment.isLoadingMore()) {
                        firstFragment.setLoadingMore(false);
                        firstFragment.onLoadMoreRequested();
                    }
                } else if(secondFragment.isLoadingMore()) {
                    secondFragment.setLoadingMore(false);
                    secondFragment.onLoadMoreRequested();
                }
            }
        });
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        // Using the status bar height as the top margin keeps the toolbar below the status bar.
        params.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
        toolbar.setLayoutParams(params);

        backBtn = (ImageButton) findViewById(R.id.back_btn);
        searchEt = (EditText) findViewById(R.id.searchET);
        searchEt.setCursorVisible(false);
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEND);
        tabLayout = (SlidingTabLayout) findViewById(R.id.segmentTabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        titles = getResources().getStringArray(R.array.today_attention);

        // Both fragments must exist before the adapter can be asked for them.
        initSecondFragment();
        initFirstFragment();
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, titles);
        // A limit of 2 keeps both pages alive, so each keeps its list while the other is showing.
        viewPager.setOffscreenPageLimit(2);
    }

    private void initSecondFragment() {
        if(secondFragment == null) {
            secondFragment = new TodayAttentionFragment();
            secondFragment.setType(2);
        }
    }

    private void initFirstFragment() {
        // The null check keeps an instance that is already set.
        if(firstFragment == null) {
            firstFragment = new TodayAttentionFragment();
            firstFragment.setType(1);
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden after the base handling; any failure is only logged.
        super.onBackPressed();
        try {
            KeyboardUtil.hideKeyboard(this, searchEt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_attention);
        // Dark status bar text; the bar is destroyed in onDestroy.
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2F);
        immersionBar.init();
        initViews();
        initListeners();
        selectInitialTab();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // The pager calls this only when it has no fragment for the position, so it returns
            // the prepared instance.
            return position == 0 ? firstFragment : secondFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation, the manager can return fragments restored from saved state instead
            // of calling getItem. Storing them here makes search and onPageSelected act on the
            // attached pages.
            TodayAttentionFragment fragment = (TodayAttentionFragment) super.instantiateItem(container, position);
            if (position == 0) {
                firstFragment = fragment;
            } else {
                secondFragment = fragment;
            }
            return fragment;
        }
    }
}
