/*
 * Lists service comments in a paged RecyclerView and reports comment counts to its host activity.
 * The host calls setParams with a target id and type, and onCreateView binds the list.
 * onActivityCreated then creates a CommentPresenter, sets up the adapter and requests the
 * presenter's current page. The presenter answers through the CommentView callbacks: showComments
 * appends a page and drives the load-more state, the count callbacks forward to the host, and
 * onError shows the no-comment view when the list is empty. Scrolling to the end asks for the next
 * page one second later.
 */
package com.ellano.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.app.R;
import com.ellano.app.activity.ServiceEvaluationActivity;
import com.ellano.app.adapter.ServiceCommentAdapter;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.bean.Comment;
import com.ellano.app.presenter.CommentPresenter;
import com.ellano.app.presenter.CommentView;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class ServiceEvaluationFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, CommentView{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Handler handler = new Handler();
    private ServiceCommentAdapter adapter;
    private CommentPresenter presenter;
    /**
     * Both fields stay null until setParams runs; it must run before onActivityCreated, or the
     * first request passes nulls to loadComments.
     */
    private String targetType;
    private String targetId;

    private void requestFirstPage(){
        int currentPage = presenter.getCurrentPage();
        presenter.loadComments(targetType, currentPage,targetId);
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ServiceCommentAdapter(new ArrayList());
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.openLoadAnimation();

        DividerDecoration divider = new DividerDecoration<>(adapter, Color.parseColor("#DDDDDD"), DisplayUtils.dp2px(getContext(), 1.0F),
                DisplayUtils.dp2px(getContext(), 15.0F), DisplayUtils.dp2px(getContext(), 15.0F));
        divider.setDrawHeaderFooter(false);
        divider.setDrawLastItem(false);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
        // The loading layout stays in place until showComments or onError swaps in the no-comment
        // layout for an empty list.
        adapter.setEmptyView(R.layout.layout_loading);

        View headView = LayoutInflater.from(getContext()).inflate(R.layout.head_service_comment, null);
        // The inflated head layout is added as the adapter's header, above the comments.
        adapter.addHeaderView(headView);
    }

    public ServiceEvaluationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new CommentPresenter(getContext(), this);
        initRecyclerView();
        requestFirstPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_service_evaluation, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.release();
    }

    private void requestNextPage(){
        int currentPage = presenter.getCurrentPage();
        // Asks for the page after the presenter's current one; for example, a current page of 2
        // requests page 3.
        presenter.loadComments(targetType, currentPage + 1,targetId);
    }

    @Override
    public void onLoadMoreRequested() {
        // The next-page request is posted to the fragment's Handler and runs after a 1000 ms
        // delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestNextPage();
            }
        },1000);
    }

    @Override
    public void showComments(List<Comment> comments) {
        adapter.addData(comments);
        // A non-empty page marks loading as complete so more can be requested; a null or empty
        // page tells the adapter no more data remains.
        if(null != comments && comments.size() > 0){
            adapter.loadMoreComplete();
        }else{
            adapter.loadMoreEnd();
        }
        // The no-comment layout replaces the loading view only when the whole list is still empty
        // after the append.
        if(adapter.getData().size() <= 0){
            adapter.setEmptyView(R.layout.layout_not_comment);
        }
    }

    /**
     * Each count callback passes targetId and the count to the host; a host that is not a
     * ServiceEvaluationActivity makes the cast throw ClassCastException.
     */
    @Override
    public void showAllCount(int count) {
        ((ServiceEvaluationActivity)getActivity()).setCount(targetId,count);
    }

    @Override
    public void showGoodCount(int count) {
        ((ServiceEvaluationActivity)getActivity()).setCount(targetId,count);
    }

    @Override
    public void showNormalCount(int count) {
        ((ServiceEvaluationActivity)getActivity()).setCount(targetId,count);
    }

    @Override
    public void showBadCount(int count) {
        ((ServiceEvaluationActivity)getActivity()).setCount(targetId,count);
    }

    @Override
    public void showPictureCount(int count) {
        ((ServiceEvaluationActivity)getActivity()).setCount(targetId,count);
    }

    public void setParams(String targetId, String targetType){
        this.targetId = targetId;
        this.targetType = targetType;
    }

    @Override
    public void onError() {
        // An error on an empty list shows the no-comment layout; if comments are already shown,
        // the list stays as it is.
        if(adapter.getData().size() <= 0){
            adapter.setEmptyView(R.layout.layout_not_comment);
        }
    }
}
