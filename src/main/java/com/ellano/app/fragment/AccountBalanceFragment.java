/*
 * Builds its whole view in code as a single centered TextView that shows the balance. The balance
 * is read from UserStorage once, when the view is created, so it does not change until the view is
 * created again.
 */
package com.ellano.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellano.app.base.BaseFragment;
import com.ellano.app.bean.User;
import com.ellano.app.user.UserStorage;

/**
 * 账户余额: shows the stored user's balance ("0" when no user is stored or it has no balance).
 */
public class AccountBalanceFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView balanceView = new TextView(getActivity());
        balanceView.setGravity(Gravity.CENTER);
        balanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        balanceView.setTextColor(Color.parseColor("#EA7895"));
        // Converts 40dp to pixels for the current screen, for example 80px at density 2, and uses
        // it for both top and bottom padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        balanceView.setPadding(0, padding, 0, padding);
        User user = UserStorage.getUser(getActivity());
        // The stored balance string is shown as is, with no number formatting.
        String balance = user == null || user.balance == null ? "0" : user.balance;
        balanceView.setText(balance);
        // The view fills the width and wraps its height, so the centered text sits in the middle
        // of a full-width row.
        balanceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return balanceView;
    }
}
