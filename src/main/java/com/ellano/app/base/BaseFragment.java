package com.ellano.app.base;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 界面中各个 Fragment 的父类：处理点击
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
