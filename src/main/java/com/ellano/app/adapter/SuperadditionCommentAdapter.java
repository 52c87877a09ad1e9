/*
 * Binds follow-up comments: each row shows the comment text with its prefix tinted gray and, when
 * images exist, a three-column photo grid driven by a nested CommentPhotoAdapter. convert passes
 * each item to bindComment, which does nothing for a null item.
 */
package com.ellano.app.adapter;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.bean.SuperadditionComment;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.widget.SpaceDecoration;

import java.util.Arrays;

public class SuperadditionCommentAdapter extends BaseQuickAdapter<SuperadditionComment, BaseViewHolder> {

    /**
     * Text placed before every comment; the gray span covers exactly its length.
     */
    private String prefix = "";

    protected void bindComment(BaseViewHolder holder, SuperadditionComment item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.getComment())) {
                TextView ts = holder.getView(R.id.commentTV);
                SpannableString ss = new SpannableString(prefix + item.getComment());
                ForegroundColorSpan foreground = new ForegroundColorSpan(Color.parseColor("#666666"));
                ss.setSpan(foreground, 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ts.setText(ss);
            }
            RecyclerView rv = holder.getView(R.id.commentPhotoRV);
            if (TextUtils.isEmpty(item.getImages())) {
                rv.setVisibility(View.GONE);
            } else {
                // Images arrive as one comma-separated string, so "a,b" becomes two photos.
                String[] photos = item.getImages().split("\\,");
                rv.setVisibility(View.VISIBLE);
                rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 3));
                // The decoration is kept as the view's tag so a rebound holder doesn't add a
                // second 10dp spacing decoration. Without this check the gaps would grow on every
                // bind.
                if (!(rv.getTag() instanceof SpaceDecoration)) {
                    SpaceDecoration decoration = new SpaceDecoration(DisplayUtils.dip2px(rv.getContext(), 10f));
                    decoration.setPaddingStart(true);
                    decoration.setPaddingHeaderFooter(false);
                    decoration.setPaddingEdgeSide(false);
                    rv.addItemDecoration(decoration, 0);
                    rv.setTag(decoration);
                }
                // A new adapter replaces the old one on each bind, so a recycled row shows only
                // the current item's photos.
                rv.setAdapter(new CommentPhotoAdapter(Arrays.asList(photos)));
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, SuperadditionComment item) {
        bindComment(holder, item);
    }

    /**
     * Passes layout id 0 to the base. Being protected, it can only be called from subclasses or
     * from classes in this package.
     */
    protected SuperadditionCommentAdapter() {
        super(0);
    }
}
