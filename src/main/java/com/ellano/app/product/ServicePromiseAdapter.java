/*
 * Binds service promise items into item_service_promise rows, setting title and content text and
 * an icon chosen by adapter position. The first three rows each get their own drawable, and style
 * decides whether the _m variants or the plain ones are used.
 */
package com.ellano.app.product;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.entity.ServicePromiseResponse;

import java.util.List;

public class ServicePromiseAdapter extends BaseQuickAdapter<ServicePromiseResponse.ServicePromise, BaseViewHolder> {

    /**
     * Fixed at construction; only the value 2048 selects the _m drawables, and every other value
     * selects the plain set.
     */
    private int style;

    public ServicePromiseAdapter(int style, List<ServicePromiseResponse.ServicePromise> servicePromises) {
        super(R.layout.item_service_promise, servicePromises);
        this.style = style;
    }

    protected void bindPromise(BaseViewHolder baseViewHolder, ServicePromiseResponse.ServicePromise servicePromise) {
        // A null item returns before any view is touched, so the row keeps whatever it showed
        // last.
        if (servicePromise == null) {
            return;
        }

        ImageView iconIV = baseViewHolder.getView(R.id.iconIV);
        TextView titleTV = baseViewHolder.getView(R.id.titleTV);

        // For example, style 2048 at position 1 shows details_icon_promise_colours02_m, while
        // style 0 at the same position shows details_icon_promise_colours02.
        if (style == 2048) {
            // Positions 3 and above get no image, so the icon is cleared.
            if (baseViewHolder.getAdapterPosition() == 0) {
                iconIV.setImageResource(R.drawable.details_icon_promise_colours01_m);
            } else if (baseViewHolder.getAdapterPosition() == 1) {
                iconIV.setImageResource(R.drawable.details_icon_promise_colours02_m);
            } else if (baseViewHolder.getAdapterPosition() == 2) {
                iconIV.setImageResource(R.drawable.details_icon_promise_colours03_m);
            } else {
                iconIV.setImageDrawable(null);
            }
        } else {
            if (baseViewHolder.getAdapterPosition() == 0) {
                iconIV.setImageResource(R.drawable.details_icon_promise_colours01);
            } else if (baseViewHolder.getAdapterPosition() == 1) {
                iconIV.setImageResource(R.drawable.details_icon_promise_colours02);
            } else if (baseViewHolder.getAdapterPosition() == 2) {
                iconIV.setImageResource(R.drawable.details_icon_promise_colours03);
            } else {
                iconIV.setImageDrawable(null);
            }
        }
        // Concatenating with "" turns the value into text, so a null title or content shows as the
        // word null.
        baseViewHolder.setText(R.id.titleTV, servicePromise.getTitle() + "");
        baseViewHolder.setText(R.id.contentTV, servicePromise.getContent() + "");
    }

    @Override
    protected void convert(BaseViewHolder helper, ServicePromiseResponse.ServicePromise item) {
        bindPromise(helper, item);
    }
}
