/*
 * Shows a fixed explanation text, read from the asset file catFoodExplain.txt, below a toolbar
 * offset under the status bar. onCreate binds the views, sets dark status bar icons, then runs
 * initViews and loadExplainText in that order. The back button leaves the screen through
 * onBackPressed.
 */
package com.ellano.app.catfood;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.utils.DisplayUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 猫粮说明
 */
public class CatFoodExplainActivity extends BaseActivity {

    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.catFoodExplainTV)
    TextView catFoodExplainTV;

    /**
     * Kept so onDestroy can destroy it.
     */
    private ImmersionBar immersionBar;

    /**
     * readLine strips each line ending and the loop appends "\n" after every line. A file holding
     * "a" and "b" on two lines therefore shows "a\nb\n", ending with a newline.
     */
    private void loadExplainText() {
        // 读取文件到字符串
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        StringBuffer stringBuffer = new StringBuffer();
        try {
            inputStream = getAssets().open("catFoodExplain.txt");
            // No charset is given, so the platform default is used, which on Android is UTF-8.
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line = bufferedReader.readLine();
            while (line != null) {
                stringBuffer.append(line);
                stringBuffer.append("\n");
                line = bufferedReader.readLine();
            }
        } catch (IOException e) {
            // On a read failure, such as a missing asset, only the stack trace is printed. The
            // text read so far, possibly empty, is still shown.
            e.printStackTrace();
        } finally {
            // Each close is guarded on its own, so a failure closing the reader still lets the
            // stream be closed.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs after the finally block, so the text view is set whether or not reading succeeded.
        catFoodExplainTV.setText(stringBuffer.toString());
    }

    private void initViews() {
        titleTV.setText(getResources().getString(R.string.cat_food_use_explain));
        // Same status bar offset as the other screens; the cast requires margin layout params.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        marginLayoutParams.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
        toolbarRL.setLayoutParams(marginLayoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_food_explain);
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        initViews();
        loadExplainText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @OnClick(R.id.backIB)
    public void onViewClicked() {
        onBackPressed();
    }
}
