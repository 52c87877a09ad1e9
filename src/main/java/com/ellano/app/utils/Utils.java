/*
 * Static helpers shared across the app: a click throttle, reads of the saved city and login flags
 * from SharedPreferences, carousel indicator dots, screen width, and lookup tables that map
 * category and order codes to display labels. autoLogin links the preferences and the network. It
 * reads stored credentials from the "userInfo" file, posts them through the shared
 * AsyncHttpClientUtils client, and on an OK reply writes the loginStatus flag that gotoLogin and
 * isLogined read later.
 */
package com.ellano.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.ellano.app.R;
import com.ellano.app.activity.LoginActivity;
import com.ellano.app.bean.City;
import com.ellano.app.bean.LoginResult;
import com.ellano.app.bean.User;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 常用工具类
 */
public class Utils {

	/**
	 * Time of the last accepted click in milliseconds, shared by every caller of isFastClick.
	 */
	private static long lastClickTime;
	
	/**
	 * 防快速点击
	 * 
	 * @return
	 */
	public static synchronized boolean isFastClick() {
		long time = System.currentTimeMillis();
		// A click within 1000 ms of the last accepted click is rejected without moving
		// lastClickTime, e.g. accepted at 5000, rejected at 5600, accepted again at 6000.
		if (time - lastClickTime < 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
	
	public static City getCurrentCity (FragmentActivity mContext) {
		// Each field falls back to a fixed default when the currCity preferences lack that key, so
		// a filled City is always returned.
		SharedPreferences cityPrefs = mContext.getSharedPreferences("currCity", Context.MODE_PRIVATE);
		City city = new City();
		city.province_id = cityPrefs.getString("province_id", "440000");
		city.city_id = cityPrefs.getString("city_id", "440100");
		city.lon = cityPrefs.getString("lon", "113.2333323");
		city.lat = cityPrefs.getString("lat", "23.16667");
		return city;
	}
	
	/**
	 * 设置首页轮播图指示器
	 * 
	 */
	public static ImageView addDot(final LinearLayout indicators, Context mContext){
		ImageView iv= new ImageView(mContext);
    	StateListDrawable bg = new StateListDrawable();
		bg.addState(new int[]{android.R.attr.state_selected},	mContext.getResources().getDrawable(R.drawable.slide_adv_selected));	// 选中的图片
		// The empty state set matches any state, so it is added after the selected entry, because
		// StateListDrawable uses the first entry that matches.
		bg.addState(new int[]{}, mContext.getResources().getDrawable(R.drawable.slide_adv_normal));	// 默认的图片
		iv.setBackgroundDrawable(bg);
		// The view is added before its layout params are read, because addView assigns the
		// LinearLayout.LayoutParams that the cast below relies on.
		indicators.addView(iv);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
		lp.width = android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT;
		lp.height = android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT;
		lp.leftMargin = 10;
		iv.setLayoutParams(lp);
		return iv;
	}
	
	/**
	 * 获取屏幕宽度
	 * @param mContext
	 * @return
	 */
	public static int getScreenWidth(Activity mContext) {
		DisplayMetrics dm = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;// 屏幕宽（像素，如：480px）
		return screenWidth;
	}
	
	public static void gotoLogin(Activity mContext) {
		SharedPreferences userPrefs = mContext.getSharedPreferences(
				"userInfo", Context.MODE_PRIVATE);
		// A missing flag counts as logged out, so a fresh install opens LoginActivity.
		boolean status = userPrefs.getBoolean("loginStatus", false);
		if (!status) {
			mContext.startActivity(new Intent(mContext, LoginActivity.class));
		}
	}
	
	public static boolean isLogined(Activity mContext) {
		SharedPreferences userPrefs = mContext.getSharedPreferences(
				"userInfo", Context.MODE_PRIVATE);
		return userPrefs.getBoolean("loginStatus", false);
	}
	
	public static void autoLogin(final Activity mContext) {
		final SharedPreferences userPrefs = mContext.getSharedPreferences(
				"userInfo", Context.MODE_PRIVATE);
		String mobile = userPrefs.getString("mobile", "");
		String password = userPrefs.getString("password", "");
		// If either stored credential is empty, the user is sent to LoginActivity instead of a
		// request being made.
		if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
			Toast.makeText(mContext, "对不起，请先登录！", Toast.LENGTH_SHORT).show();
			mContext.startActivity(new Intent(mContext, LoginActivity.class));
		} else {
			RequestParams params = new RequestParams();
			params.put("mobile", mobile);
			params.put("password", password);
			// A persistent cookie store on the shared client keeps the session cookies from this
			// login for later requests through AsyncHttpClientUtils.
			PersistentCookieStore myCookieStore = new PersistentCookieStore(mContext);
			AsyncHttpClientUtils.client.setCookieStore(myCookieStore);
			String login_url = "https://www.shop.example/user/mobile";
			AsyncHttpClientUtils.post(login_url, params, new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					String response;
					try {
						response = new String(arg2, "UTF-8");
						System.out.println("登录状态"+response);
						Gson gson = new Gson();
				        LoginResult loginResult = gson.fromJson(response, LoginResult.class);
				        // Only a parsed reply whose status equals OK, ignoring case, marks the
				        // user as logged in; a null result or any other status leaves the
				        // preferences unchanged.
				        if (loginResult != null && "OK".equalsIgnoreCase(loginResult.status)) {
				        	SharedPreferences.Editor editor = userPrefs.edit();
				        	editor.putBoolean("loginStatus", true);
			        		
			        		User user = loginResult.profile;
			            	String user_json = new Gson().toJson(user);
			            	editor.putString("userLogined", user_json);
			            	// commit writes synchronously, so isLogined sees the new flag as soon
			            	// as this returns.
			            	editor.commit();//提交修改
				        }
					} catch (JsonParseException e) {
						e.printStackTrace();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					
				}
			});
		}
	}
	
	/**根据分类ID返回分类名称*/
    public static String productCate(int cateID) {
    	String explain = "";
    	switch (cateID) {
		case 0:
			explain = "全部";
			break;
		case 8:
			explain = "生活装";
			break;
		case 9:
			explain = "新娘妆";
			break;
		case 13:
			explain = "职场妆";
			break;

		// Unknown IDs give an empty label.
		default:
			break;
		}
    	return explain;
    }
    
  //根据位置返回分类ID
    public static int getCateId(int name) {
    	// Maps a list position to a category ID, e.g. position 0 gives 9, which productCate turns
    	// into the label for case 9. Positions outside 0 to 3 fall back to 0, the same result as
    	// position 3.
    	int id = 0;
    	switch (name) {
		case 0:
			id = 9;
			break;
		case 1:
			id = 8;
			break;
		case 2:
			id = 13;
			break;
		case 3:
			id = 0;
			break;

		default:
			break;
		}
    	return id;
    }
    
    public static String orderStatus(String status) {
    	String res = "";
    	
    	// parseInt throws NumberFormatException for a null or non-numeric status; numeric codes
    	// not listed below return an empty string.
    	switch (Integer.parseInt(status)) {
		case 0:
			res = "待付款";
			break;
		case 1:
			res = "已支付";
			break;
		case 200:
			res = "待审核";
			break;
		case 201:
			res = "指派服务";
			break;
		case 202:
			res = "等待化妆师确认";
			break;
		case 300:
			res = "确认开始服务";
			break;
		case 301:
			res = "正在服务";
			break;
		case 1000:
			res = "服务完毕";
			break;
		case 1200:
			res = "完成订单";
			break;
		case 10000:
			res = "已取消，等待退款";
			break;
		case 11000:
			res = "已取消，交易结束";
			break;

		default:
			break;
		}
    	return res;
    }
}
