/*
 * Base activity for the app's screens. On create it registers itself with the application object,
 * keyed by its canonical class name, and on destroy it removes itself. On resume and pause it
 * reports the page and the session to the analytics agent. The first back key press goes to
 * onBackPressed, and two helpers set the transition animations. Subclasses must call super in
 * these lifecycle methods to keep the registry and the analytics in step.
 */
package com.ellano.app.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.ellano.app.R;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EllanoApplication application = EllanoApplication.getInstance();
        // Every live instance of the same class uses the same key.
        application.addActivity(this.getClass().getCanonicalName(), this);
    }

    @Override
    protected void onDestroy() {
        EllanoApplication application = EllanoApplication.getInstance();
        application.removeActivity(this.getClass().getCanonicalName());

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A repeat count of zero means a held back key acts only once; the repeats fall through to
        // super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            onBackPressed();

            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The simple class name must match the one passed to onPageStart in onResume so the page
        // is paired up.
        com.umeng.analytics.MobclickAgent.onPageEnd(getClass().getSimpleName());
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart(getClass().getSimpleName());
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    /**
     * overridePendingTransition acts on the transition now pending, so call these helpers just
     * after startActivity or finish.
     */
    public void enterAnimation() {
        this.overridePendingTransition(R.anim.enter_left, R.anim.exit_left);
    }

    public void exitAnimation() {
        this.overridePendingTransition(R.anim.enter_right, R.anim.exit_right);
    }
}
