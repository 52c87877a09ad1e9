/*
 * Renders each cat-food record into the item_cat_food row layout, showing its message, creation
 * time and a signed points value. Both the centre and the full-list screens use it, and convert
 * hands every row to the overridable bindFood.
 */
package com.ellano.app.catfood;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.entity.CatFoodListResponse;

import java.util.List;

/**
 * 猫粮明细适配器
 */
public class CatFoodAdapter extends BaseQuickAdapter<CatFoodListResponse.CatFood, BaseViewHolder> {

    /**
     * Only put in front of positive amounts; negative amounts already carry their own minus sign.
     */
    private String plusPrefix = "+";

    public CatFoodAdapter(List<CatFoodListResponse.CatFood> data) {
        super(R.layout.item_cat_food, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatFoodListResponse.CatFood item) {
        bindFood(helper, item);
    }

    /**
     * 绑定猫粮明细
     */
    protected void bindFood(BaseViewHolder helper, CatFoodListResponse.CatFood food) {
        if (food != null) {
            helper.setText(R.id.tv_productname, food.getMessage());
            helper.setText(R.id.dateTV, food.getCreated_at());
            // For example, 5 shows "+5", -3 shows "-3", and 0 falls to the else branch and shows
            // "0" with no sign.
            if (food.getPoints() > 0) {
                helper.setText(R.id.numberTV, plusPrefix + food.getPoints());
            } else {
                helper.setText(R.id.numberTV, String.valueOf(food.getPoints()));
            }
        }
    }
}
