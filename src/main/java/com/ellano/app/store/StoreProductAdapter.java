/*
 * Binds each store service product to a grid cell showing its image, name, struck-through market
 * price and price. convert casts every item to a StoreService and hands it to renderProduct, so
 * the data list must hold only that type. Image requests use the square size passed to
 * setImageSize, which should be set before any cell is bound.
 */
package com.ellano.app.store;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.bean.StoreServiceProductResponse;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ImageLoader;
import com.ellano.app.utils.LogUtils;

import java.util.List;

public class StoreProductAdapter extends BaseQuickAdapter {
  private String currencySymbol = "￥";
  private int imageSize;
  
  public StoreProductAdapter(List data) {
    super(R.layout.item_store_product, data);
  }
  
  public void setImageSize(int imageSize) {
    this.imageSize = imageSize;
    LogUtils.d("bzf", "photoSize=" + imageSize);
  }
  
  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    renderProduct(helper, (StoreServiceProductResponse.StoreService) item);
  }
  
  protected void renderProduct(BaseViewHolder helper, StoreServiceProductResponse.StoreService product) {
    SimpleDraweeView draweeView = (SimpleDraweeView) helper.getView(R.id.product_img);
    
    String image = product.getImages();
    
    int radius = DisplayUtils.dp2px(draweeView.getContext(), 5);
    // Addresses that already contain an http or https scheme are loaded as given. Any other value,
    // including an empty one, is treated as a relative path and prefixed with the fixed upload
    // base address. Both branches load a square of imageSize with 5 dp rounded corners.
    if (!TextUtils.isEmpty(image) && (image.contains("http://") || image.contains("https://"))) {
      ImageLoader.loadResizedImage(draweeView, radius, image, imageSize, imageSize);
    } else {
      ImageLoader.loadResizedImage(draweeView, radius, "http://image.shop.example//upload" + image, imageSize, imageSize);
    }
    helper.setText(R.id.product_category, product.getName() + "");
    
    TextView marketPriceTV = (TextView) helper.getView(R.id.marketPriceTV);
    // setFlags adds strike-through to the existing paint flags. It is reapplied on every bind
    // because cells are recycled.
    marketPriceTV.getPaint().setFlags(marketPriceTV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    marketPriceTV.setText(currencySymbol+ String.valueOf(product.getMarket_price()));
    
    helper.setText(R.id.product_price, currencySymbol + product.getPrice());
  }
}
