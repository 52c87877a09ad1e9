/*
 * Lets the user add a new service address, or edit one passed in, and posts it to the mall
 * address-save API. onCreate reads the optional ServiceAddress and the edit flag, binds the views
 * and fills the form. setView then loads the districts of a city, and each district load chains
 * into a street load. The chosen district and street live in areaId and streetId, with the
 * district's Area in area; the two popups and the network callbacks all share these fields, and
 * saveAddress sends them with the form text. A successful save broadcasts the
 * com.ellano.app.ADDRESS action and closes the screen, and a not-logged-in reply triggers one
 * automatic login and retry.
 */
package com.ellano.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.ellano.app.R;
import com.ellano.app.adapter.AddressAddStreetAdapter;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.bean.Area;
import com.ellano.app.bean.ServiceAddress;
import com.ellano.app.bean.StreetsResult;
import com.ellano.app.bean.StreetsResult.Street;
import com.ellano.app.citylist.City;
import com.ellano.app.listener.AlertDialogListener;
import com.ellano.app.utils.JsonUtils;
import com.ellano.app.utils.LoginUtils;
import com.ellano.app.utils.ToastUtil;
import com.ellano.app.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.Cancelable;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 新增服务地址
 */
public class NewServiceAddrAddActivity extends BaseActivity {
	private EditText mResName;
	private EditText mResTel;
	private EditText mDetailAddr;
	private TextView mBackBtn;
	private Button mSave;
	private Button mstreet;
	private TextView mResCity;
	private RelativeLayout mStreetLayout;
	private RelativeLayout mAreaLayout;
	private TextView mTextArea;
	private TextView mTextStreet;
	private ToggleButton mSetDefAddrBtn; //设置默认地址
	public SharedPreferences preferences;
	private Context mContext;
	/**
	 * Address being edited, from the "serviceAddr" extra, or null for a new one; it drives the
	 * prefilled values, which city's districts load, which street is kept after a load, and the id
	 * sent on save.
	 */
	private ServiceAddress address;
	private boolean isEdit = false;
	/**
	 * Reassigned to the ListView of whichever popup, area or street, was opened last.
	 */
	private ListView mResStreetSpinner; 
	private AddressAddStreetAdapter streetAdapter; 
	/**
	 * Replaced by each street response; streetNameList is rebuilt from it in the same order, so a
	 * row position picks the matching street_id.
	 */
	private ArrayList<Street> streets = new ArrayList<Street>(); 
	/**
	 * District id sent as "district"; it comes from the edited address, the first loaded district
	 * for a new address, or a tap in the area popup.
	 */
	private int areaId;
	/**
	 * Street id sent as "street"; it is set from the edited address, the first street of a loaded
	 * list, or a tap in the street popup.
	 */
	private String streetId;
	/**
	 * Handle of the pending save request, cancelled on error and in onDestroy.
	 */
	private Cancelable cancelable;
	/**
	 * Reset on every save tap, so one tap allows at most one automatic login and retry.
	 */
	private boolean loginRetried;
	/**
	 * areaList and areaNameList are filled in the same loop, so one index names the same district
	 * in both.
	 */
	private List<Area> areaList;
	private ArrayAdapter<String> AreaAdapter;
	private Area area;
	private ArrayList<String> areaNameList = new ArrayList<String>();
	private ArrayList<String> streetNameList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView runs.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_new_service_addr_add);
		
		// Extras are read first because setTitle needs isEdit and setView needs address; initView
		// must come before setView, which writes into the views it binds.
		Intent intent = getIntent();
		address = (ServiceAddress)intent.getSerializableExtra("serviceAddr");
		isEdit = intent.getBooleanExtra("isEdit", false);
		setTitle();
		initView();
		setView();
		
	}

	private void setTitle() {
		if (isEdit) {
			((TextView)findViewById(R.id.title)).setText("编辑地址");
		} else {
			((TextView)findViewById(R.id.title)).setText(getString(R.string.new_service_addr));
		}
	}

	/**
	 * 加载控件
	 */
	private void initView() {
		mContext = this;
		mResName = (EditText) this.findViewById(R.id.reserve_person);
		mResTel = (EditText) this.findViewById(R.id.reserve_tel);
		mResCity = (TextView) this.findViewById(R.id.reserve_city);
		mTextArea= (TextView) findViewById(R.id.tv_addr_area);
		mDetailAddr = (EditText) this.findViewById(R.id.detail_addr);
		mBackBtn = (TextView) this.findViewById(R.id.back_btn);
		mSetDefAddrBtn = (ToggleButton) findViewById(R.id.toggle_button);
		mSave = (Button) findViewById(R.id.save);
		mstreet=(Button) findViewById(R.id.btn_street);
		mTextStreet=(TextView) findViewById(R.id.tv_addr_street);
		mStreetLayout = (RelativeLayout) findViewById(R.id.rl_addr_street);
		mAreaLayout = (RelativeLayout) findViewById(R.id.area_spinner);
		mSave.setOnClickListener(this);
		mstreet.setOnClickListener(this);
		mBackBtn.setOnClickListener(this);
		mStreetLayout.setOnClickListener(this);
		mAreaLayout.setOnClickListener(this);
		
		areaList = new ArrayList<Area>();
		
	}

	private void setView() {
		// The selected city sets the label and default cityId; an edited address overrides both
		// with its own city, so with selected city 1 and address.city 2, getAreas loads the
		// districts of city 2.
		City city = LoginUtils.getSelectedCity(mContext);
		mResCity.setText(city.city_name);
		int cityId = city.city_id ;
		if (address != null) {
			mResName.setText(address.consignee);
			mResTel.setText(address.mobile);
			mResCity.setText(address.city_name);
			mDetailAddr.setText(address.address);
			mTextStreet.setText(address.street_name);
			areaId = address.district;
			streetId = address.street;
			cityId = address.city;
			if (address.is_default == 1) {
				mSetDefAddrBtn.setChecked(true);
			}
		}else {
			mResName.setText("");
			mResTel.setText("");
			mResCity.setText(city.city_name);
			mSetDefAddrBtn.setChecked(false);
		}
		//获取行政区域
		getAreas(cityId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.save:
			//判断填写的信息是否完整，
			if (!TextUtils.isEmpty(mResName.getText().toString().trim())&&mResName.getText().toString().trim()!= ""
					&&!TextUtils.isEmpty(mResTel.getText().toString().trim())&&mResTel.getText().toString().trim()!= ""
					&&!TextUtils.isEmpty(mResCity.getText().toString().trim())&&mResCity.getText().toString().trim()!= "" 
					&&!TextUtils.isEmpty(mDetailAddr.getText().toString().trim())&&mDetailAddr.getText().toString().trim()!= "") {
				// area is set by picking an entry in the area popup, or from the stored district when
				// editing. Until that happens the save is refused with a toast.
				if (null != area) {
					System.out.println("添加用户服务地址为"+mResCity.getText().toString()+area.area_name+mDetailAddr.getText().toString());
					// The toggle maps to 1 or 0 for the "is_default" field.
					int isDefault = mSetDefAddrBtn.isChecked() ? 1:0;
					loginRetried = false;
					saveAddress(mResName.getText().toString(),mResTel.getText().toString(),mDetailAddr.getText().toString(),isDefault);
				}else {
					ToastUtil.setMessage(mContext, "网络异常");
				}
			}else {
				isConform();
			}
			break;
		case R.id.rl_addr_street:
			ShowStreet();
			break;
		case R.id.area_spinner:
			ShowArea();
			break;

		default:
			break;
		}
	}


	/**
	 * Both popups use the same layout and share the mResStreetSpinner field; the area popup lists
	 * the areas through AreaAdapter, so the streets that getStreetsArea loads into streetAdapter stay
	 * in the street popup.
	 */
	private void ShowArea() {
		View popView = View.inflate(mContext, R.layout.popwindow_addradd_street, null);
		final PopupWindow areaPop = new PopupWindow(mContext);
		areaPop.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		areaPop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		areaPop.setBackgroundDrawable(new BitmapDrawable());
		areaPop.setFocusable(true);
		areaPop.setOutsideTouchable(true);
		areaPop.setContentView(popView);
		mResStreetSpinner = (ListView)popView.findViewById(R.id.streets_spinner);
		// areaNameList is the list getAreas fills, and getAreas calls notifyDataSetChanged on
		// AreaAdapter once districts arrive, so a popup opened before the response fills in later.
		AreaAdapter = new ArrayAdapter<String>(mContext, R.layout.list_item_area, R.id.tv_area, areaNameList);
		mResStreetSpinner.setAdapter(AreaAdapter); 
		areaPop.showAsDropDown(mAreaLayout, 0, 0);
		// Every time the popup opens, the streets of the current area are reloaded.
		getStreetsArea(areaId);//这个就是，显示选中区的商圈
		mResStreetSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes areaList because its order matches areaNameList; the street
				// reload that follows replaces the street unless this is the edited address's
				// district.
				area = areaList.get(position);
				areaId = area.area_id;
				System.out.println("地区名字"+area.area_name);
				mTextArea.setText(area.area_name);
				getStreetsArea(areaId);
				areaPop.dismiss();

			}
		});
	}

	@SuppressWarnings("deprecation")
	private void ShowStreet() {
		View popView = View.inflate(mContext, R.layout.popwindow_addradd_street, null);
		final PopupWindow streetPop = new PopupWindow(mContext);
		streetPop.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		streetPop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		streetPop.setBackgroundDrawable(new BitmapDrawable());
		streetPop.setFocusable(true);
		streetPop.setOutsideTouchable(true);
		streetPop.setContentView(popView);
		mResStreetSpinner = (ListView)popView.findViewById(R.id.streets_spinner);
		// streetNameList is the list getStreetsArea refills; once streetAdapter exists, new names
		// are pushed to it through notifyDataSet.
		streetAdapter = new AddressAddStreetAdapter(mContext,streetNameList);
		mResStreetSpinner.setAdapter(streetAdapter); 
		streetPop.showAsDropDown(mstreet, 0, 0);
		// Opening this popup reloads the streets for the current area.
		//显示街道的编号和 街道的名字
		getStreetsArea(areaId);
		mResStreetSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mTextStreet.setText(streetNameList.get(position));
				// streets and streetNameList share indexes, so the stored id matches the tapped
				// label.
				streetId = streets.get(position).street_id;
			}
		});
	}
	private void isConform() {
		CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
		builder.setPositiveButton(R.string.determine, new AlertDialogListener());
		// Checks run in form order, so only the first empty field is named in the dialog.
		if (TextUtils.isEmpty(mResName.getText().toString())) {
			builder.setMessage("请填写姓名");
		}else if (TextUtils.isEmpty(mResTel.getText().toString())) {
			builder.setMessage("请填写手机号");
		}else if (TextUtils.isEmpty(mResCity.getText().toString())) {
			builder.setMessage("请选择地区");
		}else if (TextUtils.isEmpty(mDetailAddr.getText().toString())) {
			builder.setMessage("请填写详细地址");
		}
		builder.create().show();
	}
	
	/**
	 * 根据城市获取地区Id以及名字
	 */
	private void getAreas(int cityId) {
		String url = "http://crm.shop.example/open/api?method=mall.user.address.getAreaByCity";
		org.xutils.http.RequestParams params = new RequestParams(url);
		// The reply is a JSON object whose "response" array holds objects with "area_id" and
		// "name".
		params.addParameter("city_id", cityId);
		x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException cex) {}
			@Override
			public void onError(Throwable throwable, boolean arg1) {
				// A failed request only shows a toast; the district lists stay as they were.
				ToastUtil.setMessage(mContext, "网络异常");
			}
			@Override
			public void onFinished() {}
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jobj = new JSONObject(response);
					JSONArray jsonarray = jobj.getJSONArray("response");
					for (int i = 0; i < jsonarray.length(); i++) {//循环加载返回的所有区域
						JSONObject json = jsonarray.getJSONObject(i);
						Area area = new Area();
						area.area_id = json.getInt("area_id");
						area.area_name = json.getString("name");
						areaList.add(area);
						areaNameList.add(area.area_name);
					}
					// When editing, areaId already holds address.district from setView; the
					// matching district sets area, the label and the street load, and with no
					// match area stays null, so a save tap only shows a toast.
					if(address!=null){//address表示的是，个人信息传过来的地址
						for( int i=0;i<areaList.size();i++){
							if(areaList.get(i).area_id==address.district){
								area = areaList.get(i);
								mTextArea.setText(areaNameList.get(i));//定位区域
								getStreetsArea(areaList.get(i).area_id);//显示区域内的街道地址
							}
						}
					}else{
						// For a new address the first district is preselected; areaId is set
						// before getStreetsArea so its callback compares against the new value.
						areaId = areaList.get(0).area_id;//默认取第一个区域
						mTextArea.setText(areaNameList.get(0));//默认第一个选中
						getStreetsArea(areaList.get(0).area_id);//通过区域选中，显示区域内的街道
					}
					if (AreaAdapter != null) {
						AreaAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					// Malformed JSON is only printed; districts parsed before the error stay in
					// both lists.
					e.printStackTrace();
				}

			}});
	}
	
	/**
	 * 根据地区id获取商圈id
	 * @param area_id  地区编号 
	 */
	@SuppressWarnings("deprecation")
	protected void getStreetsArea(int area_id) {
		String url = "http://crm.shop.example/open/api?method=mall.user.address.getStreetByArea";
		org.xutils.http.RequestParams params = new RequestParams(url);
		params.addParameter("area_id", area_id);
		System.out.println("根据区域id获取商圈---"+params.toString());
		x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {}
			@Override
			public void onError(Throwable arg0, boolean arg1) {}
			@Override
			public void onFinished() {}
			@Override
			public void onSuccess(String result) {
				System.out.println("根据区域id获取商圈----"+result);
				Gson gson = new Gson();
				// Gson maps the reply into StreetsResult, whose response field holds the street
				// list.
				StreetsResult streetsResult = gson.fromJson(result, StreetsResult.class);
				streets = streetsResult.response;
				streetNameList.clear();
				for(Street street: streets){//获取的是所有的街道，显示
					streetNameList.add(street.name);
				}
				
					// The edited address's street is kept only while the current district is its
					// own: editing district 5 and picking district 7 gives areaId 7, not 5, so the
					// first street of district 7 is shown and stored. An empty list leaves the
					// previous label and streetId.
					if(address!=null && areaId==address.district){//这个地址不为空，说明个人详情中，用服务地址进行定位
						mTextStreet.setText(address.street_name);//显示个人信息中配置的地址
						streetId = address.street;
					}else if(!streets.isEmpty()){
						mTextStreet.setText(streetNameList.get(0));//默认显示第一个商圈
						streetId = streets.get(0).street_id;
					}
				
				if (streetAdapter != null) {
					streetAdapter.notifyDataSet(streetNameList);
				}
			}
		});

	}

	/**
	 * 添加服务地址
	 * @param consignee 联系人
	 * @param mobile 手机号
	 * @param detailAddress 详细地址
	 * @param isDefault 是否是默认地址
	 */
	private void saveAddress(String consignee,String mobile ,String detailAddress ,int isDefault) {
		String url = "https://crm.shop.example/open/api?method=mall.user.address.save";
		City city = LoginUtils.getSelectedCity(this);
		JSONObject json = new JSONObject();
		try {
			json.put("consignee", consignee);
			json.put("mobile", mobile);
			// An edited address keeps its own city, whose areas and streets the pickers list.
			json.put("province", address != null ? address.province : city.province_id);
			json.put("city", address != null ? address.city : city.city_id);
			json.put("district", areaId);
			json.put("street", streetId);
			json.put("address", detailAddress);
			json.put("is_default", isDefault);
			// When editing, the same id is sent under both "addressId" and "address_id".
			if (address != null) {
				json.put("addressId",address.id);
				json.put("address_id", address.id);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The JSON object goes out as the raw request body of a POST.
		RequestParams params = new RequestParams(url);
			params.setAsJsonContent(true);
			params.setBodyContent(json.toString());
		cancelable = x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {}
			@Override
			public void onError(Throwable e, boolean arg1) {
				ToastUtil.setMessage(mContext, "网络异常");
				e.printStackTrace();
				if (cancelable != null) {
					cancelable.cancel();
				}
			}
			@Override
			public void onFinished() {}
			@Override
			public void onSuccess(String result) {
				System.out.println("保存常用地址======"+result);
				// Success is detected by a substring match on the raw reply, without parsing it.
				if (result.contains("\"error_response\":false")) {//添加成功
					Intent intent=new Intent("com.ellano.app.ADDRESS");
					sendBroadcast(intent);// 发送广播
					if (isDefault == 1) {
					}
					finish();
				}else if (result.contains("\\u672a\\u767b\\u5f55") && !loginRetried) {//没有登录错误，自动登录后重新保存
	                loginRetried = true;
	                LoginUtils.autoLogin(NewServiceAddrAddActivity.this);
	                saveAddress(consignee, mobile, detailAddress, isDefault);
	            }else {
						try {
							// For any other reply, JsonUtils.parseField supplies the toast text; a
							// parse failure is only printed.
							ToastUtil.setMessage(mContext, JsonUtils.parseField(result));
						} catch (JSONException e) {
							e.printStackTrace();
						}
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a save that is still in flight when the screen is destroyed.
		if (cancelable != null) {
			cancelable.cancel();
		}
	}
}
