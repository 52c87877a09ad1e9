/*
 * Binds a list of ServiceAddress records to rows that show the consignee, phone, region and detail
 * address, each with a checkbox and an edit button. Checkbox state lives in isSelected, keyed by
 * row position. init rebuilds that map with false for every position whenever the list is
 * replaced. setView reads the map for each row, so it must cover every position. The edit button
 * opens NewServiceAddrActivity with the row's address attached and an isEdit flag set.
 */
package com.ellano.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.activity.NewServiceAddrActivity;
import com.ellano.app.bean.ServiceAddress;

import java.util.ArrayList;
import java.util.HashMap;

public class UsefulAddressManageAdapter extends BaseAdapter{

    private Context mContext;
    private ArrayList<ServiceAddress> addressList;
    /**
     * Public so callers can read and toggle selections directly; keys are list positions 0 to
     * size-1.
     */
    public  HashMap<Integer,Boolean> isSelected;
    private Activity mActivity;

    public UsefulAddressManageAdapter(Context context, Activity activity, ArrayList<ServiceAddress> addressList) {
        this.mContext = context;
        this.addressList = addressList;
        this.mActivity = activity;
        init();
    }

    @SuppressLint("UseSparseArrays")
    public void init(){
        isSelected = new HashMap<Integer,Boolean>();
        for(int i = 0; i < addressList.size(); i++)
            isSelected.put(i,false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // With an empty list no row is built, and the incoming convertView, possibly null, is
        // returned unchanged.
        if (addressList!=null && addressList.size()!=0){
            // Views are inflated and looked up once per recycled row; the holder stored as the tag
            // lets reuse skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.list_item_useful_address_manage, null);
                viewHolder.mName = (TextView) convertView.findViewById(R.id.name_tv);
                viewHolder.mMobile = (TextView) convertView.findViewById(R.id.mobile_tv);
                viewHolder.mCity = (TextView) convertView.findViewById(R.id.addr_city);
                viewHolder.mArea = (TextView) convertView.findViewById(R.id.addr_area);
                viewHolder.mAddressDetail = (TextView) convertView.findViewById(R.id.addr_detail);
                viewHolder.mEditBtn = (Button) convertView.findViewById(R.id.edit_address_btn);
                viewHolder.mCheckbox = (CheckBox) convertView.findViewById(R.id.checkbox);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            setView(position, viewHolder);
        }
        return convertView;
    }

    private void setView(final int position, ViewHolder viewHolder) {
        ServiceAddress addr = addressList.get(position);
        if (addr!=null){
            viewHolder.mName.setText(addr.consignee);
            viewHolder.mMobile.setText(addr.mobile);
            viewHolder.mCity.setText(addr.province_name + addr.city_name);
            viewHolder.mArea.setText(addr.district_name + "   " + addr.street_name);
            viewHolder.mAddressDetail.setText(addr.address);
            // Unboxing throws if isSelected has no entry for this position, so a map passed to the
            // second notifyDataSetChanged must hold one key per row.
            viewHolder.mCheckbox.setChecked(isSelected.get(position).booleanValue());
            viewHolder.mEditBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The address is looked up again at click time through the captured position,
                    // so it comes from whichever list the adapter holds when clicked.
                    ServiceAddress addr = addressList.get(position);
                    Intent intent = new Intent(mContext,NewServiceAddrActivity.class);
                    Bundle bundle = new Bundle();
                    // The address travels under the key serviceAddr as a Serializable, next to the
                    // isEdit extra set to true.
                    bundle.putSerializable("serviceAddr", addr);
                    intent.putExtras(bundle);
                    intent.putExtra("isEdit",true);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                }
            });
        }

    }

    public class ViewHolder {
        TextView mName;
        TextView mMobile;
        TextView mCity;
        TextView mArea;
        TextView mAddressDetail;
        Button mEditBtn;
        public CheckBox mCheckbox;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return addressList.get(position);
    }

    @Override
    public int getCount() {
        return addressList.size();
    }

    /**
     * Swaps in a new list and resets every selection to false before redrawing; for example, a
     * list of 3 yields keys 0, 1 and 2, all false.
     */
    public void notifyDataSetChanged(ArrayList<ServiceAddress> addressList) {
        this.addressList = addressList;
        init();
        super.notifyDataSetChanged();
    }

    /**
     * Replaces the selection map wholesale without touching the list, so its keys must still match
     * the current positions.
     */
    public void notifyDataSetChanged(HashMap<Integer,Boolean> map){
        isSelected = map;
        super.notifyDataSetChanged();
    }

}
