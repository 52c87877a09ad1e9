/*
 * Confirmation screen shown after an appraisal, fixed to portrait with no title bar, whose one
 * button opens MainActivity with fragmentType set to 2.
 */
package com.ellano.app.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.main.MainActivity;

public class ServiceAppraisaltrueActivity extends BaseActivity {

    private String userType = "user";
    private Button backButton;

    /**
     * 控件点击事件
     */
    @Override
    public void onClick(View v) {
        // Views are told apart by id; only the fanhui button does anything, and other ids fall
        // through to default.
        switch (v.getId()){
            case R.id.fanhui://回到评价
                Intent pingjiaIntent =new Intent(this, MainActivity.class);
                pingjiaIntent.putExtra("fragmentType",2);
                // This activity is not finished here, so it stays on the back stack beneath
                // MainActivity.
                startActivity(pingjiaIntent);
                break;
            default:break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pingjia_true);
        String order_id=getIntent().getStringExtra("order_id");
        String order_sn=getIntent().getStringExtra("order_sn");

        backButton = (Button) findViewById(R.id.fanhui);
        // BaseActivity must implement View.OnClickListener for this to compile, so taps reach the
        // onClick above.
        backButton.setOnClickListener(this);
        }
}
