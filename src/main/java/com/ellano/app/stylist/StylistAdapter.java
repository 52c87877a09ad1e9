package com.ellano.app.stylist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.entity.TodayStylist;
import com.ellano.app.utils.ImageLoader;
import com.ellano.app.utils.LogUtils;

import java.util.List;

/**
 * Binds each TodayStylist to one item_stylist cell of the two-column grid.
 */
public class StylistAdapter extends BaseQuickAdapter<TodayStylist, BaseViewHolder> {

	public StylistAdapter(List<TodayStylist> data) {
		super(R.layout.item_stylist, data);
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, TodayStylist todayStylist) {
		bindStylist(baseViewHolder, todayStylist);
	}

	/**
	 * Sets avatar, nickname and level. levelTV is cleared when the level name is null.
	 */
	protected void bindStylist(BaseViewHolder holder, TodayStylist stylist) {
		SimpleDraweeView avatarSDV = holder.getView(R.id.avatarSDV);
		String url = stylist.getUser_img();
		if (url != null) {
			// relative paths are served from the image host
			if (!url.contains("http:") && !url.contains("https:")) {
				url = "http://image.cdn.example//upload" + url;
			}
			// A url containing "http:" or "https:" is loaded as given. Any other url is loaded with the
			// host prefix added.
			ImageLoader.loadImage(avatarSDV, url);
		} else {
			ImageLoader.loadImage(avatarSDV, url);
		}
		LogUtils.log("bzf", url);
		holder.setText(R.id.nameTV, "" + stylist.getNick());

		if (stylist.getLevel_name() != null) {
			holder.setText(R.id.levelTV, stylist.getLevel_name());
		} else {
			holder.setText(R.id.levelTV, "");
		}
	}
}
