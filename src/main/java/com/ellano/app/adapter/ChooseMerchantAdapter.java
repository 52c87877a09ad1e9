/*
 * Lists merchants that can be complained about, with one selectable check mark per row. A list of
 * flags parallel to the data records which row is selected. select rebuilds it and refreshes every
 * row, and bindMerchant reads the flag at each row's adapter position to choose the icon.
 */
package com.ellano.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.entity.ComplaintMerchant;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择投诉商户适配器
 */
public class ChooseMerchantAdapter extends BaseQuickAdapter<ComplaintMerchant, BaseViewHolder> {

    /**
     * Filled with one false per merchant in the constructor and rebuilt by select; it must stay at
     * least as long as the data, or bindMerchant's lookup fails.
     */
    private List<Boolean> selections = new ArrayList<Boolean>();
    private int selectedIndex = -1;

    public ChooseMerchantAdapter(List<ComplaintMerchant> merchantList) {
        super(R.layout.item_choose_merchant, merchantList);

        for (int i = 0; i < merchantList.size(); i++) {
            selections.add(false);
        }
    }

    /**
     * Rebuilds the flags for the current data size, so an index outside 0..size-1 clears every
     * selection; for example select(-1) unchecks all rows.
     */
    public void select(int index) {
        selections.clear();
        for (int i = 0; i < getData().size(); i++) {
            if (i == index) {
                selections.add(true);
            } else {
                selections.add(false);
            }
        }
        notifyDataSetChanged();
    }

    protected void bindMerchant(BaseViewHolder helper, ComplaintMerchant item) {
        ImageView chooseIV = helper.getView(R.id.chooseIV);
        // Indexes by adapter position, so the flag list has to line up with getData().
        if (selections.get(helper.getAdapterPosition())) {
            chooseIV.setImageResource(R.drawable.btn_choose_sel);
        } else {
            chooseIV.setImageResource(R.drawable.btn_choose_nor);
        }
        helper.setText(R.id.nameTV, "" + item.getReal_name());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ComplaintMerchant complaintMerchant) {
        bindMerchant(baseViewHolder, complaintMerchant);
    }
}
