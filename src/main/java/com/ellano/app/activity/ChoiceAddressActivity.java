/*
 * Edits a service address and returns it to the caller. It shows a saved or default city, prefills
 * the fields from the launching intent, lets a dialog pick the district and street, and returns
 * the detail text, city name and ids as the result. onCreate runs initViews, which also reads or
 * seeds the stored city, and then bindListeners for the detail field. onAddressSelected overwrites
 * the address line and ids. Confirm returns them with RESULT_OK and, when the toggle is checked,
 * also saves the detail text.
 */
package com.ellano.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.jaltatix.library.bean.Area;
import com.jaltatix.library.bean.Province;
import com.jaltatix.library.widget.AddressDialog;
import com.jaltatix.library.widget.AddressSelectListener;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.bean.StreetsResult;
import com.ellano.app.citylist.City;
import com.ellano.app.utils.LocationUtils;

@Deprecated
public class ChoiceAddressActivity extends BaseActivity implements AddressSelectListener {
	private TextView backButton, addressText, clearButton, cityNameText;
	/**
	 * Fallback city record, written to the "ELLANO" preferences under "selectedCity" when nothing
	 * is stored there, then parsed into selectedCity.
	 */
	private String defaultCityJson = "{\"city_id\":440100,\"city_name\":\"广州市\",\"province_id\":440000,\"lat\":23.16667,\"lon\":113.2333323,\"py_name\":\"GUANGZHOUSHI\",\"hit\":true,\"distance\":0}";
	private RelativeLayout couponLayout;
	/**
	 * Returned as the "city_name" extra; set from the first word of the intent's "addr" or from
	 * selectedCity after a picker selection, and null if neither ran.
	 */
	private String cityName;
	/**
	 * Prefill changes its id and name in memory only; the stored preference is not rewritten.
	 */
	private City selectedCity;
	/**
	 * Rebuilt on every showCityPicker call; both picker callbacks dismiss it.
	 */
	private AddressDialog cityPicker;
	private EditText commentsEdit;
	private Button confirmButton;
	private FrameLayout rootLayout;
	private String commentText;
	/**
	 * Start from the launching intent. They are overwritten whenever the picker returns a
	 * selection.
	 */
	private String districtId, streetId;
	private ToggleButton balanceToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_choice_address);
		initViews();//初始化控件
		bindListeners();//设置监听
		backButton.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		// Runs after initViews, so it captures any prefilled detail text.
		commentText = commentsEdit.getText().toString();// 默认
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/***
	 * 初始化UI控件
	 */
	private void initViews() {
		backButton = (TextView) findViewById(R.id.back_btn);
		clearButton = (TextView) findViewById(R.id.del);
		addressText = (TextView) findViewById(R.id.addressContent_tv);
		couponLayout = (RelativeLayout) findViewById(R.id.order_coupon_rlt);// 选择地区
		rootLayout = (FrameLayout) findViewById(R.id.address_root_lly);
		cityNameText = (TextView) findViewById(R.id.cityname);
		confirmButton = (Button) findViewById(R.id.confirm_to_pay_btn);
		confirmButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		commentsEdit = (EditText) findViewById(R.id.leave_comments2);// 地区详情
		balanceToggle = (ToggleButton) findViewById(R.id.available_balance_btn);

		//获取本地保存的城市
		SharedPreferences sp = getSharedPreferences("ELLANO", Context.MODE_PRIVATE);
		String selectedCityJson = sp.getString("selectedCity", "");
		if (!TextUtils.isEmpty(selectedCityJson)) {
			selectedCity = new Gson().fromJson(selectedCityJson, City.class);
			cityNameText.setText(selectedCity.city_name);
		} else {
			// The default is committed synchronously, so later reads of "selectedCity" find it.
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("selectedCity", defaultCityJson);
			editor.commit();
			selectedCity = new Gson().fromJson(defaultCityJson, City.class);
			cityNameText.setText("广州市");
		}

		// 传值显示
		Intent intent = getIntent();
		// Prefill happens only for a non-empty "addr", read as space-separated parts. For "A B C",
		// both the field and the local cityName become "A".
		if (null != intent && !TextUtils.isEmpty(intent.getStringExtra("addr"))) {
			// Defaults to 0 when absent, and that 0 is then written into selectedCity.city_id.
			int cityId = intent.getIntExtra("cityId", 0);
			String addr = intent.getStringExtra("addr");
			String[] split = addr.split(" ");
			for (int i = 0; i < split.length; i++) {
				if (i == 0) {
					cityName = split[i];//返回城市名
				}
			}
			streetId = intent.getStringExtra("streetId");
			districtId = intent.getStringExtra("districtId");
			String addressDetail = intent.getStringExtra("detailAddresss");
			int is_default = intent.getIntExtra("is_default", 0);
			// This local shadows the field; with no space in addr, both take the whole string,
			// e.g. "A" gives "A".
			String cityName = addr.indexOf(" ") < 0 ? addr : addr.substring(0, addr.indexOf(" "));

			cityNameText.setText(cityName);//市区
			addressText.setText(addr + "");//具体地址
			// A missing extra leaves the field empty.
			commentsEdit.setText(addressDetail == null ? "" : addressDetail);
			if (addressDetail != null) {
				// Puts the cursor after the prefilled text; it is hidden until the field is
				// tapped.
				commentsEdit.setSelection(addressDetail.length());
			}
			commentsEdit.setCursorVisible(false);
			selectedCity.city_id = cityId;
			selectedCity.city_name = cityName;

			// Only the value 1 checks the toggle; any other value leaves the layout's initial
			// state.
			if (is_default == 1) {
				balanceToggle.setChecked(true);
			}
		}
	}

	/***
	 * 设置监听相应处理
	 */
	private void bindListeners() {
		// Brings back the cursor hidden during prefill on the first tap.
		commentsEdit.setOnClickListener(new View.OnClickListener() {//设置光标出现
			@Override
			public void onClick(View v) {
				if (!commentsEdit.isCursorVisible()) {
					commentsEdit.setCursorVisible(true);
				}
			}
		});
		commentsEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				//内容改变之前调用
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//文字改变的时候调用
				if (s == null) {
					return;
				}
				// The clear button is shown for non-empty text and hidden when the field is emptied.
				if (TextUtils.isEmpty(s)) {
					clearButton.setVisibility(View.GONE);//隐藏
				} else {

					// Keeps the latest non-empty detail text.
					commentText = new String(s.toString());
					if (!commentText.isEmpty()) {
						clearButton.setVisibility(View.VISIBLE);// 清除
					} else {
						clearButton.setVisibility(View.GONE);//隐藏
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 内容改变之后调用
			}
		});
	}

	/***
	 * 城市选择
	 */
	private void showCityPicker() {
		// Reads the city from preferences again rather than using the field, so in-memory prefill
		// changes do not reach the dialog. The dialog gets the city id as a string, e.g. 440100
		// becomes "440100".
		SharedPreferences sp = getSharedPreferences("ELLANO", Context.MODE_PRIVATE);
		String selectedCityJson = sp.getString("selectedCity", "广州市");
		City selectedCity = new Gson().fromJson(selectedCityJson, City.class);
		Log.i("yf", LocationUtils.locationClient.getLastKnownLocation().getCityCode() + "----------------" + selectedCity.city_id);
		cityPicker = new AddressDialog(this, "" + selectedCity.city_id);
		cityPicker.setListener(this);
		cityPicker.show();
	}

	@Override
	public void onCancel() {
		// The picker exists only after showCityPicker has run at least once.
		if (cityPicker != null) {
			cityPicker.dismiss();
		}
	}

	@Override
	public void onAddressSelected(Province province, City city, Area area, StreetsResult.Street street) {
		try {
			// Builds "city area street" with empty parts for null values. With a null city, area
			// "X" and a null street, the result is the stored city name, then " X", then a
			// trailing space.
			String addr = (city == null ? selectedCity.city_name : city.city_name)//市 返回城市名
					+ " " + (area == null ? "" : area.name)//区返回 行政区名
					+ " " + (street == null ? "" : street.name);//街道 返回 街道名
			addressText.setText(addr);
			// A null area or street clears the id that came from the intent.
			districtId = area == null ? null : area.code;
			streetId = street == null ? null : street.street_id;
			// Always takes selectedCity's name, even when the picker returned a city.
			cityName = selectedCity.city_name;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The dialog is dismissed even if building the address throws.
			if (cityPicker != null) {
				cityPicker.dismiss();
			}
		}
	}

	/***
	 * 点击事件
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.order_coupon_rlt:// 地区选择
				showCityPicker();
				break;
			case R.id.back_btn://返回
				finish();
				break;
			case R.id.confirm_to_pay_btn://确定
				// Both the typed detail and the picked address line must be non-empty.
				if (TextUtils.isEmpty(commentsEdit.getText().toString()) || TextUtils.isEmpty(addressText.getText().toString())) {
					Toast.makeText(ChoiceAddressActivity.this, "所在地区和服务地址不能为空", Toast.LENGTH_SHORT).show();
				} else {
					String addressDetail = commentsEdit.getText().toString();
					Intent i = new Intent();
					// "addr" carries the typed detail, not the address line; "district" and
					// "street" may be null after a picker selection.
					i.putExtra("addr", addressDetail);//地区详情
					i.putExtra("city_name", cityName);// 城市名
					i.putExtra("district", districtId);//区--id
					i.putExtra("street", streetId);//街道--id
					i.putExtra("checked", balanceToggle.isChecked());
					// When the toggle is checked, the detail is also saved in the package-named
					// preferences, a different file from "ELLANO".
					if (balanceToggle.isChecked()) {
						SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("addressDetail", addressDetail);
						editor.commit();
					}
					ChoiceAddressActivity.this.setResult(Activity.RESULT_OK, i);
					ChoiceAddressActivity.this.finish();
					break;
				}
				break;
			case R.id.del://删除内容文本框
				// Clearing the text also fires the watcher, which hides the button as well.
				commentsEdit.setText("");
				clearButton.setVisibility(View.GONE);
				break;
		}
	}
}
