/*
 * Screen for keeping frequently used addresses. Its only action is the add-address text, which
 * opens NewServiceAddrActivity so the user can enter a new service address.
 */
package com.ellano.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.activity.NewServiceAddrActivity;
import com.ellano.app.base.BaseFragment;

/**
 * 维护常用地址
 */
public class UsefulAddrFragment extends BaseFragment{


	private TextView mAddAddr;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_useful_addr, container, false);
		mAddAddr = (TextView) view.findViewById(R.id.add_address);
		mAddAddr.setOnClickListener(this);
		return view;
	}


	@Override
	public void onClick(View v) {
		// The base fragment's onClick runs first. Then only the add-address id is acted on here,
		// and other ids fall to the default case.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.add_address:
			startActivity(new Intent(getActivity(), NewServiceAddrActivity.class));
			break;
		default:
			break;
		}
	}
}
