/*
 * Shows child categories in the filter popup and puts a tick beside the chosen one. A
 * SparseBooleanArray holds a flag for each position, and selectedPosition remembers the last
 * choice, with -1 meaning none. select() updates both and rebinds the affected rows, and convert()
 * reads the flags as each row binds.
 */
package com.ellano.app.category;

import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.entity.ProductChildCategory;

import java.util.Collection;
import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<ProductChildCategory,BaseViewHolder> {
    /**
     * Keys missing from the array read back as false, so a row outside the reset range shows no
     * tick.
     */
    private SparseBooleanArray selectedPositions;
    private int selectedPosition;
    public CategoryAdapter(List<ProductChildCategory> data){
        super(R.layout.item_filter_category,data);
        if (data != null){
            resetSelection(data.size());
        }
    }

    /**
     * Sets every position from 0 to capacity-1 to false and forgets the current choice.
     */
    private void resetSelection(int capacity){
        selectedPositions = new SparseBooleanArray(capacity);
        for(int i = 0;i < capacity;i++){
            selectedPositions.put(i,false);
        }
        selectedPosition = -1;
    }

    /**
     * Clearing the old position before marking the new one keeps a single tick. For example,
     * moving from 2 to 5 rebinds row 2 without the tick and row 5 with it.
     */
    public void select(int position){
        if(selectedPosition != -1){
            selectedPositions.put(selectedPosition,false);
            notifyItemChanged(selectedPosition);
        }
        selectedPositions.put(position,true);
        notifyItemChanged(position);
        selectedPosition = position;
    }

    protected void bindCategory(BaseViewHolder helper, ProductChildCategory item) {
        if(item != null){
            TextView contentTV = (TextView)helper.getView(R.id.contentTV);
            if(item.getName() != null){
                contentTV.setText(item.getName());
            }
            // The tick follows the holder's adapter position, which is the index that select()
            // records, not the item itself.
            if(selectedPositions.get(helper.getAdapterPosition())){
                Drawable tickIcon = contentTV.getResources().getDrawable(R.drawable.classify_icon_tick);
                contentTV.setCompoundDrawablesWithIntrinsicBounds(null,null,tickIcon,null);
            }else{
                contentTV.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }
        }
    }

    @Override
    public void addData(Collection<? extends ProductChildCategory> newData) {
        // The index is read before resetSelection sets selectedPosition to -1, so the earlier
        // choice can be reapplied to the new flags.
        int previousSelection = selectedPosition;
        super.addData(newData);
        if (newData != null){
            resetSelection(newData.size());
            if(previousSelection != -1){
                select(previousSelection);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductChildCategory productChildCategory) {
        bindCategory(baseViewHolder,productChildCategory);
    }


}
