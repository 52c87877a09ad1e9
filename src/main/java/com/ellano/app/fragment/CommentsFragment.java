/*
 * Shows a stylist's rating breakdown and list of comments. init reads the stylist ID from the host
 * activity's "stylistID" intent extra and starts two independent xUtils GET requests. One request
 * fills six score TextViews from the avg_* fields of the response object. The other parses
 * comments with Gson, folds each reply into its parent and pushes what remains into the adapter.
 * Each callback acts only when the raw response text contains the literal "error_response":false
 * marker, and ignores any other reply. The shared loading GIF is hidden by the callback paths that
 * call setVisibility on it.
 */
package com.ellano.app.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellano.app.R;
import com.ellano.app.adapter.AppraisalListAdapter;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.bean.UserComment;
import com.ellano.app.bean.UserCommentResultOfJson;
import com.ellano.app.widget.NoScrollListView;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class CommentsFragment extends BaseFragment {

    private TextView mScoreComplex;
    private TextView mScoreEffect;
    private TextView mScorePunctual;
    private TextView mScoreService;
    private TextView mScoreHealth;
    private TextView mScoreBrand;
    /**
     * Backing list given to the adapter in initListView. getCommentList appends to this same
     * instance before calling setDataChange, so the field must not be replaced after the adapter
     * is built.
     */
    ArrayList<UserComment> commentList;
    private Context mContext;
    private TextView mNoDataMsg;
    private AppraisalListAdapter mAdapter;
    private NoScrollListView mListView;
    private String stylistId;
    /**
     * Page number sent with the comment request; nothing in this class changes it from 1.
     */
    private int page = 1;
    private GifImageView mLoadingIcon;//加载进度条

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_stylist_comment_list, container, false);

        mLoadingIcon = (GifImageView) view.findViewById(R.id.progressbar);//加载进度条

        mNoDataMsg = (TextView) view.findViewById(R.id.no_data_msg);
        init(view);

        return view;
    }

    private void init(View view) {
        mContext = getActivity();
        // Replaces the no_data_msg lookup made in onCreateView, so the callbacks toggle the
        // no_data_message view.
        mNoDataMsg = (TextView) view.findViewById(R.id.no_data_message);

        mListView = (NoScrollListView) view.findViewById(R.id.listview);
        mScoreComplex = (TextView) view.findViewById(R.id.score_complex);//综合评分
        mScoreEffect = (TextView) view.findViewById(R.id.score_effect);//效果
        mScorePunctual = (TextView) view.findViewById(R.id.score_punctual);//准时
        mScoreService = (TextView) view.findViewById(R.id.score_service_attitude);//服务
        mScoreHealth = (TextView) view.findViewById(R.id.score_service_health);//服务身体情况
        mScoreBrand = (TextView) view.findViewById(R.id.score_use_brand);//使用品牌

        // If the extra is absent this is null, and string concatenation then puts the text "null"
        // into both request URLs.
        stylistId = this.getActivity().getIntent().getStringExtra("stylistID");

        getScore(stylistId);//获取用户综合评分
        initListView();

    }

    private void initListView() {
        commentList = new ArrayList<>();
        // The request only starts here. onSuccess dereferences mAdapter, so the adapter must be
        // assigned before that callback runs; the xUtils get call returns before its callbacks
        // fire.
        getCommentList(stylistId, page);
        mAdapter = new AppraisalListAdapter(mContext, commentList);
        mListView.setAdapter(mAdapter);
    }

    /*用户评分数据*/
    private void getScore(String stylistId) {
        // The stylist ID is appended to the query string as is, without URL encoding.
        String url = "http://crm.beauty-shop.example/open/api?method=mall.product.getCommentScore&stylist_id=" + stylistId;
        try {
            // A new GifDrawable is decoded for each request. A missing resource or decode failure
            // is only logged, and the request still goes out.
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.newloading);
            mLoadingIcon.setImageDrawable(gifDrawable);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mLoadingIcon.setVisibility(View.GONE);
                try {
                    System.out.println("用户评分::" + result);
                    // A plain substring test, so the server must emit exactly this spacing for the
                    // scores to be applied.
                    if (result.contains("\"error_response\":false")) {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject response = jsonObject.getJSONObject("response");
                        // getString throws if any of the six keys is missing. All setText calls
                        // come after the reads, so one missing key leaves every score view
                        // unchanged.
                        String scoreComplex = response.getString("avg_score");
                        String scoreBrand = response.getString("avg_brand");
                        String scoreEffect = response.getString("avg_effect");
                        String scoreHealth = response.getString("avg_health");
                        String scoreService = response.getString("avg_service");
                        String scoreTime = response.getString("avg_time");
                        mScoreComplex.setText(scoreComplex);
                        mScoreEffect.setText(scoreEffect);
                        mScorePunctual.setText(scoreTime);
                        mScoreService.setText(scoreService);
                        mScoreHealth.setText(scoreHealth);
                        mScoreBrand.setText(scoreBrand);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mLoadingIcon.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /*评论列表*/
    private void getCommentList(String stylistId, int page) {
        String url = "http://crm.beauty-shop.example/open/api?method=mall.product.comments&stylist_id=" + stylistId + "&page=" + page;
        try {
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.newloading);
            mLoadingIcon.setImageDrawable(gifDrawable);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    System.out.println("用户评论列表::" + result);
                    if (result.contains("\"error_response\":false")) {
                        Gson gson = new Gson();
                        UserCommentResultOfJson userCommentResultOfJson = gson.fromJson(result, UserCommentResultOfJson.class);
                        // Flat list in which replies and parents sit side by side. For example, A
                        // (id 5, parent_id 0) and B (id 7, parent_id 5) arrive as [A, B].
                        ArrayList<UserComment> data = userCommentResultOfJson.response;//带有回复的评论列表，子评论会被移到父评论中
                        ArrayList<UserComment> parentCommList = new ArrayList<UserComment>();
                        ArrayList<UserComment> loadList = new ArrayList<>();

                        // An empty page shows the no-data message and hides the loader without
                        // touching the adapter.
                        if (data.size() == 0) {
                            mNoDataMsg.setVisibility(View.VISIBLE);
                            mLoadingIcon.setVisibility(View.GONE);
                        } else {
                            for (int i = 0; i < data.size(); i++) {

                            /*通过比较parent_id找到子comment*/
                                UserComment comment = new UserComment();
                                comment = data.get(i);
                                int parentId = comment.parent_id;
                                // A parent_id of 0 marks a top-level comment. Any other value is
                                // matched against every id in the same page, so a reply whose
                                // parent is on another page stays in the list.
                                if (parentId != 0) {
                                    for (int j = 0; j < data.size(); j++) {
                                        UserComment parentComm = data.get(j);
                                        if (parentComm.id == parentId) {
                                            parentComm.setChildComm(comment);
                                            // A parent is added once per matching reply, so the
                                            // list can hold the same parent more than once.
                                            parentCommList.add(parentComm);
                                            data.set(j, parentComm);
                                        }
                                    }
                                }
                            }
                            // loadList starts as a full copy. Removing replies from it keeps data
                            // intact for the index walk below.
                            loadList.addAll(data);
                        /*操作子评论*/
                            if (parentCommList.size() != 0) {
                                int index = 0;//因为loadList长度减小导致偏移量的问题，因此增加index
                            /*1.取出子评论*/
                                for (int k = 0; k < data.size(); k++) {
                                    UserComment commAllItem = data.get(k);
                                /*2.判断子评论id是否等于父评论的子评论*/
                                    for (int m = 0; m < parentCommList.size(); m++) {
                                        UserComment comm = parentCommList.get(m);
                                        if (comm.getChildComm() != null) {
                                            if (commAllItem.id == comm.getChildComm().id) {
                                                // k indexes data, but loadList shrinks with each
                                                // removal, so index counts removals so far. With [A,
                                                // B] and B a reply: at k=1, index=0,
                                                // loadList.remove(1) leaves [A].
                                                loadList.remove(k - index);//3.移除旧的
                                                index++;
                                                // Stops after the first matching parent, so a reply
                                                // is removed once even if duplicate parents are
                                                // listed.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // Appends rather than replaces, so anything already in commentList is
                            // kept.
                            commentList.addAll(loadList);

                            mAdapter.setDataChange(commentList);
                        }
                    }
                } catch (Exception e) {
                    // Any parse or shape error, such as a null response field, ends here and shows
                    // the no-data message.
                    e.printStackTrace();
                    mLoadingIcon.setVisibility(View.GONE);
                    mNoDataMsg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error only hides the loader; the no-data message stays as it was.
                mLoadingIcon.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
}
