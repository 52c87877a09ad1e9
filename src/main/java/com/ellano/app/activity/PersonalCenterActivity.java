/*
 * Hosts one of several personal-center screens chosen by the fragment_type int extra. onCreate
 * binds the title, add button and back button, then passes the type to showFragment, which either
 * launches another activity and closes this one or places the chosen fragment in
 * R.id.fragment_contains. Any other type, including the default 0 when the extra is absent,
 * finishes the activity at once.
 */
package com.ellano.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.fragment.AccountBalanceFragment;
import com.ellano.app.fragment.AppInfoFragment;
import com.ellano.app.fragment.CouponFragment;
import com.ellano.app.fragment.PlaceholderFragment;
import com.ellano.app.help.HelpFeedbackActivity;
import com.ellano.app.utils.SystemUtils;

@Deprecated
public class PersonalCenterActivity extends BaseActivity 
	{
	private TextView titleView, backView;
	private Button addButton;

	private Context context;

	
	/**
	 * Type 12 opens FootprintActivity and type 4 HelpFeedbackActivity, each closing this screen. Type 2
	 * shows the account balance and sets its title; type 3 shows the coupons, type 5 the app
	 * information with the app's version name, type 14 the placeholder.
	 */
	public void showFragment( int fragmentType) {
		// Stays null for types without a case, which the check below turns into finish.
		BaseFragment f = null;


		if (fragmentType == 12){
			Intent intent = new Intent(PersonalCenterActivity.this, FootprintActivity.class);
			startActivity(intent);
			finish();

		}else if (fragmentType == 4){
			startActivity(new Intent(PersonalCenterActivity.this, HelpFeedbackActivity.class));
			finish();

		}else {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			switch (fragmentType) {

               case 2:
				   titleView.setText(R.string.account_balance);
				   f = new AccountBalanceFragment();
                   break;

				case 3:
				   f = new CouponFragment();
				   break;

				case 5:
				   AppInfoFragment appInfo = new AppInfoFragment();
				   appInfo.setVersionName(SystemUtils.getVersionName(PersonalCenterActivity.this));
				   f = appInfo;
				   break;

				case 14:
				   f = new PlaceholderFragment();
               	 break;
			}

			// For example type 7, or 0 from a missing extra, leaves f null, so no transaction is
			// committed and the screen closes.
			if (f == null) {
				finish();
				return;
			}
			ft.replace(R.id.fragment_contains, f);
			// With the transaction on the back stack, the back key first pops the fragment and
			// leaves the container empty before the activity itself closes.
			ft.addToBackStack(null);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			ft.commit();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_personal_center);
		titleView = (TextView) findViewById(R.id.bar_title);
		addButton = (Button) findViewById(R.id.add_btn);
		
		backView = (TextView) findViewById(R.id.back_btn);
		context = this;

		// The back button finishes directly, without popping the fragment back stack.
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		
		int fragmentType = getIntent().getIntExtra("fragment_type", 0);
		showFragment(fragmentType);
	}
}
