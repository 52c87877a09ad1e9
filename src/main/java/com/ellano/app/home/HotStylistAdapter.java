/*
 * Binds one hot-stylist card per item: its image, the stylist's level name and real name, and a
 * skill line built from the stylist's comma-separated type codes.
 */
package com.ellano.app.home;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.entity.HomeResponse;
import com.ellano.app.utils.ImageLoader;

import java.util.List;

public class HotStylistAdapter extends BaseQuickAdapter {

    public HotStylistAdapter(List data){
        super(R.layout.item_home_hot_stylist,data);
    }

    /**
     * Maps a numeric type code to its label; any code not listed, such as 2, gives the default
     * label.
     */
    private String typeName(int type) {
        String name;
        switch (type) {
            case 1:
                name = "化妆";
                break;
            case 64:
                name = "美睫";
                break;
            case 128:
                name = "半永久";
                break;
            case 2048:
                name = "医美";
                break;
            case 512:
                name = "培训";
                break;
            case 2069:
                name = "互动";
                break;
            default:
                name = "其他";
                break;
        }
        return name;
    }

    /**
     * The three texts are cleared first, so a recycled card does not keep the previous stylist's
     * values when the stylist or one of its fields is null.
     */
    protected void bindStylist(BaseViewHolder helper, HomeResponse.HotStyBean.HotSty item){
        if (item != null) {
            SimpleDraweeView sdv = helper.getView(R.id.sdv);
            ImageLoader.loadImage(sdv, item.getImage());
            HomeResponse.HotStyBean.HotSty.StylistBean stylist = item.getStylist();
            helper.setText(R.id.gradeTV, "");
            helper.setText(R.id.nameTV, "");
            helper.setText(R.id.skillTV, "");
            if (stylist != null) {
                if (stylist.getLevel_name() != null) {
                    helper.setText(R.id.gradeTV, stylist.getLevel_name());
                } else {
                    helper.setText(R.id.gradeTV, "");
                }
                if (stylist.getReal_name() != null) {
                    helper.setText(R.id.nameTV, stylist.getReal_name());
                } else {
                    helper.setText(R.id.nameTV, "");
                }
                helper.setText(R.id.skillTV, "");
                //专业
                if (!TextUtils.isEmpty(stylist.getType())) {
                    String typeStr = stylist.getType();
                    // Codes 1,64 give 化妆/美睫, with a slash after every non-empty code except the
                    // last. Empty parts are skipped, so 1,,64 gives the same text. 64, splits to a
                    // single part because split drops trailing empty strings, giving 美睫.
                    String[] types = typeStr.split(",");
                    // A string of only commas splits to zero parts, which leaves the skill text
                    // blank.
                    if (types.length > 0) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("");
                        for (int i = 0; i < types.length; i++) {
                            String s = types[i];
                            if (!TextUtils.isEmpty(s)) {
                                sb.append(typeName(Integer.valueOf(s)));
                                if (i < types.length - 1) {
                                    sb.append("/");
                                }
                            }
                        }
                        helper.setText(R.id.skillTV, sb.toString());
                    }
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindStylist(helper,(HomeResponse.HotStyBean.HotSty) item);
    }
}
