/*
 * Lets the user pick one cancellation reason from seven rows and send a cancel request for an
 * order. onCreate reads the order id and sn from the intent, starts an order-detail request whose
 * callback stores the returned order in the `order` field, and routes every click to onClick.
 * Reason rows update selectedReason and keep a single marker icon visible. The confirm button
 * checks that a reason was picked and the order has loaded before posting the cancel request. On a
 * recognised success response, two local broadcasts are sent and the screen closes.
 */
package com.ellano.app.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.bean.Order2;
import com.ellano.app.bean.OrderDetailInfoResult2;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.JsonUtils;
import com.ellano.app.utils.LogUtils;

import java.util.ArrayList;

public class CancelOderActivity extends BaseActivity {
	private Button confirmButton;
	/**
	 * Set to true when the cancel response reports one of the two accepted order statuses.
	 */
	boolean cancelled = false;
	private RelativeLayout reasonLayout2, reasonLayout3, reasonLayout4, reasonLayout5, reasonLayout6, reasonLayout7, reasonLayout8, rulesLayout;
	private ImageView alipayCheckbox2, alipayCheckbox3, alipayCheckbox4, alipayCheckbox5, alipayCheckbox6, alipayCheckbox7, alipayCheckbox8, reasonIcon2, reasonIcon3, reasonIcon4, reasonIcon5, reasonIcon6, reasonIcon7, reasonIcon8;
	private TextView reasonText1, reasonText2, reasonText3, reasonText4, reasonText5, reasonText6, reasonText7, backButton;
	private ArrayList<Order2> orders;
	/**
	 * Order whose id and sn are sent with the cancel request; null until the detail response has
	 * been parsed.
	 */
	private Order2 order;
	/**
	 * Sent as the "type" parameter of the cancel request.
	 */
	private String userType = "user";
	/**
	 * Text of the chosen reason row; holds the empty literal until a row is clicked.
	 */
	String selectedReason = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_cancel);
		// A missing "order_id" extra reads as 0, so the request then carries "0"; an id of 25
		// becomes "25".
		String orderId = getIntent().getIntExtra("order_id", 0) + "";
		String orderSn = getIntent().getStringExtra("order_sn");
		// The request runs asynchronously while the views below are bound, so confirm can be
		// tapped before `order` is set; onClick checks for that.
		loadOrderDetail(orderId, orderSn);
		confirmButton = (Button) findViewById(R.id.queren);

		reasonLayout2 = (RelativeLayout) findViewById(R.id.checkbox2);
		reasonLayout3 = (RelativeLayout) findViewById(R.id.checkbox3);
		reasonLayout4 = (RelativeLayout) findViewById(R.id.checkbox4);
		reasonLayout5 = (RelativeLayout) findViewById(R.id.checkbox5);
		reasonLayout6 = (RelativeLayout) findViewById(R.id.checkbox6);
		reasonLayout7 = (RelativeLayout) findViewById(R.id.checkbox7);
		reasonLayout8 = (RelativeLayout) findViewById(R.id.checkbox8);
		alipayCheckbox2 = (ImageView) findViewById(R.id.alipay_checkbox2);
		alipayCheckbox3 = (ImageView) findViewById(R.id.alipay_checkbox3);
		alipayCheckbox4 = (ImageView) findViewById(R.id.alipay_checkbox4);
		alipayCheckbox5 = (ImageView) findViewById(R.id.alipay_checkbox5);
		alipayCheckbox6 = (ImageView) findViewById(R.id.alipay_checkbox6);
		alipayCheckbox7 = (ImageView) findViewById(R.id.alipay_checkbox7);
		alipayCheckbox8 = (ImageView) findViewById(R.id.alipay_checkbox8);
		reasonIcon2 = (ImageView) findViewById(R.id.alipay_checkbox22);
		reasonIcon3 = (ImageView) findViewById(R.id.alipay_checkbox33);
		reasonIcon4 = (ImageView) findViewById(R.id.alipay_checkbox44);
		reasonIcon5 = (ImageView) findViewById(R.id.alipay_checkbox55);
		reasonIcon6 = (ImageView) findViewById(R.id.alipay_checkbox66);
		reasonIcon7 = (ImageView) findViewById(R.id.alipay_checkbox77);
		reasonIcon8 = (ImageView) findViewById(R.id.alipay_checkbox88);
		reasonText1 = (TextView) findViewById(R.id.reason1);
		reasonText2 = (TextView) findViewById(R.id.reason2);
		reasonText3 = (TextView) findViewById(R.id.reason3);
		reasonText4 = (TextView) findViewById(R.id.reason4);
		reasonText5 = (TextView) findViewById(R.id.reason5);
		reasonText6 = (TextView) findViewById(R.id.reason6);
		reasonText7 = (TextView) findViewById(R.id.reason7);
		backButton = (TextView) findViewById(R.id.back_btn);
		rulesLayout = (RelativeLayout) findViewById(R.id.Relat);

		// The rows, the rules layout, the checkbox images, confirm and back all share this
		// activity as listener, and onClick dispatches on the view id.
		confirmButton.setOnClickListener(this);
		reasonLayout2.setOnClickListener(this);
		reasonLayout3.setOnClickListener(this);
		reasonLayout4.setOnClickListener(this);
		reasonLayout5.setOnClickListener(this);
		reasonLayout6.setOnClickListener(this);
		reasonLayout7.setOnClickListener(this);
		reasonLayout8.setOnClickListener(this);
		rulesLayout.setOnClickListener(this);
		alipayCheckbox2.setOnClickListener(this);
		alipayCheckbox3.setOnClickListener(this);
		alipayCheckbox4.setOnClickListener(this);
		alipayCheckbox5.setOnClickListener(this);
		alipayCheckbox6.setOnClickListener(this);
		alipayCheckbox7.setOnClickListener(this);
		alipayCheckbox8.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// Empty list until the detail response replaces it with the parsed data.
		orders = new ArrayList<>();
	}

	/**
	 * Sends a local broadcast with each of the two action names and then closes this screen; only
	 * receivers registered through LocalBroadcastManager in this process get them.
	 */
	private void notifyCancelAndFinish() {
		Intent intent = new Intent("com.ellano.app.update_userinfo");
		LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

		intent = new Intent("NewOrderListMainFragment.cancelOrder");
		LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

		finish();
	}

	/**
	 * Posts the id and sn. A body with a compact "status":"ok" pair is parsed with Gson, and any
	 * other body has its message shown in a toast. Exceptions raised while parsing or walking the
	 * data are caught and printed, which leaves `order` unchanged.
	 */
	private void loadOrderDetail(String id, String sn) {
		OkGo.<String> post(ApiUrls.ORDER_DETAIL)
				.params("order_id", id)
				.params("order_sn", sn)
				.execute(new StringCallback() {

					@Override
					public void onSuccess(Response<String> response) {
						try {
							String json = response.body();
							System.out.println("订单详情====" + json);
							// A plain substring test, so it matches only the form with no space
							// around the colon.
							if (json.contains("\"status\":\"ok\"")) {
								com.ellano.app.bean.OrderDetailInfoResult2 result = new Gson().fromJson(json, OrderDetailInfoResult2.class);
								orders = result.data;
								// Each pass overwrites the field, so the last element wins; with
								// two orders in data, the second is the one cancelled.
								for (Order2 order : orders) {
									System.out.println(order);
									// The loop variable shadows the field, hence the qualified
									// assignment.
									CancelOderActivity.this.order = order;
								}
								if (order != null) {

								}
							} else {
								// The existing comment names this marker. The server's message is
								// shown; the request is not re-sent.
								if (json.contains("\\u672a\\u767b\\u5f55")) {//未登录
									ToastUtils.showToast(getBaseContext(), JsonUtils.parseField(json));
								} else {
									String msg = JsonUtils.parseField(json);
									ToastUtils.showToast(getBaseContext(), msg);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 取消订单
	 *
	 * @param type   user
	 * @param reason 取消订单原因
	 */
	private void submitCancel(String id, String order_sn, String type, String reason) {
		// Posts id, sn, type and reason. With status ok, order_status 11000 and 10000 each show
		// their own toast, set the flag and close via notifyCancelAndFinish. With status ok and
		// any other order_status, nothing happens and the screen stays open. Any body without
		// status ok shows a long failure toast.
		OkGo.<String> post(ApiUrls.CANCEL_ORDER)
				.params("order_id", id)
				.params("order_sn", order_sn)
				.params("type", type)
				.params("reason", reason)
				.execute(new StringCallback() {

					@Override
					public void onSuccess(Response<String> response) {
						String json = response.body();
						LogUtils.log("bzf", ApiUrls.CANCEL_ORDER + "---json=" + json);
						if (json.contains("\"status\":\"ok\"")) {
							// Both branches test the raw body text for the number rather than a
							// parsed field.
							if (json.contains("\"order_status\":11000")) {//取消成功
								Toast.makeText(CancelOderActivity.this.getBaseContext(), "订单取消成功", Toast.LENGTH_SHORT).show();
								cancelled = true;
								notifyCancelAndFinish();
							} else if (json.contains("\"order_status\":10000")) {//取消成功，等待退款
								Toast.makeText(CancelOderActivity.this.getBaseContext(), "订单取消成功,等待退款", Toast.LENGTH_SHORT).show();
								cancelled = true;
								notifyCancelAndFinish();
							}
						} else {
							Toast.makeText(CancelOderActivity.this.getBaseContext(), "无法取消订单", Toast.LENGTH_LONG).show();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Each reason row shows its own icon and hides the other six, so at most one marker is
		// visible and selectedReason always matches it.
		switch (v.getId()) {
			case R.id.back_btn:
				this.finish();
				break;
			case R.id.Relat:
				startActivity(new Intent(this, CancelOderRuleActivity.class));
				break;

			case R.id.checkbox2:
				reasonIcon2.setVisibility(View.VISIBLE);
				reasonIcon3.setVisibility(View.GONE);
				reasonIcon4.setVisibility(View.GONE);
				reasonIcon5.setVisibility(View.GONE);
				reasonIcon6.setVisibility(View.GONE);
				reasonIcon7.setVisibility(View.GONE);
				reasonIcon8.setVisibility(View.GONE);
				// Rows and texts are offset by one: row checkbox2 supplies reasonText1, and
				// checkbox8 supplies reasonText7.
				selectedReason = (String) reasonText1.getText();
				break;

			case R.id.checkbox3:
				reasonIcon3.setVisibility(View.VISIBLE);
				reasonIcon2.setVisibility(View.GONE);
				reasonIcon4.setVisibility(View.GONE);
				reasonIcon5.setVisibility(View.GONE);
				reasonIcon6.setVisibility(View.GONE);
				reasonIcon7.setVisibility(View.GONE);
				reasonIcon8.setVisibility(View.GONE);
				selectedReason = (String) reasonText2.getText();
				break;

			case R.id.checkbox4:
				reasonIcon4.setVisibility(View.VISIBLE);
				reasonIcon3.setVisibility(View.GONE);
				reasonIcon2.setVisibility(View.GONE);
				reasonIcon5.setVisibility(View.GONE);
				reasonIcon6.setVisibility(View.GONE);
				reasonIcon7.setVisibility(View.GONE);
				reasonIcon8.setVisibility(View.GONE);
				selectedReason = (String) reasonText3.getText();
				break;

			case R.id.checkbox5:
				reasonIcon5.setVisibility(View.VISIBLE);
				reasonIcon3.setVisibility(View.GONE);
				reasonIcon4.setVisibility(View.GONE);
				reasonIcon2.setVisibility(View.GONE);
				reasonIcon6.setVisibility(View.GONE);
				reasonIcon7.setVisibility(View.GONE);
				reasonIcon8.setVisibility(View.GONE);
				selectedReason = (String) reasonText4.getText();
				break;

			case R.id.checkbox6:
				reasonIcon6.setVisibility(View.VISIBLE);
				reasonIcon3.setVisibility(View.GONE);
				reasonIcon4.setVisibility(View.GONE);
				reasonIcon5.setVisibility(View.GONE);
				reasonIcon2.setVisibility(View.GONE);
				reasonIcon7.setVisibility(View.GONE);
				reasonIcon8.setVisibility(View.GONE);
				selectedReason = (String) reasonText5.getText();
				break;

			case R.id.checkbox7:
				reasonIcon7.setVisibility(View.VISIBLE);
				reasonIcon3.setVisibility(View.GONE);
				reasonIcon4.setVisibility(View.GONE);
				reasonIcon5.setVisibility(View.GONE);
				reasonIcon6.setVisibility(View.GONE);
				reasonIcon2.setVisibility(View.GONE);
				reasonIcon8.setVisibility(View.GONE);
				selectedReason = (String) reasonText6.getText();
				break;

			case R.id.checkbox8:
				reasonIcon8.setVisibility(View.VISIBLE);
				reasonIcon3.setVisibility(View.GONE);
				reasonIcon4.setVisibility(View.GONE);
				reasonIcon5.setVisibility(View.GONE);
				reasonIcon6.setVisibility(View.GONE);
				reasonIcon7.setVisibility(View.GONE);
				reasonIcon2.setVisibility(View.GONE);
				selectedReason = (String) reasonText7.getText();
				break;
			// The reason is checked before the order, so with neither present the user sees only
			// the empty-reason toast.
			case R.id.queren:
				if (selectedReason == "") {
					Toast.makeText(this, "取消订单原因不能为空", Toast.LENGTH_SHORT).show();
				} else if (order == null) {
					Toast.makeText(this, "订单信息未加载", Toast.LENGTH_SHORT).show();
				} else {
					// Uses the id and sn from the loaded order, not the intent extras read in
					// onCreate.
					submitCancel(order.id, order.sn, userType, selectedReason);
				}
				break;
		}
	}
}
