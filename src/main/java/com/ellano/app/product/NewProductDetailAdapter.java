/*
 * Lays out a product detail page as one list of typed sections: banner, product info, service,
 * comments, order notice, shop, web-page detail and recommendations. The constructor maps item
 * types 0 to 7 to layouts, and convert routes each item through convertItem to the bind method for
 * its type. Several sections keep their views or adapters in fields, so the costly setup runs once
 * and later binds reuse it. The host can start and stop the banner through startBanner and
 * stopBanner. The web detail section calls back into NewProductDetailActivity to add the recommend
 * item once its page first finishes loading.
 */
package com.ellano.app.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.adapter.ServiceCommentAdapter;
import com.ellano.app.bean.Comment;
import com.ellano.app.bean.Product;
import com.ellano.app.bean.ProductServiceStreet;
import com.ellano.app.bean.Stylists;
import com.ellano.app.bigphoto.BigPhotoActivity;
import com.ellano.app.bigphoto.BigPhotoUtils;
import com.ellano.app.entity.ProductDetailMultipleItem;
import com.ellano.app.entity.ServicePromiseResponse;
import com.ellano.app.entity.ShopKnowResponse;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ImageLoader;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.widget.DividerDecoration;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewProductDetailAdapter extends BaseMultiItemQuickAdapter<ProductDetailMultipleItem, BaseViewHolder> {

    /**
     * The type numbers here must match the values ProductDetailMultipleItem.getItemType returns
     * and the cases in convertItem; registration order does not matter, so listing 7 before 4 has
     * no effect.
     */
    public NewProductDetailAdapter(List<ProductDetailMultipleItem> data) {
        super(data);
        addItemType(0, R.layout.item_product_detail_head);
        addItemType(1, R.layout.item_product_detail_intro);
        addItemType(2, R.layout.item_product_detail_server);
        addItemType(3, R.layout.item_product_detail_comment);
        addItemType(7, R.layout.item_product_detail_order_notice);
        addItemType(4, R.layout.item_product_detail_store);
        addItemType(5, R.layout.item_product_detail_detail);
        addItemType(6, R.layout.item_product_detail_recommend);
    }

    /**
     * Also serves as the one-time marker for the web detail section: bindDetailWebView sets
     * everything up only while this is null, so later binds of that item do nothing.
     */
    private ProgressBar webProgressBar = null;
    /**
     * Created on the first comment bind and refilled in place on later binds.
     */
    private ServiceCommentAdapter commentAdapter;

    /**
     * The position indexes the current data of recommendAdapter, so it must be a position reported
     * by that adapter; the id goes out as a string extra under "product_id", which the opened
     * NewProductDetailActivity receives.
     */
    private void openProductDetail(Context context, int position) {
        Intent intent = new Intent(context, NewProductDetailActivity.class);
        intent.putExtra("product_id", "" + recommendAdapter.getData().get(position).getId());
        context.startActivity(intent);
    }

    /**
     * Built once in bindRecommend from the first non-empty list; later binds keep this adapter and
     * its data.
     */
    private CommendAdapter recommendAdapter;

    /**
     * Maps a single numeric service code to its label; any code not listed falls to 其他.
     */
    private void setServiceCategory(TextView view, int type) {
        switch (type) {
            case 0x01:
                view.setText("化妆");
                break;
            case 0x40:
                view.setText("美睫");
                break;
            case 0x80:
                view.setText("半永久");
                break;
            case 0x200:
                view.setText("培训");
                break;
            case 0x800:
                view.setText("医美");
                break;
            case 0x815:
                view.setText("互动");
                break;
            default:
                view.setText("其他");
                break;

        }
    }

    /**
     * Holds the stylist last shown by bindShop.
     */
    private Stylists stylist;

    /**
     * Shows the shop card from the product's stylists; a null or empty list returns early and
     * leaves the card's views as the layout or a previous bind left them.
     */
    private void bindShop(BaseViewHolder helper, Product item) {
        ArrayList<Stylists> stylists = item.stylists;
        if (stylists == null || stylists.isEmpty()) {
            return;
        }
        // The loop overwrites stylist on each pass, so only the last entry is shown; with three
        // stylists, the third one's store name, address, image and types appear.
        for (int i = 0; i < stylists.size(); i++) {
            stylist = stylists.get(i);//商铺信息
        }
        helper.setText(R.id.user_nick, "" + stylist.store_name);
        helper.setText(R.id.dianpudizhi, "" + stylist.store_add);
        ImageLoader.loadImage((SimpleDraweeView) helper.getView(R.id.shopIV), stylist.user_img);
        bindStylistTypes(helper, stylist);
        TextView shopGradeTV = helper.getView(R.id.shopGradeTV);
        // The grade label appears only for store_type 1; any other value hides it.
        if (stylist.store_type == 1) {//如果是店铺，要判断等级如何
            shopGradeTV.setVisibility(View.VISIBLE);
            setStylistLevel(shopGradeTV, stylist.level);
            //                                 0:见习,1:新晋,2:专业,3:高级,4:首席,5:明星
        } else {
            shopGradeTV.setVisibility(View.GONE);
        }

        // The registered child view reports clicks to the item-child click listener set on this
        // adapter, if any.
        helper.addOnClickListener(R.id.jinrudianpu1);
    }

    /**
     * Filled by bindBanner and read by the banner click listener to look up the tapped image's
     * URL.
     */
    private List<String> imageUrls;

    /**
     * Fills the price, the struck-through market price and the favourite count; a null item leaves
     * the whole section unbound.
     */
    private void bindProductInfo(BaseViewHolder helper, Product item, List<ServicePromiseResponse.ServicePromise> servicePromiseList) {
        if (item != null) {
            helper.addOnClickListener(R.id.service_promise);
            helper.setText(R.id.product_name, item.name);
            helper.setText(R.id.product_price, "￥" + item.price);

            TextView markPriceTV = helper.getView(R.id.mark_price);
            markPriceTV.getPaint().setFlags(markPriceTV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            markPriceTV.setText("￥" + item.market_price);

            helper.setText(R.id.buy_sum, item.product_favorite_count + "人喜欢");
            TextView shopPriceTV = helper.getView(R.id.shopPrice);

            // Category 2048 shows the deposit tag and a pay-at-store line with shop_price; every
            // other category hides both and clears the text, so a reused view shows nothing stale.
            if (item.cate_id == 2048) {
                helper.getView(R.id.deposit).setVisibility(View.VISIBLE);
                shopPriceTV.setVisibility(View.VISIBLE);
                shopPriceTV.setText("到店再付：" + item.shop_price + "元");
            } else {
                helper.getView(R.id.deposit).setVisibility(View.GONE);
                shopPriceTV.setVisibility(View.GONE);
                shopPriceTV.setText("");
            }
            // Service form "2" hides the service-promise row, except for category 2048.
            if ("2".equals(item.service_form) && item.cate_id != 2048) {
                helper.getView(R.id.service_promise).setVisibility(View.GONE);
            }

            // Needs at least three promises; only the first three are used, and with fewer, the
            // icons and texts stay as the layout has them. Category 2048 uses the _m icon set,
            // every other category the plain set.
            if (servicePromiseList != null && servicePromiseList.size() >= 3) {
                if (item.cate_id == 2048) {
                    helper.setImageResource(R.id.serviceProiseIV1, R.drawable.details_icon_promise_colours01_m);
                    helper.setImageResource(R.id.serviceProiseIV2, R.drawable.details_icon_promise_colours02_m);
                    helper.setImageResource(R.id.serviceProiseIV3, R.drawable.details_icon_promise_colours03_m);
                } else {
                    helper.setImageResource(R.id.serviceProiseIV1, R.drawable.details_icon_promise_colours01);
                    helper.setImageResource(R.id.serviceProiseIV2, R.drawable.details_icon_promise_colours02);
                    helper.setImageResource(R.id.serviceProiseIV3, R.drawable.details_icon_promise_colours03);
                }

                // Each title is set only when the entry and its title are non-null; otherwise that
                // slot keeps its earlier text.
                ServicePromiseResponse.ServicePromise data1 = servicePromiseList.get(0);
                if (data1 != null && data1.getTitle() != null) {
                    helper.setText(R.id.serviceProiseTV1, data1.getTitle());
                }

                ServicePromiseResponse.ServicePromise data2 = servicePromiseList.get(1);
                if (data2 != null && data2.getTitle() != null) {
                    helper.setText(R.id.serviceProiseTV2, data2.getTitle());
                }

                ServicePromiseResponse.ServicePromise data3 = servicePromiseList.get(2);
                if (data3 != null && data3.getTitle() != null) {
                    helper.setText(R.id.serviceProiseTV3, data3.getTitle());
                }
            }
        }
    }

    /**
     * type is a comma-separated string of numeric codes. "1,64" fills two labels with 化妆 and 美睫
     * and shows the second label, while "128" shows only 半永久 and hides the second. Codes after the
     * second are ignored, and a part that is not an integer makes Integer.valueOf throw
     * NumberFormatException.
     */
    private void bindStylistTypes(BaseViewHolder helper, Stylists stylists) {
        TextView shopTechType1TV = helper.getView(R.id.shopTechType1TV);
        TextView shopTechType2TV = helper.getView(R.id.shopTechType2TV);
        if (stylists.type.contains(",")) {
            shopTechType2TV.setVisibility(View.VISIBLE);
            String[] serviceCategory = stylists.type.split(",");
            setServiceCategory(shopTechType1TV, Integer.valueOf(serviceCategory[0]));
            setServiceCategory(shopTechType2TV, Integer.valueOf(serviceCategory[1]));
        } else {
            shopTechType2TV.setVisibility(View.GONE);
            setServiceCategory(shopTechType1TV, Integer.valueOf(stylists.type));
        }
    }

    /**
     * Wires the section only when a compensation rule list is present; otherwise neither the click
     * handler nor the rule list is set.
     */
    private void bindOrderNotice(BaseViewHolder helper, ShopKnowResponse shopKnow, final String serviceForm) {
        if (shopKnow != null && shopKnow.getData() != null && shopKnow.getData().getCompensation_rule() != null) {
            helper.getView(R.id.orderNoticeLL).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, OrderNoticeDetailActivity.class);
                    // The strings go under "ordering_information", the key
                    // OrderNoticeDetailActivity reads. The cast needs the returned list to be an
                    // ArrayList at run time, or the click throws ClassCastException.
                    intent.putStringArrayListExtra("ordering_information", (ArrayList<String>) shopKnow.getData().getOrdering_Information());
                    context.startActivity(intent);
                }
            });

            // Each bind installs a fresh layout manager and a fresh adapter built from the current
            // rule list.
            RecyclerView ruleRV = helper.getView(R.id.recyclerView);
            ruleRV.setLayoutManager(new LinearLayoutManager(ruleRV.getContext()));
            ruleRV.setAdapter(new ProductDetailNoticeAdapter(shopKnow.getData().getCompensation_rule()));
        }
    }

    /**
     * The body runs only on the first bind (see webProgressBar). The WebView is built on the
     * application context and starts loading while still detached. It joins detailRL only when a
     * page finishes, so the progress bar is what shows in the meantime.
     */
    private void bindDetailWebView(BaseViewHolder helper, String productId) {
        if (webProgressBar == null) {
            webProgressBar = (ProgressBar) helper.getView(R.id.webviewPB);
            final RelativeLayout detailRL = helper.getView(R.id.detailRL);
            final WebView webView = new WebView(detailRL.getContext().getApplicationContext());
            webView.getSettings().setJavaScriptEnabled(true);
            // The product id is appended directly to detailBaseUrl with no separator added here.
            String detailUrl = ApiUrls.detailBaseUrl + productId;
            LogUtils.log("bzf", "detailUrl=" + detailUrl);
            webView.loadUrl(detailUrl);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                // Hides the progress bar on every finished page. The parent check adds the WebView
                // at index 0, behind detailRL's other children, and asks the host to add the
                // recommend item only the first time. The cast requires detailRL's context to be
                // the NewProductDetailActivity itself.
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    webProgressBar.setVisibility(View.GONE);
                    if (webView.getParent() == null) {
                        detailRL.addView(webView, 0);
                        ((NewProductDetailActivity) detailRL.getContext()).addRecommendItem();
                    }
                }

                // Load errors are only logged; neither error callback changes a view.
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    LogUtils.log("bzf", "errorCode=" + errorCode + ",description=" + description);
                }

                // This overload receives the request and an error object and logs the same code
                // and description.
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    LogUtils.log("bzf", "errorCode=" + error.getErrorCode() + ",description=" + error.getDescription());
                }
            });
        }
    }

    /**
     * A null or empty list leaves the recommend root as it was; otherwise the root becomes
     * visible, and the grid and adapter are set up only on the first such bind.
     */
    private void bindRecommend(final BaseViewHolder helper, List<Product.Commend> recommendList) {
        if (recommendList != null && recommendList.size() > 0) {
            helper.getView(R.id.recommendRootLL).setVisibility(View.VISIBLE);
            if (recommendAdapter == null) {
                RecyclerView productNameListRV = helper.getView(R.id.product_name_list);
                productNameListRV.setHasFixedSize(true);
                // Two columns, matching the last-row divider logic in CommendAdapter.
                productNameListRV.setLayoutManager(new GridLayoutManager(productNameListRV.getContext(), 2));
                recommendAdapter = new CommendAdapter(recommendList);
                productNameListRV.setAdapter(recommendAdapter);
                // The listener passes the clicked position to openProductDetail, which looks it up
                // in recommendAdapter's data.
                recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        openProductDetail(view.getContext(), position);
                    }
                });
            }
        }
    }

    /**
     * The count shows allCommentCount, which can differ from the size of the list shown. Whether
     * commentRV already has an adapter decides between first-time setup and an in-place refill. A
     * null list skips the section, leaving the count and the lookAll button unset.
     */
    private void bindComments(final BaseViewHolder helper, List<Comment> productCommentList, int allCommentCount) {
        if (productCommentList != null) {
            helper.setText(R.id.pinglunshu, "（" + allCommentCount + "）");
            RecyclerView commentRV = helper.getView(R.id.commentRV);
            if (commentRV.getAdapter() == null) {
                commentRV.setLayoutManager(new LinearLayoutManager(commentRV.getContext()));
                commentAdapter = new ServiceCommentAdapter(productCommentList);
                commentRV.setAdapter(commentAdapter);
                // The divider is 1dp of #DDDDDD with two 15dp insets, each converted to pixels for
                // the current display.
                DividerDecoration decoration = new DividerDecoration<>(commentAdapter,
                        Color.parseColor("#DDDDDD"), DisplayUtils.dpToPx(commentRV.getContext(), 1.0F),
                        DisplayUtils.dpToPx(commentRV.getContext(), 15.0F),
                        DisplayUtils.dpToPx(commentRV.getContext(), 15.0F));
                // No divider is drawn for header or footer rows or after the last comment.
                decoration.setDrawHeaderFooter(false);
                decoration.setDrawLastItem(false);
                commentRV.addItemDecoration(decoration);
            } else {
                // Copying first keeps the new comments if productCommentList is the same list
                // object the adapter was built with, since clearing the adapter's data would then
                // empty it before addData reads it.
                List<Comment> comments = new ArrayList<>(productCommentList);
                commentAdapter.getData().clear();
                commentAdapter.addData(comments);
            }

            helper.addOnClickListener(R.id.lookAllBt);
        }
    }

    /**
     * Levels 0 to 5 map to the six labels; any other level sets nothing, so the view keeps its
     * previous text.
     */
    private void setStylistLevel(TextView shopGradeTV, int level) {
        //                                 0:见习,1:新晋,2:专业,3:高级,4:首席,5:明星
        switch (level) {
            case 0:
                shopGradeTV.setText("见习");
                break;
            case 1:
                shopGradeTV.setText("新晋");
                break;
            case 2:
                shopGradeTV.setText("专业");
                break;
            case 3:
                shopGradeTV.setText("高级");
                break;
            case 4:
                shopGradeTV.setText("首席");
                break;
            case 5:
                shopGradeTV.setText("明星");
                break;
        }
    }

    /**
     * Duration is shown in minutes. service_form "1" means at-home, "2" in-store and anything else
     * both; a null service_form throws on equals. Streets come only from the first stylist, and
     * with no stylists the three street rows are hidden.
     */
    private void bindService(BaseViewHolder helper, Product product) {
        if (product != null) {
            helper.setText(R.id.fuwutime, "时长：约 " + product.duration + " 分钟");

            if (product.service_form.equals("1")) {
                helper.setText(R.id.serverType, "【 上门服务 】");
            } else if (product.service_form.equals("2")) {
                helper.setText(R.id.serverType, "【 到店服务 】");
            } else {
                helper.setText(R.id.serverType, "【 上门服务/到店服务 】");
            }

            if (product.stylists != null && product.stylists.size() > 0) {
                bindStreets(helper, product.stylists.get(0).server_street_name);
            } else {
                helper.getView(R.id.streetNumberRL).setVisibility(View.GONE);
                helper.getView(R.id.streetNameRL).setVisibility(View.GONE);
                helper.getView(R.id.lookAllStreetRL).setVisibility(View.GONE);
            }
            helper.addOnClickListener(R.id.lookBt);
        }
    }

    /**
     * Kept so startBanner and stopBanner can reach the banner after binding.
     */
    private Banner banner;
    /**
     * Screen width in pixels, used for both sides of the banner and of each requested image; zero
     * until the banner is first bound.
     */
    private int bannerSize;

    /**
     * Runs only when images is a non-empty comma-separated URL string.
     */
    private void bindBanner(BaseViewHolder helper, ProductDetailMultipleItem item) {
        Product product = item.getProduct();
        if (product != null && !TextUtils.isEmpty(product.images)) {
            // The banner is made a square as wide as the screen, for example 1080 by 1080 pixels
            // on a 1080-pixel-wide display; the cast below needs the banner's context to be an
            // Activity.
            banner = helper.getView(R.id.banner);
            //获取屏幕宽度
            bannerSize = DisplayUtils.getScreenWidth((Activity) banner.getContext());
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            layoutParams.width = bannerSize;
            layoutParams.height = bannerSize;
            banner.setLayoutParams(layoutParams);

            //设置banner样式
            banner.setBannerStyle(1);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(6);

            // "a.jpg,b.jpg" gives two pages. Arrays.asList wraps the array as a fixed-size list,
            // so nothing can be added to or removed from imageUrls.
            String[] images = product.images.split(",");
            LogUtils.log("bzf", "product.images=" + product.images);
            imageUrls = Arrays.asList(images);
            //设置图片集合
            banner.setImages(imageUrls);

            // Pages are inflated from a layout so each is a SimpleDraweeView. displayImage casts
            // path to String and requests it as a bannerSize square.
            banner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
                @Override
                public ImageView createImageView(Context context) {
                    //通过layout.xml布局来创建对象，代替原始的创建方式
                    return (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.layout_product_detail_banner, null);
                }

                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    //加载一个正方形的图片
                    ImageLoader.loadSizedImageNoHierarchy((SimpleDraweeView) imageView, (String) path, bannerSize, bannerSize);
                }
            });

            banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The position indexes imageUrls as set by the latest bindBanner.
                    String url = imageUrls.get(position);
                    Activity context = (Activity) banner.getContext();

                    Bundle arguments = BigPhotoUtils.createArguments(banner, url);
                    Intent intent = new Intent(context, BigPhotoActivity.class);
                    intent.putExtras(arguments);
                    context.startActivity(intent);
                    //去掉activity打开关闭动画
                    context.overridePendingTransition(0, 0);
                }
            });
            //开始加载
            banner.start();
        }
    }

    /**
     * Counts every street across all groups but names only the first nine, each of the first eight
     * followed by 、. For 12 streets the text ends at the ninth name with no separator and the
     * count shows （12）; for 5 streets the text ends with a trailing 、. Groups with a null list are
     * skipped, and a null argument leaves all three rows untouched.
     */
    private void bindStreets(BaseViewHolder helper, List<ProductServiceStreet.ProductServiceStreetResult> street) {
        if (street != null) {
            int number = 0;
            StringBuilder sb = new StringBuilder();
            boolean isFirst = true;
            int i = 0;
            for (ProductServiceStreet.ProductServiceStreetResult serviceStreet : street) {
                List<ProductServiceStreet> serviceStreetList = serviceStreet.getData();
                if (serviceStreetList != null) {
                    number += serviceStreetList.size();
                    for (ProductServiceStreet streets : serviceStreetList) {
                        if (isFirst) {
                            // i counts visited streets; when i reaches 9, isFirst turns false, and
                            // from then on the loop only adds to number.
                            if (i < 8) {
                                sb.append(streets.getS_name()).append("、");
                            } else if (i == 8) {
                                sb.append(streets.getS_name());
                            } else {
                                isFirst = false;
                            }
                            i++;
                        }
                    }
                }
            }
            helper.getView(R.id.streetNumberRL).setVisibility(View.VISIBLE);
            helper.getView(R.id.streetNameRL).setVisibility(View.VISIBLE);
            helper.getView(R.id.lookAllStreetRL).setVisibility(View.VISIBLE);

            TextView streetNumberTV = helper.getView(R.id.streetNumberTV);
            TextView streetNameTV = helper.getView(R.id.streetNameTV);
            streetNumberTV.setText("（" + number + "）");
            streetNameTV.setText(sb.toString());
        }
    }

    /**
     * Zero until bindBanner has run with non-empty images.
     */
    public int getBannerSize() {
        return bannerSize;
    }

    /**
     * Types not listed bind nothing. Case 7 reads service_form from item.getProduct(), so an
     * order-notice item needs a non-null product, even though bindOrderNotice accepts a null shop
     * response.
     */
    protected void convertItem(BaseViewHolder helper, ProductDetailMultipleItem item) {
        switch (item.getItemType()) {
            case 0:
                bindBanner(helper, item);
                break;
            case 3:
                bindComments(helper, item.getProductCommentList(), item.getAll_comments_count());
                break;
            case 5:
                bindDetailWebView(helper, item.getProductId());
                break;
            case 7:
                bindOrderNotice(helper, item.getShopKnowResponse(), item.getProduct().service_form);
                break;
            case 1:
                bindProductInfo(helper, item.getProduct(), item.getServicePromiseList());
                break;

            case 2:
                bindService(helper, item.getProduct());
                break;

            case 6:
                bindRecommend(helper, item.getRecommendList());
                break;

            case 4:
                bindShop(helper, item.getProduct());
                break;
        }
    }

    /**
     * Does nothing until bindBanner has stored a banner; the same holds for stopBanner.
     */
    public void startBanner() {
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    public void stopBanner() {
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailMultipleItem item) {
        convertItem(helper, item);
    }
}
