/*
 * Bottom-anchored dialog around an AddressSelector view: the constructor stores the city id,
 * builds the selector for it, makes the window full width and 380 dp tall, and pins it to the
 * bottom. setListener just forwards to the selector, which exists from construction on.
 */
package com.jaltatix.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.jaltatix.library.util.DpUtils;
import com.ellano.app.R;

/**
 * 地址选择弹窗
 */
public class AddressDialog extends Dialog {

    private AddressSelector selector;
    private String cityId;

    public AddressDialog(Context context, String cityId) {
        super(context, R.style.bottom_dialog);
        this.cityId = cityId;
        setupWindow(context);
    }

    private void setupWindow(Context context) {
        selector = new AddressSelector(context, cityId);

        setContentView(selector.getView());

        final Window window = getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
        lp.height = DpUtils.dp2px(context, 380); // 设置高度
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    public void setListener(AddressSelectListener listener) {
        selector.setListener(listener);
    }
}
