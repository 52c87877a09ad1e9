/*
 * Shows each service address as a row in the management list, with a default marker when
 * is_default is 1 and the city, district, street and detail address joined into one line. Taps on
 * the row's edit and delete buttons are registered as child clicks, so the list's owner can handle
 * them through the adapter's child-click listener.
 */
package com.ellano.app.address;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.bean.ServiceAddress;

import java.util.List;

public class AddressManageAdapter extends BaseQuickAdapter {

    public AddressManageAdapter(List data) {
        super(R.layout.item_address_manage, data);
    }

    protected void bindAddress(BaseViewHolder helper, ServiceAddress address) {
        if (address != null) {
            if (address.is_default == 1) {
                helper.getView(R.id.defaultTV).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.defaultTV).setVisibility(View.GONE);
            }
            // Parts are joined with no separator and empty or null parts are skipped. For example,
            // city "A", an empty district, street "S" and address "12" give "AS12".
            StringBuffer sb = new StringBuffer();
            sb.append("");
            if (!TextUtils.isEmpty(address.city_name)) {
                sb.append(address.city_name);
            }
            if (!TextUtils.isEmpty(address.district_name)) {
                sb.append(address.district_name);
            }
            if (!TextUtils.isEmpty(address.street_name)) {
                sb.append(address.street_name);
            }
            if (!TextUtils.isEmpty(address.address)) {
                sb.append(address.address);
            }
            helper.setText(R.id.addressTV, sb.toString());
            helper.addOnClickListener(R.id.editIB);
            helper.addOnClickListener(R.id.delIB);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindAddress(helper, (ServiceAddress) item);
    }

}
