/*
 * Shows a three-page full-screen introduction in a pager. onCreate switches the window to full
 * screen before setting the layout, then builds the pager and logs the screen size. Building the
 * pager also stores a preference flag marking the guide as shown. Pages are GuideFragments that
 * the adapter creates lazily, and each is told its own position.
 */
package com.ellano.app.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.fragment.GuideFragment;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.PreferenceUtils;

public class GuideActivity extends BaseActivity {

    private ViewPager viewPager;

    private GuideFragment firstFragment;
    private GuideFragment secondFragment;
    private GuideFragment thirdFragment;

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        GuidePagerAdapter adapter = new GuidePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps every guide page alive, since only three exist.
        viewPager.setOffscreenPageLimit(3);

        // The flag is set as soon as the pager is built, so it is true even if the user leaves
        // before the last page.
        PreferenceUtils.saveBoolean("isShowGuide", true, this);
    }

    protected void applyFullScreen() {
        // Versions above HONEYCOMB but below KITKAT only hide the bars. KITKAT and above also lay
        // content out behind the bars and use immersive mode. HONEYCOMB and earlier change
        // nothing.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            // Makes the navigation bar translucent, matching the layout flags that extend content
            // behind it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyFullScreen();
        setContentView(R.layout.activity_guide);
        initViewPager();

        int screenWidth = DisplayUtils.getScreenWidth(this);
        int screenHeight = DisplayUtils.getScreenHeight(this);

        LogUtils.log("bzf", "screenWidth="+screenWidth+",screenHeight="+screenHeight);
    }

    private class GuidePagerAdapter extends FragmentPagerAdapter {

        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            // Positions 0 and 1 get their own fragments and any other position gets the third;
            // each fragment keeps the position it was created for.
            if (position == 0) {
                if (firstFragment == null) {
                    firstFragment = new GuideFragment();
                    firstFragment.setPosition(position);
                }
                fragment = firstFragment;
            } else if (position == 1) {
                if (secondFragment== null) {
                    secondFragment = new GuideFragment();
                    secondFragment.setPosition(position);
                }
                fragment = secondFragment;
            } else {
                if (thirdFragment == null) {
                    thirdFragment = new GuideFragment();
                    thirdFragment.setPosition(position);
                }
                fragment = thirdFragment;
            }
            return fragment;
        }
    }


}
