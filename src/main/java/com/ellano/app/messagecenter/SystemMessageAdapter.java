/*
 * Renders system messages in a multi-layout list. Each SystemMessageItem's type (1, 2 or 3)
 * selects both a layout and a binder, and every binder finishes by filling the shared date, title
 * and content views. A null message leaves its row unbound.
 */
package com.ellano.app.messagecenter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.entity.SystemMessageResponse;
import com.ellano.app.utils.ImageLoader;

import java.util.List;

public class SystemMessageAdapter extends BaseMultiItemQuickAdapter {

	public SystemMessageAdapter(List data) {
		super(data);

		// item types: 1 = order, 2 = user, 3 = coupon
		addItemType(1, R.layout.item_multiple_sm_order);
		addItemType(2, R.layout.item_multiple_sm_user);
		addItemType(3, R.layout.item_multiple_sm_coupon);
	}

	private void convertUserMessage(BaseViewHolder helper, SystemMessageResponse.SystemMessage item) {
		if (item == null) {
			return;
		}
		bindCommonFields(helper, item);
	}

	private void convertCouponMessage(BaseViewHolder helper, SystemMessageResponse.SystemMessage item) {
		if (item == null) {
			return;
		}
		if (item.getPhoto() != null) {
			// The coupon amount is built from the photo field with a yuan sign prefix. When that
			// field is null, moneyTV keeps whatever text the recycled holder last had.
			helper.setText(R.id.moneyTV, "￥" + item.getPhoto());
		}
		bindCommonFields(helper, item);
	}

	private void convertOrderMessage(BaseViewHolder helper, SystemMessageResponse.SystemMessage item) {
		if (item == null) {
			return;
		}
		SimpleDraweeView thumbSDV = (SimpleDraweeView) helper.getView(R.id.thumbSDV);
		if (item.getPhoto() != null) {
			ImageLoader.loadAutoPlayImage(thumbSDV, item.getPhoto());
		}
		bindCommonFields(helper, item);
	}

	/**
	 * Writes an empty string for any null field so a recycled row never shows another message's
	 * date, title or content.
	 */
	private void bindCommonFields(BaseViewHolder helper, SystemMessageResponse.SystemMessage item) {
		if (item.getCreate_time() != null) {
			helper.setText(R.id.dateTV, item.getCreate_time());
		} else {
			helper.setText(R.id.dateTV, "");
		}

		if (item.getTitle() != null) {
			helper.setText(R.id.titleTV, item.getTitle());
		} else {
			helper.setText(R.id.titleTV, "");
		}

		if (item.getContent() != null) {
			helper.setText(R.id.contentTV, item.getContent());
		} else {
			helper.setText(R.id.contentTV, "");
		}
	}

	/**
	 * Dispatches on the type fixed in SystemMessageItem; a type outside 1 to 3 leaves the row
	 * untouched.
	 */
	protected void convertItem(BaseViewHolder helper, SystemMessageItem item) {
		int type = item.getItemType();

		switch (type) {
			case 1:
				convertOrderMessage(helper, item.getMessage());
				break;

			case 2:
				convertUserMessage(helper, item.getMessage());
				break;

			case 3:
				convertCouponMessage(helper, item.getMessage());
				break;

			default:
				break;
		}
	}

	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		// The base adapter is raw-typed, so each element is cast here; a list element that is not
		// a SystemMessageItem throws ClassCastException.
		convertItem(helper, (SystemMessageItem) item);
	}
}
