/*
 * Renders the home screen list. Each row is a HomeItemEntity whose type, 1 to 5, picks a layout
 * and a binder: banner with category buttons, a single advert, a horizontal hot list, a two-column
 * stylist grid, and three category grids. convert casts each row, and bindItem dispatches on the
 * type. The binders build nested adapters into fields, and most of them reuse those adapters on
 * later binds. Clicks open store, product or advert screens through openLink or direct intents,
 * using the context field that only bindBanner assigns. startBanner and stopBanner control the
 * carousel that was bound last.
 */
package com.ellano.app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.activity.AdDetailActivity;
import com.ellano.app.base.EllanoApplication;
import com.ellano.app.entity.HomeResponse;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.store.NewStoreDetailActivity;
import com.ellano.app.stylist.StylistListActivity;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ImageLoader;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.widget.LinearSpaceDecoration;
import com.youth.banner.Banner;

import java.util.List;

public class HomeMultipleAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Carousel from the most recent banner bind; startBanner and stopBanner act on it and do
     * nothing before the first bind.
     */
    private Banner banner;
    /**
     * Replaced with a new instance on every stylist bind, unlike the adapters below.
     */
    private HotStylistAdapter hotStylistAdapter;
    /**
     * The hot list, make-up, beauty-tubes and half-ever adapters are created on the first bind of
     * their section and afterwards only receive new lists.
     */
    private HotlistAdapter hotlistAdapter;
    private HomeMakeUpAdapter makeUpAdapter;
    private HomeBeautyTubesAdapter beautyTubesAdapter;
    private HomeHalfEverAdapter halfEverAdapter;
    /**
     * Context read by the click handlers at click time; assigned only in bindBanner, from a view
     * in the banner row.
     */
    private Context context;
    /**
     * Computed in bindBanner and read again by the carousel image loader, so each slide image is
     * requested at the view's size.
     */
    private int bannerWidth;
    private int bannerHeight;
    /**
     * Width-to-height ratio of 1.875; a screen 1080 px wide gives a banner 576 px high.
     */
    private double bannerRatio = 750.0 / 400.0;

    /**
     * Registers one layout per row type; bindItem's switch uses the same numbers 1 to 5, so a new
     * type needs an entry here and a case there.
     */
    public HomeMultipleAdapter(List data) {
        super(data);
        addItemType(1, R.layout.multiple_home_item1); //banner
        addItemType(2, R.layout.multiple_home_item2); //广告
        addItemType(3, R.layout.multiple_home_item3); //热榜
        addItemType(4, R.layout.multiple_home_item4); //推荐造型师
        addItemType(5, R.layout.multiple_home_item5); //分类推荐
    }

    /**
     * Shows only the first advert entry and routes its click by ad_type: 1 goes through openLink,
     * 2 parses the link as an integer store id, 3 passes the link as a product id string, and any
     * other type does nothing.
     */
    private void bindAdvert(BaseViewHolder helper, HomeResponse.AdvertBean advert) {
        SimpleDraweeView sdv = helper.getView(R.id.sdv);
        // A null or empty advert list leaves the image and any earlier click listener on this
        // recycled view as they were.
        if (advert != null && advert.getData() != null && advert.getData().size() > 0) {
            final HomeResponse.AdvertBean.Advert item = (HomeResponse.AdvertBean.Advert) advert.getData().get(0);
            if (item != null) {
                ImageLoader.loadAutoPlayImage(sdv, item.getImage());
            }
            sdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.getAd_type() == 1) { //外链
                        openLink(item.getLink(), context);
                    } else if (item.getAd_type() == 2) { //店铺
                        Intent i = new Intent(context, NewStoreDetailActivity.class);
                        i.putExtra("storeId", Integer.valueOf(item.getLink()));
                        context.startActivity(i);
                    } else if (item.getAd_type() == 3) { //产品
                        Intent i = new Intent(context, NewProductDetailActivity.class);
                        i.putExtra("product_id", item.getLink());
                        context.startActivity(i);
                    }
                }
            });

        }
    }

    /**
     * Builds a fresh two-column grid adapter on every bind; a tapped card sends its stylist's id
     * as storeId to the store detail screen, and the more button opens the stylist list with type
     * 1.
     */
    private void bindHotStylist(BaseViewHolder helper, HomeResponse.HotStyBean hotStyBean) {
        if (hotStyBean != null && hotStyBean.getData() != null) {
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
            hotStylistAdapter = new HotStylistAdapter(hotStyBean.getData());
            recyclerView.setAdapter(hotStylistAdapter);
            hotStylistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the item from the field, which holds the adapter created in the latest
                    // bind, rather than from the callback's adapter argument.
                    HomeResponse.HotStyBean.HotSty hotSty = (HomeResponse.HotStyBean.HotSty) hotStylistAdapter.getData().get(position);
                    if (hotSty != null && hotSty.getStylist() != null) {
                        HomeResponse.HotStyBean.HotSty.StylistBean stylist = hotSty.getStylist();
                        if (stylist != null) {
                            int id = stylist.getId();
                            Intent intent = new Intent(context, NewStoreDetailActivity.class);
                            intent.putExtra("storeId", id);
                            context.startActivity(intent);
                        }
                    }
                }
            });

            // The more button is wired only when stylist data exists.
            View moreIB = helper.getView(R.id.moreIB);
            moreIB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, StylistListActivity.class);
                    i.putExtra("type", 1);
                    context.startActivity(i);
                }
            });
        }
    }

    /**
     * The layout manager, spacing decoration and click routing are attached only on the first
     * bind; the null check keeps later binds from adding another decoration, because
     * addItemDecoration adds one each time it is called.
     */
    private void bindHotlist(BaseViewHolder helper, HomeResponse.HotlistBean hotlistBean) {
        if (hotlistBean != null && hotlistBean.getData() != null) {
            // An empty title leaves the title view's current text.
            if (!TextUtils.isEmpty(hotlistBean.getTitle())) {
                helper.setText(R.id.hostTitleTV, hotlistBean.getTitle());
            }
            List<HomeResponse.HotlistBean.Hotlist> hotlists = hotlistBean.getData();
            if (hotlistAdapter == null) {
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setHasFixedSize(true);
                hotlistAdapter = new HotlistAdapter(hotlists);
                recyclerView.setAdapter(hotlistAdapter);
                // Spacing of 10 dp, converted to pixels for the screen's density.
                recyclerView.addItemDecoration(new LinearSpaceDecoration(hotlistAdapter, DisplayUtils.dp2px(recyclerView.getContext(), 10), 0));
                hotlistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeResponse.HotlistBean.Hotlist hotlist = (HomeResponse.HotlistBean.Hotlist) hotlistAdapter.getData().get(position);
                        // A tapped item is routed only when it has a product attached, though the
                        // routing itself uses just the item's ad_type and link, with the same
                        // scheme as adverts.
                        if (hotlist != null && hotlist.getProduct() != null) {
                            if (hotlist.getAd_type() == 1) { //外链
                                openLink(hotlist.getLink(), context);
                            } else if (hotlist.getAd_type() == 2) { //店铺
                                Intent i = new Intent(context, NewStoreDetailActivity.class);
                                i.putExtra("storeId", Integer.valueOf(hotlist.getLink()));
                                context.startActivity(i);
                            } else if (hotlist.getAd_type() == 3) { //产品
                                Intent i = new Intent(context, NewProductDetailActivity.class);
                                i.putExtra("product_id", hotlist.getLink());
                                context.startActivity(i);
                            }
                        }
                    }
                });
            } else {
                // Later binds keep the existing adapter and hand it the new list.
                hotlistAdapter.setNewData(hotlists);
            }

        }
    }

    //半永久
    private void bindHalfEver(final BaseViewHolder helper, HomeResponse.Type128Bean type128Bean) {
        // Type 128 section: a title, at most three items in a three-column grid, and a
        // product-detail click per item. The three category binders share this pattern and run one
        // after another on the same row holder.
        if (type128Bean != null) {
            if (!TextUtils.isEmpty(type128Bean.getTitle())) {
                helper.setText(R.id.halfEverTV, type128Bean.getTitle());
            }
            List halfEvers = type128Bean.getData();
            // subList gives a view of the first three items, so a list of five shows one full row
            // of three; lists of three or fewer, and null, pass through unchanged.
            if (halfEvers != null && halfEvers.size() > 3) {
                halfEvers = halfEvers.subList(0, 3);
            }
            if (halfEverAdapter == null) {
                RecyclerView recyclerView = helper.getView(R.id.halfEverRV);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 3);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setHasFixedSize(true);
                halfEverAdapter = new HomeHalfEverAdapter(halfEvers);
                recyclerView.setAdapter(halfEverAdapter);
            } else {
                halfEverAdapter.setNewData(halfEvers);
            }

            // The listener is set again on every bind, replacing the previous one, and reads the
            // tapped item from the adapter field at click time.
            halfEverAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HomeResponse.Type128Bean.HalfEver data = (HomeResponse.Type128Bean.HalfEver) halfEverAdapter.getData().get(position);
                    if (data != null && data.getProduct() != null) {
                        final HomeResponse.Type1Bean.MakeUp.ProductBean product = data.getProduct();
                        Intent intent = new Intent(context, NewProductDetailActivity.class);
                        // The product id goes out as a string, the same form the link-based
                        // product routes put.
                        intent.putExtra("product_id", String.valueOf(product.getId()));
                        context.startActivity(intent);
                    }
                }
            });

            // Clicks on the more button are delivered to this adapter's item-child click callback
            // instead of being handled here.
            helper.addOnClickListener(R.id.moreHalfEverIB);

        }
    }

    //化妆
    private void bindMakeUp(final BaseViewHolder helper, HomeResponse.Type1Bean type1Bean) {
        // Same three-item grid pattern as bindHalfEver, for the type 1 section, with its own views
        // and adapter field.
        if (type1Bean != null) {
            if (!TextUtils.isEmpty(type1Bean.getTitle())) {
                helper.setText(R.id.titleTV, type1Bean.getTitle());
            }
            List makeUps = type1Bean.getData();
            if (makeUps != null && makeUps.size() > 3) {
                makeUps = makeUps.subList(0, 3);
            }
            if (makeUpAdapter == null) {
                RecyclerView recyclerView = helper.getView(R.id.makeUpRV);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 3);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setHasFixedSize(true);
                makeUpAdapter = new HomeMakeUpAdapter(makeUps);
                recyclerView.setAdapter(makeUpAdapter);
            } else {
                makeUpAdapter.setNewData(makeUps);
            }

            makeUpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HomeResponse.Type1Bean.MakeUp data = (HomeResponse.Type1Bean.MakeUp) makeUpAdapter.getData().get(position);
                    if (data != null && data.getProduct() != null) {
                        final HomeResponse.Type1Bean.MakeUp.ProductBean product = data.getProduct();
                        Intent intent = new Intent(context, NewProductDetailActivity.class);
                        intent.putExtra("product_id", String.valueOf(product.getId()));
                        context.startActivity(intent);
                    }
                }
            });

            helper.addOnClickListener(R.id.moreMakeUpIB);

        }
    }

    //美睫
    private void bindBeautyTubes(final BaseViewHolder helper, HomeResponse.Type64Bean type64Bean) {
        // Same pattern for the type 64 section; its items carry a product of the type 1 product
        // class, which is opened by id.
        if (type64Bean != null) {
            if (!TextUtils.isEmpty(type64Bean.getTitle())) {
                helper.setText(R.id.ciliaTV, type64Bean.getTitle());
            }

            List beautyTubes = type64Bean.getData();
            if (beautyTubes != null && beautyTubes.size() > 3) {
                beautyTubes = beautyTubes.subList(0, 3);
            }
            if (beautyTubesAdapter == null) {
                RecyclerView recyclerView = helper.getView(R.id.ciliaRV);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 3);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setHasFixedSize(true);
                beautyTubesAdapter = new HomeBeautyTubesAdapter(beautyTubes);
                recyclerView.setAdapter(beautyTubesAdapter);
            } else {
                beautyTubesAdapter.setNewData(beautyTubes);
            }

            beautyTubesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HomeResponse.Type64Bean.BeautyTubes data = (HomeResponse.Type64Bean.BeautyTubes) beautyTubesAdapter.getData().get(position);
                    if (data != null && data.getProduct() != null) {
                        final HomeResponse.Type1Bean.MakeUp.ProductBean product = data.getProduct();
                        Intent intent = new Intent(context, NewProductDetailActivity.class);
                        intent.putExtra("product_id", String.valueOf(product.getId()));
                        context.startActivity(intent);
                    }
                }
            });

            helper.addOnClickListener(R.id.moreCiliaIB);

        }
    }


    /**
     * A type 5 row shows three sections at once, so all three binders run on the same holder; each
     * skips its views when its section is null.
     */
    private void bindSections(BaseViewHolder helper, HomeResponse response) {
        bindMakeUp(helper, response.getType_1());
        bindBeautyTubes(helper, response.getType_64());
        bindHalfEver(helper, response.getType_128());
    }

    /**
     * Links containing detail/shopping open the store detail screen; any other link is passed
     * unchanged to the advert detail screen.
     */
    private void openLink(String link, Context context) {
        if (link.contains("detail/shopping")) { //跳店铺
            Intent intent = new Intent(context, NewStoreDetailActivity.class);
            // Example: "detail/shopping/12?k=7" gives "12?k=7" here. storeId 12 is the link's last
            // path segment, and 7 is stored in plid.
            String storeId = link.substring(link.lastIndexOf("/") + 1);
            //形如 detail/shopping/{storeId}?{key}={value}，跳转时保存value
            String[] strings = storeId.split("\\?");
            // The store id comes from the parsed URI's last path segment, which excludes the
            // query; for detail/shopping/12?k=7 that is 12.
            intent.putExtra("storeId", Integer.valueOf(Uri.parse(link).getLastPathSegment()));
            // Only a query part triggers the plid update; without one, plid is left untouched.
            if (strings.length > 1) {
                try {
                    String s1 = strings[1];
                    // Takes the text after the first "="; for k=7&x=1 that is 7&x, which fails to
                    // parse, is caught and leaves plid unchanged, as does a query with no "=".
                    String[] strings1 = s1.split("=");
                    EllanoApplication.getInstance().plid = Integer.valueOf(strings1[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The store screen starts whether or not the plid parse succeeded.
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, AdDetailActivity.class);
            intent.putExtra("adLink", link);
            context.startActivity(intent);
        }
    }

    //顶部的轮播
    private void bindBanner(BaseViewHolder helper, HomeResponse response) {
        // Binds the whole banner row: it sizes the carousel to the screen width, feeds it slides
        // and starts it, fills up to five category buttons, registers their clicks and records the
        // context used by the click handlers.
        final HomeResponse.ShufflingBean shufflingBean = response.getShuffling();
        banner = helper.getView(R.id.bannerView);
        // Casts the banner's context to Activity to measure the screen.
        bannerWidth = DisplayUtils.getScreenWidth((Activity) banner.getContext());
        // The double result is truncated: a width of 1000 gives 533.33, stored as 533.
        bannerHeight = (int) (bannerWidth / bannerRatio);
        LogUtils.log("bzf", "bannerWidth=" + bannerWidth + ",bannerHeight=" + bannerHeight);
        //动态替换宽高
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = bannerWidth;
        layoutParams.height = bannerHeight;
        banner.setLayoutParams(layoutParams);
        //设置banner组件
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        // Auto-play interval of 5000 ms.
        banner.setDelayTime(5000);
        if (shufflingBean != null && shufflingBean.getData() != null) {
            final List<HomeResponse.ShufflingBean.Banner> banners = shufflingBean.getData();
            // Each slide view is inflated from a layout and cast to SimpleDraweeView, so that
            // layout's root must be one.
            banner.setImages(banners).setImageLoader(new com.youth.banner.loader.ImageLoader() {
                @Override
                public ImageView createImageView(Context context) {
                    return (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.layout_home_banner, null);
                }

                @Override
                public void displayImage(Context context, Object o, ImageView imageView) {
                    // A null slide leaves its image view unchanged.
                    HomeResponse.ShufflingBean.Banner banner = (HomeResponse.ShufflingBean.Banner) o;
                    SimpleDraweeView draweeView = (SimpleDraweeView) imageView;
                    if (banner != null) {
                        // Requests the image at the banner's computed width and height.
                        ImageLoader.loadSizedImageNoHierarchy(draweeView, banner.getImage(), bannerWidth, bannerHeight);
                    }
                }

            });

            banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Looks up the slide in the list captured at this bind; the click is routed by
                    // ad_type in the same way as the advert row.
                    final HomeResponse.ShufflingBean.Banner banner = banners.get(position);
                    // Takes the context from the current banner field at click time rather than
                    // from the context field.
                    final Context context = HomeMultipleAdapter.this.banner.getContext();
                    LogUtils.log("bzf", "OnBannerClick--position=" + position + ",adType=" + banner.getAd_type());
                    if (banner.getAd_type() == 1) { //外链
                        openLink(banner.getLink(), context);
                    } else if (banner.getAd_type() == 2) { //店铺
                        Intent i = new Intent(context, NewStoreDetailActivity.class);
                        i.putExtra("storeId", Integer.valueOf(banner.getLink()));
                        context.startActivity(i);
                    } else if (banner.getAd_type() == 3) { //产品
                        Intent i = new Intent(context, NewProductDetailActivity.class);
                        i.putExtra("product_id", banner.getLink());
                        context.startActivity(i);
                    }
                }
            });

        }

        // start comes after all settings and images are set, because it builds the slides from
        // them; it also runs when no slide data came back.
        banner.start();

        //下面按钮区
        HomeResponse.TypeConfResponse typeConfResponse = response.getType_conf();
        // Entries 0 to 4 fill fixed slots in order: makeUp, cilia, halfEver, beautyClinic and
        // train. A list of three fills only the first three and leaves the rest as they were, and
        // entries past the fifth are ignored.
        if (typeConfResponse != null && typeConfResponse.getData() != null && typeConfResponse.getData().size() > 0) {
            List<HomeResponse.TypeConfResponse.TypeConf> typeConfData = typeConfResponse.getData();
            HomeResponse.TypeConfResponse.TypeConf typeConf1 = typeConfData.get(0);
            if (typeConf1 != null) {
                SimpleDraweeView makeUpSDV = helper.getView(R.id.makeUpSDV);
                ImageLoader.loadAutoPlayImage(makeUpSDV, typeConf1.getImage());
                if (typeConf1.getTitle() != null) {
                    helper.setText(R.id.makeUpTV, typeConf1.getTitle());
                }
            }
            // Each size check keeps get from indexing past a short list.
            HomeResponse.TypeConfResponse.TypeConf typeConf2 = typeConfData.size() > 1 ? typeConfData.get(1) : null;
            if (typeConf2 != null) {
                SimpleDraweeView ciliaSDV = helper.getView(R.id.ciliaSDV);
                ImageLoader.loadAutoPlayImage(ciliaSDV, typeConf2.getImage());
                if (typeConf2.getTitle() != null) {
                    helper.setText(R.id.ciliaTV, typeConf2.getTitle());
                }
            }
            HomeResponse.TypeConfResponse.TypeConf typeConf3 = typeConfData.size() > 2 ? typeConfData.get(2) : null;
            if (typeConf3 != null) {
                SimpleDraweeView halfEverSDV = helper.getView(R.id.halfEverSDV);
                ImageLoader.loadAutoPlayImage(halfEverSDV, typeConf3.getImage());
                if (typeConf3.getTitle() != null) {
                    helper.setText(R.id.halfEverTV, typeConf3.getTitle());
                }
            }
            HomeResponse.TypeConfResponse.TypeConf typeConf4 = typeConfData.size() > 3 ? typeConfData.get(3) : null;
            if (typeConf4 != null) {
                SimpleDraweeView beautyClinicSDV = helper.getView(R.id.beautyClinicSDV);
                ImageLoader.loadAutoPlayImage(beautyClinicSDV, typeConf4.getImage());
                if (typeConf4.getTitle() != null) {
                    helper.setText(R.id.beautyClinicTV, typeConf4.getTitle());
                }
            }
            HomeResponse.TypeConfResponse.TypeConf typeConf5 = typeConfData.size() > 4 ? typeConfData.get(4) : null;
            if (typeConf5 != null) {
                SimpleDraweeView trainSDV = helper.getView(R.id.trainSDV);
                ImageLoader.loadAutoPlayImage(trainSDV, typeConf5.getImage());
                if (typeConf5.getTitle() != null) {
                    helper.setText(R.id.trainTV, typeConf5.getTitle());
                }
            }
        }

        // The context field is set only here, so the advert, hot list, stylist and category click
        // handlers rely on a banner row having been bound before they are clicked.
        context = helper.getView(R.id.makeUpLL).getContext();
        // Category button clicks go to this adapter's item-child click callback.
        helper.addOnClickListener(R.id.makeUpLL);
        helper.addOnClickListener(R.id.ciliaLL);
        helper.addOnClickListener(R.id.halfEverLL);
        helper.addOnClickListener(R.id.beautyClinicLL);
        helper.addOnClickListener(R.id.trainLL);
    }

    /**
     * Resumes auto-play of the carousel bound last; does nothing before the banner row has been
     * bound.
     */
    public void startBanner() {
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    /**
     * Pauses auto-play of the carousel bound last, if there is one.
     */
    public void stopBanner() {
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every row must be a HomeItemEntity, or this cast throws.
        HomeItemEntity itemEntity = (HomeItemEntity) item;
        bindItem(helper, itemEntity);
    }

    /**
     * Dispatches on the row type to the matching binder; a row with no response, or with a type
     * outside 1 to 5, binds nothing and keeps the recycled views unchanged.
     */
    protected void bindItem(BaseViewHolder helper, HomeItemEntity item) {
        HomeResponse response = item.getResponse();
        if (response != null) {
            switch (item.getItemType()) {
                case 1: //banner
                    bindBanner(helper, response);
                    break;
                case 2: //广告
                    bindAdvert(helper, response.getAdvert());
                    break;
                case 3: //热榜
                    bindHotlist(helper, response.getHotlist());
                    break;
                case 4: //推荐造型师
                    bindHotStylist(helper, response.getHot_sty());
                    break;
                case 5: //分类推荐
                    bindSections(helper, response);
                    break;
                default:
                    break;
            }
        }
    }


}
