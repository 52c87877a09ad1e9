/*
 * Backs the photo-picking grid of the comment entry. The data list holds local file paths followed
 * by one trailing placeholder. The last cell is drawn as the add tile with a counter, while other
 * cells show the picked image and a delete button. Inserts refresh the last cell so the counter
 * follows the count.
 */
package com.ellano.app.appraise;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ImageLoader;

import java.util.List;

/**
 * 相册图片
 */
public class AppraisePhotoAdapter extends BaseQuickAdapter {
    /**
     * Includes the add tile, so the usable limit is one less: 6 photos.
     */
    private int maxPhotoCount=7;

    public AppraisePhotoAdapter(List<String> data) {
        super(R.layout.item_appraise_photo, data);
    }

    public int getMaxPhotoCount() {
        return maxPhotoCount;
    }

    public void insertPhoto(int position, String path) {
        super.addData(position, path);
        // The last cell is refreshed because its counter text depends on the list size.
        notifyItemChanged(getData().size() - 1);
    }

    public void appendPhoto(String path) {
        super.addData(path);
        notifyItemChanged(getData().size() - 1);
    }

    protected void bindPhoto(final BaseViewHolder holder, String path) {
        SimpleDraweeView draweeView = holder.getView(R.id.praisePhotoSDV);
        ImageButton deletePhptoIB = holder.getView(R.id.deletePhptoIB);
        TextView addPhotoTV = holder.getView(R.id.addPhotoTV);
        if (holder.getAdapterPosition() == getData().size() - 1) {
            deletePhptoIB.setVisibility(View.GONE);
            addPhotoTV.setVisibility(View.VISIBLE);
            // When only the placeholder is present, the cell shows the add-photo label; otherwise
            // the counter excludes the placeholder, e.g. 3 entries give "2/6".
            if(getData().size()<=1){
                addPhotoTV.setText(addPhotoTV.getResources().getString(R.string.add_photo));
            }else {
                addPhotoTV.setText((getData().size()-1)+"/"+(maxPhotoCount-1));
            }
            String packageName = draweeView.getContext().getPackageName();
            ImageLoader.loadRoundedImage(draweeView, DisplayUtils.dpToPx(draweeView.getContext(), 5.0F), "res://" + packageName + "/2131231059");
        } else {
            deletePhptoIB.setVisibility(View.VISIBLE);
            addPhotoTV.setVisibility(View.GONE);
            ImageLoader.loadRoundedImage(draweeView, DisplayUtils.dpToPx(draweeView.getContext(), 5.0F), "file://" + path);
            // The position is read at click time, since earlier removals shift this row's index.
            holder.getView(R.id.deletePhptoIB).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public void addData(int position, Object data) {
        insertPhoto(position, (String) data);
    }

    @Override
    public void addData(Object data) {
        appendPhoto((String) data);
    }

    /**
     * 数据绑定
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        String s = (String) item;
        bindPhoto(helper, s);
    }


}
