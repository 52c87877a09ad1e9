/*
 * Binds recommended-product cards from DataResult items: name, price, market price, a paid-count
 * line and a rounded cover image. The cover is the first comma-separated entry of thumb, or of
 * images when thumb is empty. A cover path that does not contain http is joined onto the image
 * host's /upload path.
 */
package com.ellano.app.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.bean.ProductResult2;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ImageLoader;

public class ProductDetailCommendAdapter extends BaseQuickAdapter {

    protected void renderResult(BaseViewHolder helper, ProductResult2.Data.DataResult item) {
        helper.setText(R.id.product_category, item.name + "");
        helper.setText(R.id.product_price, "￥" + item.price);
        helper.setText(R.id.maket_price, "￥" + item.market_price);
        // The count is followed directly by the fixed suffix, so a sell_count of 12 gives 12人付款.
        helper.setText(R.id.product_pay_num, item.sell_count + "人付款");
        String images;
        if (item.thumb!=null&&!TextUtils.isEmpty(item.thumb)){
            if (item.thumb.contains(",")){
                // For example, a thumb of /p/a.jpg,/p/b.jpg gives /p/a.jpg, which is later loaded
                // from the host at /upload/p/a.jpg.
                images = item.thumb.split(",")[0];
            }else {
                images = item.thumb;
            }
        }else {
            images = item.images.split(",")[0];
        }
        // The prefix test checks the chosen URL, so item.images is only read when thumb is empty.
        if (!images.contains("http")){
            images = "http://image.shop.example" + "/upload" + images;
        }
        SimpleDraweeView draweeView = helper.getView(R.id.product_img);
        // The corners are rounded by 8 dp, converted to pixels.
        ImageLoader.loadRoundedImage(draweeView, DisplayUtils.dpToPx(draweeView.getContext(),8),images);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        renderResult(helper, (ProductResult2.Data.DataResult) item);
    }

    protected ProductDetailCommendAdapter() {
        // Passes 0 as the layout id to the base constructor.
        super(0);
    }

}
