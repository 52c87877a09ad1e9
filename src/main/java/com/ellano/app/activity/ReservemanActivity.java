/*
 * Collects a contact name and an 11-digit phone number and returns them to the caller. onCreate
 * inflates the layout, prefills both fields from the consignee and mobile extras, and binds the
 * buttons; save validates the input and returns it as name and phone with RESULT_OK. The contact
 * link checks READ_CONTACTS, requesting it with code 1 if needed, then opens the system picker
 * with request code 0, and onActivityResult copies the picked contact into the fields through
 * readContact. onDestroy writes the current field text to the PREFS_CONF preferences under src and
 * mmm.
 */
package com.ellano.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.utils.PermissionUtils;

public class ReservemanActivity extends BaseActivity{

	private TextView backView;

	private TextView phoneManView;

	private EditText personEditText, telEditText;

	/**
	 * Set in initViews; readContact gets its ContentResolver from it, so initViews must run before
	 * any contact is read.
	 */
	private Context context;

	private Button saveButton;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe);
		initViews();
		loadIntentExtras();
		bindBackButton();
		saveButton.setOnClickListener(new View.OnClickListener() {

			 // Listener fields, refilled from the two inputs on every click.
			 String reserve_person;
			 String reserve_tel;

			@Override
			public void onClick(View v) {
				reserve_person = personEditText.getText().toString();
				reserve_tel = telEditText.getText().toString();
				// Both fields must be non-empty before the format check; otherwise a toast is
				// shown and nothing is returned.
				if(!TextUtils.isEmpty(reserve_person)&&!TextUtils.isEmpty(reserve_tel)){
					// Exactly eleven digits and nothing else: 12345678901 passes, while 123 4567
					// 8901 or +8612345678901 fail.
					if (!reserve_tel.matches("^\\d{11}$")) {
						Toast.makeText(ReservemanActivity.this, "请输入11位手机号码", Toast.LENGTH_SHORT).show();
					}else {

						System.out.println("测试手机正则"+reserve_tel.matches("^\\d{1,10}$"));

						Intent intent = new Intent();
						intent.putExtra("name",reserve_person);
						intent.putExtra("phone",reserve_tel);
						// The caller receives name and phone in its onActivityResult with
						// RESULT_OK; finish hands control back to it.
						setResult(Activity.RESULT_OK,intent);
						finish();
					}

				}else{
					Toast.makeText(ReservemanActivity.this, "姓名和联系方式不能为空", Toast.LENGTH_SHORT).show();
				}
			}
		});
		phoneManView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With the permission already granted the picker opens at once; otherwise
				// onRequestPermissionsResult opens it once the user grants it.
				if(PermissionUtils.hasPermission(ReservemanActivity.this,Manifest.permission.READ_CONTACTS)){
					pickContact();
				}else{
					PermissionUtils.requestPermission(ReservemanActivity.this,Manifest.permission.READ_CONTACTS,contactsRequestCode);
				}
			}
		});

	}

	/**
	 * Request code for the READ_CONTACTS prompt, matched again in onRequestPermissionsResult.
	 */
	private int contactsRequestCode = 1;
	/**
	 * 跳转到联系人列表
	 */
	private void pickContact() {
		// Request code 0 is the case onActivityResult handles.
		Uri uri = Uri.parse("content://contacts/people");
		Intent intent = new Intent(Intent.ACTION_PICK, uri);
		startActivityForResult(intent, 0);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Other request codes are ignored; a denial shows a toast and the picker does not open.
		if(requestCode==contactsRequestCode){
			if(PermissionUtils.allGranted(grantResults)){
				pickContact();
			}else{
				ToastUtils.show(getBaseContext(),getResources().getString(R.string.not_permission_load_contact));
			}
		}
	}

	/**
	 * 处理返回的联系人信息
	 */
	private String[] readContact(Uri data) {
		// Index 0 holds the name and index 1 the phone number; either can stay null, which the
		// caller checks with isEmpty.
		String[] contact = new String[2];
		// 得到ContentResolver对象
		ContentResolver cr = context.getContentResolver();
		// 取得电话本中开始一项的光标
		Cursor cursor = cr.query(data, null, null, null, null);
		// Reads the name and id from the first row of the picked contact.
		cursor.moveToFirst();
		// 取得联系人姓名
		int nameFieldColumnIndex = cursor
				.getColumnIndex(PhoneLookup.DISPLAY_NAME);
		String name = cursor.getString(nameFieldColumnIndex);
		contact[0] = name;
		// 取得联系人ID
		String contactId = cursor.getString(cursor
				.getColumnIndex(PhoneLookup._ID));
		// Finds the contact's phone rows by id; with several numbers the loop keeps the last one,
		// and with none contact[1] stays null.
		Cursor phone = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = " + contactId,
				null, null);
		while (phone.moveToNext()) {
			name = cursor
					.getString(cursor
							.getColumnIndex(PhoneLookup.DISPLAY_NAME));
			contact[0] = name;
			// 取得电话号码
			String phoneNum = phone.getString(phone.getColumnIndex(Phone.NUMBER));
			contact[1] = phoneNum;
		}
		phone.close();
		cursor.close();
		return contact;
	}

	/**
	 * Prefilling is optional: an empty or missing extra leaves its field as it is, and the cursor
	 * is moved to the end of the name.
	 */
	private void loadIntentExtras() {

		Intent intent = getIntent();
		String name = intent.getStringExtra("consignee");
		String mobile = intent.getStringExtra("mobile");

		if (!TextUtils.isEmpty(name)) {
			personEditText.setText(name);
			personEditText.setSelection(name.length());
		}

		if (!TextUtils.isEmpty(mobile)) {
			telEditText.setText(mobile);
		}


	}

	private void initViews() {
		context = this;
		backView = (TextView) findViewById(R.id.back_btn);
		saveButton = (Button) findViewById(R.id.save);
		personEditText = (EditText) findViewById(R.id.reserve_person);
		telEditText = (EditText) findViewById(R.id.reserve_tel);
		phoneManView = (TextView) findViewById(R.id.phone_man);
	}

	/**
	 * Routes back clicks to onClick below, which finishes the screen.
	 */
	private void bindBackButton() {
		backView.setOnClickListener(this);

	}

	/**
	 * 去掉手机号的空格
	 */

	public String removeSpaces(String toRemove) {
		// Removes only plain spaces, e.g. "123 4567 8901" becomes "12345678901"; null and
		// space-free input come back unchanged, and other separators such as hyphens stay.
		if (toRemove != null && toRemove.contains(" "))
			return toRemove.replace(" ", "");
		else
			return toRemove;
	}


	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		switch (reqCode) {
			case 0:
				// A null intent means the picker returned no contact, so there is nothing to read.
				if (data == null) {
					System.out.println("sha");
					return;
				}
				String[] contact = readContact(data.getData());
				String name = contact[0];
				String phone = contact[1];
				// Only non-empty values overwrite the fields, so a contact without a number keeps
				// the phone already typed.
				if (!TextUtils.isEmpty(name)) {
					personEditText.setText(name);
					personEditText.setSelection(name.length());
				}
				if (!TextUtils.isEmpty(phone)) {
					telEditText.setText(removeSpaces(phone));
				}
				break;
		}
		super.onActivityResult(reqCode, resultCode, data);

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Stores whatever the fields hold when the screen closes, whether or not it was saved; commit
	 * writes synchronously.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		SharedPreferences preferences = getSharedPreferences("PREFS_CONF", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString("src", personEditText.getText().toString());
		edit.putString("mmm", telEditText.getText().toString());
		edit.commit();

	}
}
