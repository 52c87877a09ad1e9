/*
 * Binds a list of UserComment items to rows of a comment list, one row per item. getView inflates
 * a row once, finds its child views through initView into a ViewHolder kept as the row's tag, and
 * then setView fills that holder from the comment at the row's position on every bind, recycled
 * rows included. setView masks or replaces the nickname, shows or hides the text, photo grid and
 * reply block per comment, and calls showStarForScore to turn a score of 1 to 5 into visible star
 * images. setDataChange swaps the whole list and asks the list to redraw.
 */
package com.ellano.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.bean.UserComment;

import java.util.ArrayList;

/** 评价列表的adapter */
public class AppraisalListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<UserComment> comments;
    /**
     * Holds the photos of the row last bound. setView gives each row its own new list.
     */
    private ArrayList<String> parentCommPhotoUrls = new ArrayList<String>();
    /**
     * Adapter for the photo grid of the most recently bound row; setView replaces it whenever a
     * row has images.
     */
    ParentCommentPhotoAdapter parentCommPhotoAdapter;

    /**
     * Keeps the given list itself; getCount and getItem read it directly, so it must not be null.
     */
    public AppraisalListAdapter(Context context, ArrayList<UserComment> comments) {
        mContext = context;
        this.comments = comments;// 评价实体类的list集合
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the list reference rather than copying items, then notifyDataSetChanged makes the
     * list call getView again for its visible rows.
     */
    public void setDataChange(ArrayList<UserComment> appraisals) {
        this.comments = appraisals;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views looked up once; otherwise the holder saved in the tag is reused and the lookups
        // are skipped.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.list_item_appraisal, null);
            viewHolder = new ViewHolder();
            initView(convertView, viewHolder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Runs for both new and recycled rows, so every view it touches has to be set in every
        // branch or values from the previous row would stay on screen.
        setView(viewHolder, position);
        return convertView;
    }

    class ViewHolder {
        TextView mUserNick, mCommentTime, mContents, mScore;
        ImageView mUserImg;// 用户头像
        ImageView mStar1, mStar2, mStar3, mStar4, mStar5;// 评分星星
        LinearLayout mLayout;// 星星的父类
        GridView mGridView;// 父评论晒图
        View mDividerView;
        RelativeLayout mChildCommLayout;// 子评论
        TextView mChildCommContent,mChildCommTime; // 子评论内容 、 子评论时间
    }

    // 实例化view
    private void initView(View convertView, ViewHolder viewHolder) {
        viewHolder.mUserNick = (TextView) convertView.findViewById(R.id.user_nick);// 用户昵称
        viewHolder.mCommentTime = (TextView) convertView.findViewById(R.id.comment_time); // 用户评论时间
        viewHolder.mContents = (TextView) convertView.findViewById(R.id.comment_contents); // 用户评论内容
        viewHolder.mUserImg = (ImageView) convertView.findViewById(R.id.user_img); // 用户头像
        viewHolder.mScore = (TextView) convertView.findViewById(R.id.score);// 星星的分值

        viewHolder.mDividerView = convertView.findViewById(R.id.divider_view);// 横向分割线
        viewHolder.mGridView = (GridView) convertView.findViewById(R.id.comment_photo);// 父评论晒图

        // 子评论
        viewHolder.mChildCommLayout = (RelativeLayout) convertView.findViewById(R.id.child_comm_layout);
        viewHolder.mChildCommContent = (TextView) convertView.findViewById(R.id.child_comments_content);// 子评论内容
        viewHolder.mChildCommTime = (TextView) convertView.findViewById(R.id.child_comments_time);// 子评论的时间

        viewHolder.mLayout = (LinearLayout) convertView.findViewById(R.id.rating_layout);
        viewHolder.mStar1 = (ImageView) convertView.findViewById(R.id.star1);// 第一颗星星

        viewHolder.mStar2 = (ImageView) convertView.findViewById(R.id.star2);// 第二颗星星

        viewHolder.mStar3 = (ImageView) convertView.findViewById(R.id.star3);// 第三颗星星

        viewHolder.mStar4 = (ImageView) convertView.findViewById(R.id.star4);// 第四颗星星

        viewHolder.mStar5 = (ImageView) convertView.findViewById(R.id.star5);// 第五颗星星
    }

    // 赋值
    private void setView(ViewHolder viewHolder, int position) {
        UserComment mComment = comments.get(position);
        // An is_show of 0 hides the commenter: a fixed nickname and the default avatar replace the
        // real name and avatar.
        if (mComment.is_show == 0) {
            viewHolder.mUserNick.setText("俏小喵");// 设置昵称为默认值
            viewHolder.mUserImg.setImageResource(R.drawable.default_img); // 设置头像的默认图片
        } else {

            // 11位的用户名只显示前3位和后3位，中间用***代替
            String user_name = mComment.user_name;
            // Only names of exactly 11 characters are masked, keeping the first and last three, so
            // abcdefghijk becomes abc***ijk; any other length is shown as is. The name must be
            // non-null on this branch.
            if (user_name.length() == 11) {
                String start = user_name.substring(0, 3);
                String end = user_name.substring(user_name.length() - 3, user_name.length());
                viewHolder.mUserNick.setText(start + "***" + end);
            } else {
                viewHolder.mUserNick.setText(mComment.user_name);// 设置昵称为真实的用户名称
            }

            loadImage(mComment.avatar, viewHolder.mUserImg);
        }
        viewHolder.mCommentTime.setText(mComment.created_at);// 设置评论时间为真实评论时间
        // A null or empty comment hides both the text and the divider; the else branch makes both
        // visible again because the row may be recycled from one that hid them.
        if (TextUtils.isEmpty(mComment.comment)) {
            viewHolder.mContents.setVisibility(View.GONE);
            viewHolder.mDividerView.setVisibility(View.GONE);
        } else {
            viewHolder.mContents.setVisibility(View.VISIBLE);
            viewHolder.mDividerView.setVisibility(View.VISIBLE);
            viewHolder.mContents.setText(mComment.comment);// 评论内容
        }
        String imagesStr = mComment.images;
        // 防止图片数组重叠
        parentCommPhotoUrls = new ArrayList<String>();
        if (!TextUtils.isEmpty(imagesStr)) {
            viewHolder.mGridView.setVisibility(View.VISIBLE);
            // The images field is a comma separated list of names; each is appended to a fixed
            // upload base to form one grid entry, so a,b gives two entries.
            String[] arr = imagesStr.split(",");
            // 获取父评论的晒图并放置在集合中
            for (int i = 0; i < arr.length; i++) {
                parentCommPhotoUrls.add("http://image.example/upload" + arr[i]);
            }
            parentCommPhotoAdapter = new ParentCommentPhotoAdapter(mContext, parentCommPhotoUrls);
            viewHolder.mGridView.setAdapter(parentCommPhotoAdapter);
        } else {
            viewHolder.mGridView.setVisibility(View.GONE);
        }
        // With a reply present, the reply block shows its text and time and the score text uses
        // the reply's score; without one the block is hidden and the comment's own score is shown.
        // Scores get .0 appended, so 4 becomes 4.0.
        if(mComment.getChildComm() != null) {
            UserComment childComm = mComment.getChildComm();
            viewHolder.mChildCommLayout.setVisibility(View.VISIBLE);
            viewHolder.mChildCommContent.setText(childComm.comment);
            viewHolder.mChildCommTime.setText(childComm.created_at);
            viewHolder.mScore.setText(childComm.score + ".0");
            showStarForScore(mComment.score, viewHolder);
        }else {
            viewHolder.mChildCommLayout.setVisibility(View.GONE);
            viewHolder.mScore.setText(mComment.score + ".0");
            showStarForScore(mComment.score, viewHolder);
        }
    }

    // 加载图片
    private void loadImage(String url, ImageView img) {
        // Parses the avatar string into a Uri and hands it to the ImageView, whose setImageURI
        // does the loading.
        Uri imgUri = Uri.parse(url);// 把图片地址解析成Uri
        img.setImageURI(imgUri);
    }

    // 根据分值来显示星星的
    private void showStarForScore(int score, ViewHolder viewHolder) {
        // All five stars are hidden first so a recycled row never keeps stars from its previous
        // score; the switch then shows the first score stars, for example 3 shows star1 to star3.
        // Any score outside 1 to 5, such as 0, leaves every star hidden.
        viewHolder.mStar1.setVisibility(View.GONE);
        viewHolder.mStar2.setVisibility(View.GONE);
        viewHolder.mStar3.setVisibility(View.GONE);
        viewHolder.mStar4.setVisibility(View.GONE);
        viewHolder.mStar5.setVisibility(View.GONE);
        switch (score) {
        case 1:
            viewHolder.mStar1.setVisibility(View.VISIBLE);
            break;
        case 2:
            viewHolder.mStar1.setVisibility(View.VISIBLE);
            viewHolder.mStar2.setVisibility(View.VISIBLE);
            break;
        case 3:
            viewHolder.mStar1.setVisibility(View.VISIBLE);
            viewHolder.mStar2.setVisibility(View.VISIBLE);
            viewHolder.mStar3.setVisibility(View.VISIBLE);
            break;
        case 4:
            viewHolder.mStar1.setVisibility(View.VISIBLE);
            viewHolder.mStar2.setVisibility(View.VISIBLE);
            viewHolder.mStar3.setVisibility(View.VISIBLE);
            viewHolder.mStar4.setVisibility(View.VISIBLE);
            break;
        case 5:
            viewHolder.mStar1.setVisibility(View.VISIBLE);
            viewHolder.mStar2.setVisibility(View.VISIBLE);
            viewHolder.mStar3.setVisibility(View.VISIBLE);
            viewHolder.mStar4.setVisibility(View.VISIBLE);
            viewHolder.mStar5.setVisibility(View.VISIBLE);
            break;
        }
    }
}
