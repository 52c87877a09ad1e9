/*
 * Renders each served-area entry as a list row that shows its city and its streets joined into one
 * line.
 */
package com.ellano.app.store;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.entity.StoreServiceStreet;

import java.util.List;

public class StoreServiceStreetAdapter extends BaseQuickAdapter{

    public StoreServiceStreetAdapter(List data) {
        super(R.layout.item_service_street, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw adapter passes Object, so each item must be a StoreServiceStreet or the cast
        // throws ClassCastException.
        bindStreet(helper, (StoreServiceStreet) item);
    }

    protected void bindStreet(BaseViewHolder helper,StoreServiceStreet street){
        // Concatenating an empty string converts the city value to text for setText.
        helper.setText(R.id.regionTV,street.getCity()+"");
        List<String> streets = street.getStreet();

        if(streets!=null){
            StringBuilder builder = new StringBuilder();
            if(streets!=null){
                // Null entries are skipped and every street is followed by two tabs, so the list
                // A, null, B gives A, tab, tab, B, tab, tab.
                for(String s:streets){
                    if(s!=null){
                        builder.append(s);
                        builder.append("\t\t");
                    }
                }
                helper.setText(R.id.streetTV,builder.toString());
            }
        }else{
            // A null list sets the street text to empty, so a reused row shows no streets left
            // over from an earlier item.
            helper.setText(R.id.streetTV,"");
        }
    }
}
