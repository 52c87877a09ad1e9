/*
 * Hosts two stylist lists in a tabbed pager, one sorted by fans and one by newest, with a shared
 * search box. onCreate binds views, builds both fragments and the pager, wires listeners, then
 * picks the starting tab from the intent. currentPage tracks the visible tab, so a search
 * submitted from the keyboard and the reload on a page change both go to the matching fragment.
 */
package com.ellano.app.stylist;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.KeyboardUtil;

public class StylistListActivity extends BaseActivity {

	@BindView(R.id.back_btn)
	ImageButton backBtn;
	@BindView(R.id.searchET)
	EditText searchET;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.segmentTabLayout)
	SlidingTabLayout segmentTabLayout;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	private ImmersionBar immersionBar;
	/**
	 * Index of the visible tab: 0 for the fans list, 1 for the newest list; search routes by it.
	 */
	private int currentPage;
	private String[] tabTitles;
	private StylistListFragment fansFragment;
	private StylistListFragment newFragment;

	/**
	 * An intent extra "type" of 1, or no extra at all since 1 is the default, opens the fans tab;
	 * any other value, such as 2, opens the newest tab.
	 */
	private void selectInitialTab() {
		int type = getIntent().getIntExtra("type", 1);
		if (type == 1) {
			currentPage = 0;
			segmentTabLayout.setCurrentTab(currentPage);
		} else {
			currentPage = 1;
			segmentTabLayout.setCurrentTab(currentPage);
		}
	}

	private void search(String key) {
		KeyboardUtil.hideKeyboard(StylistListActivity.this, searchET);
		if (currentPage == 0) {
			fansFragment.search(key);
		} else {
			newFragment.search(key);
		}
	}

	private void initListeners() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// The cursor starts hidden in initViews and is shown on the first tap into the box.
		searchET.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!searchET.isCursorVisible()) {
					searchET.setCursorVisible(true);
				}
			}
		});
		searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the Send action, set as the IME option in initViews, submits; returning
				// false leaves the editor's default handling in place.
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					String key = searchET.getText().toString().trim();
					search(key);
				}
				return false;
			}
		});

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Switching tabs clears the search text and asks the newly shown fragment for its
				// next page with its current parameters.
				currentPage = position;
				searchET.setText("");
				if (currentPage == 0) {
					fansFragment.onLoadMoreRequested();
				} else {
					newFragment.onLoadMoreRequested();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void initViews() {
		// Pushes the toolbar down by the status bar height so it sits below the status bar.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
		params.topMargin = DisplayUtils.getStatusBarHeight(this);
		toolbar.setLayoutParams(params);
		searchET.setCursorVisible(false);
		searchET.setImeOptions(EditorInfo.IME_ACTION_SEND);
		tabTitles = getResources().getStringArray(R.array.today_attention);
		// Both fragments must exist before the pager adapter is set, because getItem returns these
		// fields.
		initNewFragment();
		initFansFragment();
		StylistPagerAdapter adapter = new StylistPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		segmentTabLayout.a(viewPager, tabTitles);
		// A limit of 2 keeps both pages alive, so neither fragment's view and loaded list is
		// destroyed when switching tabs.
		viewPager.setOffscreenPageLimit(2);
	}

	private void initNewFragment() {
		if (newFragment == null) {
			newFragment = new StylistListFragment();
			newFragment.setSortType(2);
		}
	}

	private void initFansFragment() {
		if (fansFragment == null) {
			fansFragment = new StylistListFragment();
			fansFragment.setSortType(1);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try {
			KeyboardUtil.hideKeyboard(StylistListActivity.this, searchET);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stylist_list);
		ButterKnife.bind(this);
		immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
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

	@OnClick(R.id.back_btn)
	public void onViewClicked() {
		KeyboardUtil.hideKeyboard(StylistListActivity.this, searchET);
		onBackPressed();
	}

	private class StylistPagerAdapter extends FragmentPagerAdapter {

		public StylistPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 is the fans list (sort type 1); every other position is the newest list
			// (sort type 2).
			return position == 0 ? fansFragment : newFragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// After recreation the FragmentManager can return an existing fragment without calling
			// getItem, so the fields are pointed at the instance actually shown.
			StylistListFragment fragment = (StylistListFragment) super.instantiateItem(container, position);
			if (position == 0) {
				fansFragment = fragment;
			} else {
				newFragment = fragment;
			}
			return fragment;
		}
	}
}
