/*
 * Shows a city picker. It builds the full city list from cached JSON or, when that yields no
 * cities, from an HTTP download, and sorts it by pinyin initial. The list then fills an
 * alphabetical list, a hot-cities grid and a nearest-city label. Picking a city from the search
 * results, the hot grid or the nearest-city label sets CityLocationListener's static fields, saves
 * the city as Gson JSON under "selectedCity", broadcasts "update_city" locally and starts
 * MainActivity. Typing hands the full list and the keyword to CitySearchPresenter, which returns
 * matches through searchCitySuccess.
 */
package com.ellano.app.citylist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ellano.app.R;
import com.ellano.app.adapter.CitySearchAdapter;
import com.ellano.app.adapter.HotCityAdapter;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.e.CityLocationListener;
import com.ellano.app.main.MainActivity;
import com.ellano.app.presenter.CitySearchPresenter;
import com.ellano.app.presenter.CitySearchView;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.ValueCache;
import com.ellano.app.widget.DividerDecoration;
import com.ellano.app.widget.SlideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

@Deprecated
public class CitiesListActivity extends BaseActivity implements CitySearchView {
	private TextView mBackBtn;
	private TextView mGpsCity;
	private EditText mSearchCitty;
	private ImageView mClear;
	private SlideBar bar;
	private CitiesListAdapter mListAdapter;
	private ListView mListView;
	private SharedPreferences preferences;
	private GridView mHotCitiesView;
	private HotCityAdapter mHotCitiesAdapter;
	private Context mContext;
	private ScrollView view;
	/**
	 * Set by a search tap or by getGpsCity; the nearest-city label's listener reads it at click
	 * time, not when the listener is attached.
	 */
	private City currCity;
	/**
	 * Taken from the launching intent's "fragmentType" extra, default 0; when 0, every
	 * MainActivity launch from here carries fragmentType 0.
	 */
	int pageType = 0;

	private GifImageView mLoadingIcon;
	private RecyclerView searchRV;
	private CitySearchAdapter citySearchAdapter;
	private CitySearchPresenter presenter;
	private TextView cancelSearchTV;

	private RelativeLayout loadingRL;

	private PinyinComparator pinyinComparator;
	/**
	 * Full city list, appended by filledData and sorted by pinyinComparator; the list adapter, the
	 * search presenter, getGpsCity and setBar all read this same list.
	 */
	private ArrayList<City> cities = new ArrayList<City>();
	/**
	 * Filled in step with hotCityNames, so a grid position indexes the same city in both lists.
	 */
	private ArrayList<City> hotCities = new ArrayList<City>();
	private ArrayList<String> hotCityNames = new ArrayList<String>();
	private String CityName;
	private int counter = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cities_list_activity);
		presenter = new CitySearchPresenter(this);
		initView();
	}

	/**
	 * The adapter starts with an empty list; afterTextChanged clears its data and
	 * searchCitySuccess refills it, so that data list holds the current results.
	 */
	private void initRecyclerView() {
		searchRV.setLayoutManager(new LinearLayoutManager(getBaseContext()));

		citySearchAdapter = new CitySearchAdapter(new ArrayList<City>());
		searchRV.setAdapter(citySearchAdapter);

		DividerDecoration decoration = new DividerDecoration<City>(citySearchAdapter, getResources().getColor(R.color.col_cccccc), DisplayUtils.dpToPx(getBaseContext(), 0.5f));
		decoration.setDrawLastItem(true);
		searchRV.addItemDecoration(decoration);

		citySearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// position indexes the adapter's current data, which is the latest search result
				// set.
				currCity = (City) citySearchAdapter.getData().get(position);
				CityLocationListener.city = currCity.city_name;
				// lat and lon are strings; a non-numeric value throws NumberFormatException here,
				// before anything is saved.
				CityLocationListener.latitude = Double.valueOf(currCity.lat);
				CityLocationListener.longitude = Double.valueOf(currCity.lon);

				SharedPreferences.Editor editor = preferences.edit();
				Gson gson = new Gson();
				editor.putString("selectedCity", gson.toJson(currCity));
				// commit writes synchronously, so the city is stored before the broadcast tells
				// the home screen to reload.
				editor.commit();

				// 通知首页更新城市
				LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent("update_city"));

				Intent intent2 = new Intent(mContext, MainActivity.class);
				if (pageType == 0) {
					intent2.putExtra("fragmentType", 0);
				}
				startActivity(intent2);
				finish();
			}
		});
	}

	private void initView() {
		mContext = this;
		view = (ScrollView) findViewById(R.id.scrollview);
		view.smoothScrollTo(0, 0);
		mBackBtn = (TextView) findViewById(R.id.back_btn);
		mGpsCity = (TextView) findViewById(R.id.gps_city);
		bar = (SlideBar) findViewById(R.id.sliderbar_city_search);
		mLoadingIcon = (GifImageView) findViewById(R.id.loading_icon);

		//搜索
		mSearchCitty = (EditText) findViewById(R.id.et_city_name);
		mClear = (ImageView) findViewById(R.id.iv_del_city_name);
		searchRV = (RecyclerView) findViewById(R.id.searchRV);
		cancelSearchTV = (TextView) findViewById(R.id.cancelSearchTV);

		loadingRL = (RelativeLayout) findViewById(R.id.loadingRL);

		// The loading overlay, the search list and the cancel button start hidden; the search list
		// appears only after the search box is tapped.
		loadingRL.setVisibility(View.GONE);
		searchRV.setVisibility(View.GONE);
		cancelSearchTV.setVisibility(View.GONE);
		//加载RV
		initRecyclerView();

		// Must be assigned before initListView runs, because both adapters receive this instance
		// in their constructors.
		preferences = getSharedPreferences("ELLANO", MODE_PRIVATE);

		//从哪个Fragment过来
		pageType = getIntent().getIntExtra("fragmentType", 0);

		// The search box listener set here is replaced by the anonymous one below; the clear icon
		// and the back button keep this activity as their listener.
		mSearchCitty.setOnClickListener(this);
		mClear.setOnClickListener(this);
		mBackBtn.setOnClickListener(this);

		//显示搜索结果列表
		mSearchCitty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchRV.setVisibility(View.VISIBLE);
				cancelSearchTV.setVisibility(View.VISIBLE);
				bar.setVisibility(View.GONE);
			}
		});
		cancelSearchTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cancelSearchTV.setVisibility(View.GONE);
				searchRV.setVisibility(View.GONE);
				bar.setVisibility(View.VISIBLE);
			}
		});

		//监听搜索条件改变
		mSearchCitty.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// While loadingRL is visible, a non-empty search is still waiting for
				// searchCitySuccess, so new edits are not searched until it returns.
				if (cities == null || loadingRL.isShown()) return;
				// An empty keyword still clears the results and calls the presenter, but leaves
				// the loading overlay hidden.
				String keywords = s.toString().trim();
				//如果搜索的关键字不为空,打开动画
				if (!TextUtils.isEmpty(keywords)) {
					loadingRL.setVisibility(View.VISIBLE);
				}
				//移除旧列表
				citySearchAdapter.getData().clear();
				//查询
				presenter.search(cities, keywords);
			}
		});

		initListView();

		// getGpsCity needs at least one city; when the list is still empty here, the download
		// callback reaches it through saveCitiesData.
		if (cities.size() != 0) {
			getGpsCity();
		}

		bar.setOnTouchLetterChangeListenner(new SlideBar.OnTouchLetterChangeListenner() {
			@Override
			public void onTouchLetterChange(boolean show, String letter) {
				setBar(show, letter);
			}
		});

	}

	/**
	 * Creates both adapters before loading data, because filledData needs mListView and calls
	 * mHotCitiesAdapter.setCities. Cached JSON is parsed first, and a download starts only if the
	 * list is still empty.
	 */
	private void initListView() {
		// 按拼音排序的比较器
		pinyinComparator = new PinyinComparator();
		mListView = (ListView) findViewById(R.id.listview_cities);
		// 设置只能单选
		mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		mHotCitiesView = (GridView) findViewById(R.id.hot_cities);
		mHotCitiesAdapter = new HotCityAdapter(this, hotCityNames, hotCities, preferences, pageType);
		mHotCitiesView.setAdapter(mHotCitiesAdapter);
		mHotCitiesView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				final City city = hotCities.get(position);
				CityLocationListener.city = city.city_name;
				CityLocationListener.latitude = Double.valueOf(city.lat);
				CityLocationListener.longitude = Double.valueOf(city.lon);

				SharedPreferences.Editor editor = preferences.edit();
				Gson gson = new Gson();
				editor.putString("selectedCity", gson.toJson(city));
				editor.commit();
				// 发广播，通知首页更新城市
				LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent("update_city"));
				Intent intent2 = new Intent(mContext, MainActivity.class);
				if (pageType == 0) {
					intent2.putExtra("fragmentType", 0);
				}
				startActivity(intent2);
			}
		});

		CitiesDataCache instance = CitiesDataCache.getInstance();
		try {
			if (!TextUtils.isEmpty(instance.getJson())) {
				filledData(instance.getJson());
			}
			// Also covers a cache whose JSON parses to zero cities.
			if (cities.size() == 0) {
				getCitiesInfo();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取所有城市信息
	 */
	private void getCitiesInfo() {
		// On success the body is parsed into the lists, cached, and used to pick the nearest city;
		// any exception is caught, and the loading icon then stays visible.
		OkGo.get("http://crm.shop.example/json/service_city.json?").execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				try {
					String json = response.body();
					LogUtils.log("http", "http://crm.shop.example/json/service_city.json?" + "---json=" + json);
					filledData(json);
					// Runs after filledData so that getGpsCity sees the parsed cities.
					saveCitiesData(json);
					mLoadingIcon.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 根据定位选出最近的城市，无定位时默认广州市
	 */
	private void getGpsCity() {
		// xy[0] is compared with each city's lon and xy[1] with its lat below, so the array is
		// read as [longitude, latitude].
		double[] xy = ValueCache.getInstance().getValues();
		// A null array, or either coordinate exactly 0, counts as no location.
		if (xy == null || xy[0] == 0 || xy[1] == 0) {
			// The loop does not break, so if the default name appears more than once, the last
			// match wins.
			for (int j = 0; j < cities.size(); j++) {
				City city = cities.get(j);
				if (city.city_name.equals("广州市")) {
					currCity = cities.get(j);
				}
			}
			mGpsCity.setText(currCity.city_name);
		} else {
			// Seeds the best distance with the first city, so every later city is compared against
			// a real candidate.
			City city = cities.get(0);
			double bx = Double.parseDouble(city.lon);
			double by = Double.parseDouble(city.lat);
			double x = Math.abs(xy[0] - bx);
			double y = Math.abs(xy[1] - by);
			int index = 0;
			for (int i = 0; i < cities.size(); i++) {
				City c = cities.get(i);
				double px = Double.parseDouble(c.lon);
				double py = Double.parseDouble(c.lat);
				// A city replaces the current best when its combined distance is smaller.
				double dx = Math.abs(xy[0] - px);
				double dy = Math.abs(xy[1] - py);
				// Compares squared planar distances in degrees. Example: best differences (0.5,
				// 0.2) give 0.29; a candidate at (0.3, 0.3) gives 0.18 and replaces it. The strict
				// comparison keeps the earlier city on a tie.
				if (x * x + y * y > dx * dx + dy * dy) {
					x = dx;
					y = dy;
					index = i;
				}
			}
			currCity = cities.get(index);
			mGpsCity.setText(currCity.city_name);
		}
		// Re-attached on every call; it saves whichever city currCity holds when tapped.
		mGpsCity.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				//手动修改城市
				CityLocationListener.city = currCity.city_name;
				CityLocationListener.latitude = Double.valueOf(currCity.lat);
				CityLocationListener.longitude = Double.valueOf(currCity.lon);

				SharedPreferences.Editor editor = preferences.edit();
				Gson gson = new Gson();
				editor.putString("selectedCity", gson.toJson(currCity));
				editor.commit();
				// 发广播，通知首页更新城市
				LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent("update_city"));
				Intent intent2 = new Intent(mContext, MainActivity.class);
				if (pageType == 0) {
					intent2.putExtra("fragmentType", 0);
				}
				startActivity(intent2);

			}
		});
	}

	/**
	 * 为ListView填充数据
	 * @param json
	 * @throws JSONException
	 */
	@SuppressLint("DefaultLocale")
	private void filledData(String json) throws JSONException {
		// Expects an object keyed by city name, each value holding province_id, city_id, lon, lat,
		// hit and py_name. A missing field or a non-object value throws JSONException and stops
		// parsing; cities added before that stay in the lists.
		JSONObject jsonObject = new JSONObject(json);
		Iterator<?> iter = jsonObject.keys();
		while (iter.hasNext()) {
			City city = new City();
			String key = iter.next().toString();
			JSONObject value = jsonObject.getJSONObject(key);
			city.province_id = value.getInt("province_id");
			city.city_id = value.getInt("city_id");
			city.lon = value.getString("lon");
			city.lat = value.getString("lat");
			city.hit = value.getBoolean("hit");
			city.city_name = key;
			// The first letter of py_name sets the section: "beijing" gives "B", and a value
			// starting with a digit gives "#". An empty py_name makes substring throw.
			String sortString = value.getString("py_name").substring(0, 1).toUpperCase();
			if (sortString.matches("[A-Z]")) {
				city.setSortLetters(sortString.toUpperCase());
			} else {
				city.setSortLetters("#");
			}
			// Appends to the existing lists without clearing them first.
			cities.add(city);
			if (city.hit) {
				hotCityNames.add(key);
				hotCities.add(city);
			}
		}
		// 根据a-z进行排序
		Collections.sort(cities, pinyinComparator);
		// The list adapter is created only once cities exist; setBar uses mListAdapter only inside
		// its loop over cities, so the loop never reaches it while the list is empty.
		if (cities.size() != 0) {
			mListAdapter = new CitiesListAdapter(this, cities, preferences, pageType);
			mListView.setAdapter(mListAdapter);
			mListAdapter.setDataChange(cities);
		}
		mHotCitiesAdapter.setCities(hotCities);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_del_city_name:
				// Clearing the text fires afterTextChanged with an empty keyword, which empties
				// the results.
				mSearchCitty.setText("");
				break;
			case R.id.back_btn:
				finish();
				break;
		}
	}

	/**
	 * 缓存城市数据
	 * @param content
	 */
	private void saveCitiesData(String content) {
		CitiesDataCache.getInstance().setJson(content);
		getGpsCity();
	}

	/**
	 * Scrolls past the hot grid by an estimated row height times the index of the first city with
	 * the touched letter. Example: a 300 px grid and a list measured at 2000 px with 20 children,
	 * with the first "C" at index 7, give 300 + 100 * 7 = 1000.
	 */
	protected void setBar(boolean show, String letter) {
		if (!show)
			return;
		letter = letter.toUpperCase();
		int hotCityHeight = mHotCitiesView.getHeight();
		for (int i = 0; i < cities.size(); i++) {
			City city = cities.get(i);
			int section = mListAdapter.getSectionForPosition(i);
			// i equals its section's first position only at the first city of each letter, so at
			// most one index matches per letter.
			if (i == mListAdapter.getPositionForSection(section) && letter.equals(city.getSortLetters())) {
				hotCityHeight += (mListView.getMeasuredHeight() / mListView.getChildCount()) * i;
				view.smoothScrollTo(0, hotCityHeight);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.release();
		finish();
	}

	@Override
	public void searchCitySuccess(List<City> filterList) {
		if (filterList != null) {
			loadingRL.setVisibility(View.GONE);
			citySearchAdapter.getData().addAll(filterList);
			citySearchAdapter.notifyDataSetChanged();
		}
	}

}
