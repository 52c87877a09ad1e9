/*
 * Shows saved addresses as selectable rows and tracks one selected row. A SparseBooleanArray keyed
 * by adapter position records which row is ticked, and selectedPosition remembers that row so the
 * next selectPosition can untick it. Both are reset whenever data is added. Binding draws the
 * default marker, the joined address text and the selected or unselected icon, and registers the
 * select button as a child click.
 */
package com.ellano.app.address;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.bean.ServiceAddress;

import java.util.Collection;
import java.util.List;

public class SelectAddressAdapter extends BaseQuickAdapter {

    private SparseBooleanArray selectedMap;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;

    public SelectAddressAdapter(List data) {
        super(R.layout.item_select_address, data);
        if (data != null) {
            initSelection(data.size());
        }
    }

    /**
     * Every position from 0 to size-1 starts unselected; for example, size 3 gives {0:false,
     * 1:false, 2:false}.
     */
    private void initSelection(int size) {
        selectedMap = new SparseBooleanArray(size);
        for (int i = 0; i < size; i++) {
            selectedMap.put(i, false);
        }
        selectedPosition = -1;
    }

    public void selectPosition(int position) {
        // The previous row is unticked and redrawn first, so at most one row shows the selected
        // icon.
        if (selectedPosition != -1) {
            selectedMap.put(selectedPosition, false);
            notifyItemChanged(selectedPosition);
        }
        selectedMap.put(position, true);
        notifyItemChanged(position);
        selectedPosition = position;
    }

    protected void bindAddress(BaseViewHolder helper, ServiceAddress address) {
        if (address != null) {
            if (address.is_default == 1) {
                helper.getView(R.id.defaultTV).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.defaultTV).setVisibility(View.GONE);
            }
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
            ImageButton imageButton = (ImageButton) helper.getView(R.id.selectIB);
            // Positions absent from the map read as false, so rows the map does not cover show the
            // unselected icon.
            if (selectedMap.get(helper.getAdapterPosition())) {
                imageButton.setImageResource(R.drawable.btn_choose_sel);
            } else {
                imageButton.setImageResource(R.drawable.btn_choose_nor);
            }
            helper.addOnClickListener(R.id.selectIB);
        }
    }

    @Override
    public void addData(Collection newData) {
        super.addData(newData);
        if (newData != null) {
            // The previously selected row is redrawn after the map below is reset, so its icon
            // goes back to unselected.
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition);
            }
            initSelection(newData.size());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindAddress(helper, (ServiceAddress) item);
    }

}
