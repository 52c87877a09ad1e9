/*
 * Shows one tab of a paged order list and, when that list is empty, a grid of recommended
 * products. setPageType puts the tab's filter into params; it must be called before
 * onActivityCreated builds the adapter from params and requests the first page through the
 * presenter. Presenter callbacks feed rows back: showOrders appends a page and showMoreOrders
 * replaces all rows after pull-to-refresh. Each of them ends in updateEmptyView, which builds the
 * recommendation grid when it is first needed. Row buttons open dialogs or other screens keyed by
 * adapter position, and choosePosition remembers the last row touched so that later callbacks act
 * on it.
 */
package com.ellano.app.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.app.R;
import com.ellano.app.activity.CancelOderActivity;
import com.ellano.app.activity.OrderConfirmActivity;
import com.ellano.app.activity.SettlementActivity;
import com.ellano.app.appraise.AppraiseActivity;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.bean.ProductCommend;
import com.ellano.app.entity.OrderListResponse;
import com.ellano.app.login.NewLoginActivity;
import com.ellano.app.personal.CommendAdapter;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.utils.DateUtils2;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.ProductMapper;
import com.ellano.app.utils.SpUtils;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.widget.GridDividerDecoration;
import com.ellano.app.widget.GridSpaceDecoration;
import com.ellano.app.widget.LinearDividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the adapter's load-more listener and as the presenter's view; onCreateView creates
 * the presenter with this fragment.
 */
public class NewOrderListFragment extends BaseFragment implements
        BaseQuickAdapter.RequestLoadMoreListener,
        OrderListContract.OrderListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;

    @BindView(R.id.commendRecyclerView)
    RecyclerView commendRecyclerView;

    /**
     * Created in initRecyclerView; the positions that the click handlers receive index into its
     * data list.
     */
    private OrderListAdapter orderAdapter;
    /**
     * Stays null until the order list is first found empty; updateEmptyView reads null as "grid
     * not built yet".
     */
    private CommendAdapter commendAdapter;
    private OrderPresenter presenter;
    /**
     * Filter and paging state for every request; setTabParams replaces it, and page is rewritten
     * before each load.
     */
    private OrderListParams params;

    /**
     * Tab index set by setPageType; it is also passed to the detail screen and decides which
     * broadcast onOrderCommented sends.
     */
    public int pageType;

    /**
     * Used as the adapter's empty view, so it shows until the first rows arrive.
     */
    private View loadingView;

    /**
     * Each dialog field holds the latest instance; its button listeners read the field at click
     * time, after it has been assigned.
     */
    private AlertDialog cancelDialog;
    private AlertDialog startServiceDialog;
    private AlertDialog finishServiceDialog;
    private AlertDialog deleteDialog;

    /**
     * Position of the last row tapped; openAppraise and onDeleteSuccess read it later instead of
     * receiving a position.
     */
    private int choosePosition;

    /**
     * Asks the user to confirm cancelling the row at position; isCancelOrder only chooses which of
     * two message strings appears. Confirming opens the cancel-order screen for that row.
     */
    private void showCancelDialog(final int position, boolean isCancelOrder) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cancel_order, null);
        TextView contentTv = (TextView) view.findViewById(R.id.contentTV);
        if (isCancelOrder) {
            contentTv.setText(getContext().getResources().getString(R.string.cancel_order_payment_cotent));
        } else {
            contentTv.setText(getContext().getResources().getString(R.string.cancel_order_not_payment_cotent));
        }
        view.findViewById(R.id.cancelBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
                // The row is looked up at click time, so it is whatever order occupies that
                // position when the button is pressed.
                OrderListResponse.Result.OrderList order = orderAdapter.getData().get(position);
                openCancelOrder(order);
            }
        });
        view.findViewById(R.id.notCancelBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });

        cancelDialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setCancelable(true)
                .create();
        cancelDialog.show();
        cancelDialog.getWindow().setWindowAnimations(R.style.anima_dialog_order_list);
        // Color 0 is fully transparent, so only the inflated layout's own background is drawn.
        cancelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = cancelDialog.getWindow().getAttributes();
        // Dialog width is the screen width minus 60dp; on a 1080px screen at density 3 that is
        // 1080 - 180 = 900px, and the height wraps the content.
        int preWidth = DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dpToPx(getContext(), 60.0F);
        params.width = preWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        cancelDialog.getWindow().setAttributes(params);
    }


    /**
     * Null orders are ignored; otherwise the presenter is asked to finish service with the order's
     * id and sn.
     */
    private void finishService(OrderListResponse.Result.OrderList order) {
        if (order != null) {
            presenter.finishService(order.getId(), order.getSn());
        }
    }

    /**
     * Opens the appraisal screen for the row at choosePosition with its first product (converted
     * by ProductMapper), its id as a string, and the seller map's real_name. The order must have
     * at least one product and a non-null seller map.
     */
    private void openAppraise(boolean isAppComment) {
        OrderListResponse.Result.OrderList order = orderAdapter.getData().get(choosePosition);
        Intent intent = new Intent(getActivity(), AppraiseActivity.class);
        intent.putExtra("product", ProductMapper.fromListProduct(order.getProducts().get(0)));
        intent.putExtra("order_id", String.valueOf(order.getId()));
        intent.putExtra("stylistName", (String) order.getSeller().get("real_name"));
        intent.putExtra("isAppendComment", isAppComment);//isAppComment=true为追评标志
        startActivity(intent);
    }

    /**
     * Starting service is sent to the presenter as confirmOrder; null orders are ignored.
     */
    private void startService(OrderListResponse.Result.OrderList order) {
        if (order != null) {
            presenter.confirmOrder(order.getId(), order.getSn());
        }
    }

    private void openSettlement(OrderListResponse.Result.OrderList order) {
        Intent intent = new Intent(getActivity(), SettlementActivity.class);
        intent.putExtra("NeedToPay", order.getNeed_to_pay());
        intent.putExtra("coupon_sn", order.getSn());
        intent.putExtra("orderId", order.getId());
        intent.putExtra("create_date", order.getCreated_at());

        // Product extras are added only when the order has products, so the settlement screen can
        // receive an intent without them.
        List<OrderListResponse.Result.OrderList.Products> products = order.getProducts();
        if (products != null && products.size() > 0) {
            intent.putExtra("currProId", products.get(0).getProduct_id());
            intent.putExtra("currProName", products.get(0).getProduct_name());
            intent.putExtra("currProSummary", products.get(0).getProduct_summary());
        }
        startActivity(intent);
    }

    /**
     * A row tap opens its detail, and a button tap inside a row is dispatched on the button's view
     * id; both first record choosePosition so that follow-up callbacks know the row.
     */
    private void bindItemListeners() {
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                choosePosition = position;
                OrderListResponse.Result.OrderList order = orderAdapter.getData().get(position);
                openOrderDetail(order.getId());
            }
        });
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                choosePosition = position;
                OrderListResponse.Result.OrderList order = orderAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.againByBt:
                        againBuy(position);
                        break;

                    case R.id.deleteOrderBt:
                        showDeleteDialog(position);
                        break;

                    case R.id.cancelOperateBt:
                        showCancelDialog(position, false);
                        break;

                    case R.id.goPayBt:
                        // An order whose creation time DateUtils2 reports as more than half an
                        // hour old gets a toast and a cancel request that uses the same message as
                        // its reason; any other order opens checkout.
                        if (DateUtils2.isExpiredHalfHour(order.getCreated_at())) {
                            ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.order_past));
                            presenter.cancelOrder(order.getId(), order.getSn(), getContext().getResources().getString(R.string.order_past));
                        } else {
                            openSettlement(order);
                        }
                        break;

                    // The first message variant is shown when send_time from the contact map is
                    // within 24 hours, the second one otherwise; without a contact map the tap
                    // does nothing.
                    case R.id.waiServiceCancelOrderBt: {
                        Map<String, String> contact = order.getContact();
                        if (contact != null) {
                            String time = contact.get("send_time");
                            if (DateUtils2.isWithinHours(24, time)) {
                                showCancelDialog(position, true);
                            } else {
                                showCancelDialog(position, false);
                            }
                        }
                        break;
                    }

                    case R.id.startServiceBt://预约服务按钮
                        showStartServiceDialog(position);
                        break;

                    case R.id.underwayBt://完成服务按钮
                        showFinishDialog(position);
                        break;

                    case R.id.commentBt://评价按钮
                        openAppraise(false);
                        break;

                    case R.id.cancelAgainByBt://"再次购买"按钮
                        againBuy(position);
                        break;

                    case R.id.addCommentBt://追加评价按钮
                        openAppraise(true);
                        break;
                }
            }
        });


    }

    /**
     * Here the id is passed as an int, unlike the string order_id extra used for the detail and
     * appraisal screens.
     */
    private void openCancelOrder(OrderListResponse.Result.OrderList order) {
        Intent intent = new Intent(getActivity(), CancelOderActivity.class);
        intent.putExtra("order_id", order.getId());
        intent.putExtra("order_sn", order.getSn());
        startActivity(intent);
    }


    private void loadMore() {
        // Requests the next page exactly as the adapter's own load-more callback does.
        onLoadMoreRequested();
    }

    //刷新监听
    private void initRefresh() {
        // Paging at the bottom is handled by the adapter's load-more, so the refresh layout only
        // does pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    /**
     * Reuses the start-service layout with relabeled buttons: startBt dismisses the dialog and
     * cancelBt confirms the delete.
     */
    private void showDeleteDialog(final int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_new_start_service, null);
        ((TextView) view.findViewById(R.id.describeTV)).setText(getContext().getResources().getString(R.string.delete_order_describe));
        Button startBt = (Button) view.findViewById(R.id.startBt);
        startBt.setText(getContext().getResources().getString(R.string.cancel));
        startBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        Button cancelBt = (Button) view.findViewById(R.id.cancelBt);
        cancelBt.setText(getContext().getResources().getString(R.string.confirm_service_finish));
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                // The order is read before remove, because removing shifts every later row up by
                // one position.
                OrderListResponse.Result.OrderList order = orderAdapter.getData().get(position);
                // The row leaves the list at once, before the presenter's delete request has any
                // result.
                orderAdapter.remove(position);
                presenter.deleteOrder(order.getId(), order.getSn());
            }
        });

        deleteDialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setCancelable(true)
                .create();
        deleteDialog.show();
        deleteDialog.getWindow().setWindowAnimations(R.style.anima_dialog_order_list);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = deleteDialog.getWindow().getAttributes();
        int preWidth = DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dpToPx(getContext(), 60.0F);
        params.width = preWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        deleteDialog.getWindow().setAttributes(params);

    }

    /**
     * Needs the bound views and a params already set by setPageType, because the adapter takes the
     * tab's order status string.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new OrderListAdapter(new ArrayList<OrderListResponse.Result.OrderList>(), params.getOrderStatus(), this);
        recyclerView.setAdapter(orderAdapter);
        //线性分割线
        LinearDividerDecoration decoration = new LinearDividerDecoration
                (orderAdapter, new ColorDrawable(getResources().getColor(R.color.col_f3f3f3)),
                        DisplayUtils.dpToPx(getContext(), 8.0F));
        // The divider is also drawn below the last row.
        decoration.setmDrawLastItem(true);
        recyclerView.addItemDecoration(decoration);


        orderAdapter.setOnLoadMoreListener(this, recyclerView);
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading, null);

        // Until rows arrive the adapter shows the loading view, and emptyLayout stays hidden until
        // updateEmptyView finds no rows.
        orderAdapter.setEmptyView(loadingView);
        emptyLayout.setVisibility(View.GONE);
        // Reset so that a recreated view gets its recommendation grid built again by
        // updateEmptyView.
        commendAdapter = null;

    }

    /**
     * 再次购买
     */
    private void againBuy(int position) {
        // Reordering works only for single-product orders: more than one product shows a toast, no
        // products does nothing, and one product opens order confirmation with its id as a string
        // and the seller id.
        OrderListResponse.Result.OrderList order = orderAdapter.getData().get(position);
        List<OrderListResponse.Result.OrderList.Products> products = order.getProducts();

        Intent intent = new Intent(getActivity(), OrderConfirmActivity.class);
        if (products != null && products.size() > 0) {
            if (products.size() > 1) {
                ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.subject_activity_not_buy));
            } else {
                intent.putExtra("product_id", String.valueOf(products.get(0).getId()));
                intent.putExtra("storeId", order.getSeller_id());
                startActivity(intent);
            }
        }
    }

    /**
     * With no order rows this shows emptyLayout and, the first time only, builds the two-column
     * recommendation grid and asks the presenter for recommendations; with rows it hides
     * emptyLayout.
     */
    private void updateEmptyView() {
        if (orderAdapter.getData().size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            if (commendAdapter == null) {
                int mPadding = DisplayUtils.dpToPx(getContext(), 8.0F);

                GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
                commendRecyclerView.setLayoutManager(manager);

                // Three paddings cover both outer edges and the middle gap; on a 1080px screen
                // with 8dp = 24px, 1080 - 72 = 1008, so each column item is 504px wide.
                int mDecorationWidth = DisplayUtils.getScreenWidth(getActivity()) - mPadding * 3;
                int mItemWidth = mDecorationWidth / 2;
                commendAdapter = new CommendAdapter(new ArrayList<ProductCommend>(), mItemWidth);
                commendRecyclerView.setAdapter(commendAdapter);

                //网格装饰
                GridSpaceDecoration decoration3 = new GridSpaceDecoration(commendAdapter, mPadding, 2);
                commendRecyclerView.addItemDecoration(decoration3);
                GridDividerDecoration decoration2 = new GridDividerDecoration
                        (commendAdapter, new ColorDrawable(getResources().getColor(R.color.col_f3f3f3)),
                                DisplayUtils.dpToPx(getContext(), 1.0F), DisplayUtils.dpToPx(getContext(), 5.0F),
                                DisplayUtils.dpToPx(getContext(), 5.0F), 2);
                commendRecyclerView.addItemDecoration(decoration2);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.head_empty_order_list_data, null);
                commendAdapter.addHeaderView(view);
                commendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ProductCommend coommend = commendAdapter.getData().get(position);
                        openProductDetail(coommend.getId());
                    }
                });
                // The results arrive in showRecommendProducts, which fills the commendAdapter
                // created just above.
                presenter.loadRecommend();
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Uses the same relabeled layout as the delete dialog; confirming asks the presenter to finish
     * service for the row at position.
     */
    private void showFinishDialog(final int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_new_start_service, null);
        ((TextView) view.findViewById(R.id.describeTV)).setText(getContext().getResources().getString(R.string.service_finish_describe));
        Button startBt = (Button) view.findViewById(R.id.startBt);
        startBt.setText(getContext().getResources().getString(R.string.cancel));
        startBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishServiceDialog.dismiss();
            }
        });
        Button cancelBt = (Button) view.findViewById(R.id.cancelBt);
        cancelBt.setText(getContext().getResources().getString(R.string.confirm_service_finish));
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishServiceDialog.dismiss();
                OrderListResponse.Result.OrderList order = orderAdapter.getData().get(position);
                finishService(order);
            }
        });

        finishServiceDialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setCancelable(true)
                .create();
        finishServiceDialog.show();
        finishServiceDialog.getWindow().setWindowAnimations(R.style.anima_dialog_order_list);
        finishServiceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = finishServiceDialog.getWindow().getAttributes();
        int preWidth = DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dpToPx(getContext(), 60.0F);
        params.width = preWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        finishServiceDialog.getWindow().setAttributes(params);

    }

    /**
     * Keeps the layout's default button texts; here startBt confirms starting service and cancelBt
     * only dismisses.
     */
    private void showStartServiceDialog(final int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_new_start_service, null);
        view.findViewById(R.id.startBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startServiceDialog.dismiss();
                OrderListResponse.Result.OrderList order = orderAdapter.getData().get(position);
                startService(order);
            }
        });
        view.findViewById(R.id.cancelBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startServiceDialog.dismiss();
            }
        });

        startServiceDialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setCancelable(true)
                .create();
        startServiceDialog.show();
        startServiceDialog.getWindow().setWindowAnimations(R.style.anima_dialog_order_list);
        startServiceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = startServiceDialog.getWindow().getAttributes();
        int preWidth = DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dpToPx(getContext(), 60.0F);
        params.width = preWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        startServiceDialog.getWindow().setAttributes(params);

    }

    private void openOrderDetail(int oder_id) {
        Intent intent = new Intent(getActivity(), NewOrderDetailActivity.class);
        intent.putExtra("order_id", String.valueOf(oder_id));
        intent.putExtra("pageType", pageType);
        // Started with request code 2, but onActivityResult only calls the base class, so this
        // fragment does nothing with the returned result.
        startActivityForResult(intent, 2);
    }

    /**
     * 按Tab位置设置订单状态与评价状态的筛选条件
     */
    private void setTabParams(int position) {

        // A new object on every call, so the page and any earlier filter are reset; a position
        // outside 0 to 5 keeps OrderListParams' defaults.
        params = new OrderListParams();

        // Statuses are sent as comma-separated codes; position 0 sets a null status, and only
        // position 4 sets comment status 1.
        if (position == 0) {
            params.setOrderStatus((String) null);
            params.setCommentStatus(0);
        } else if (position == 1) {
            params.setOrderStatus("0");
            params.setCommentStatus(0);
        } else if (position == 2) {
            params.setOrderStatus("1,201,202,300,302");
            params.setCommentStatus(0);
        } else if (position == 3) {
            params.setOrderStatus("301");
            params.setCommentStatus(0);
        } else if (position == 4) {
            params.setOrderStatus("1000,1200");
            params.setCommentStatus(1);
        } else if (position == 5) {
            params.setOrderStatus("10000,11000");
            params.setCommentStatus(0);
        }

    }

    private void openProductDetail(int product_id) {
        Intent intent = new Intent(getActivity(), NewProductDetailActivity.class);
        intent.putExtra("product_id", String.valueOf(product_id));
        startActivity(intent);
    }


    /**
     * Handled as a lost login: it shows the not-logged-in toast, stores loginStatus false in
     * userInfo, and opens login with the parent list fragment's class name as skipTag.
     */
    @Override
    public void showLoading() {
        ToastUtils.showToast(getContext(),getResources().getString(R.string.account_not_login));
        SpUtils.getInstance("userInfo").putBoolean2("loginStatus", false);
        Intent intent = new Intent(getActivity(), NewLoginActivity.class);
        intent.putExtra("skipTag", NewOrderListMainFragment.class.getCanonicalName());
        startActivity(intent);
    }

    /**
     * With no rows the empty state is shown; with rows the failure goes to the adapter's load-more
     * footer instead.
     */
    @Override
    public void showError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getContext(), msg);
        }
        if (orderAdapter.getData().size() <= 0) {
            updateEmptyView();
        } else {
            orderAdapter.loadMoreFail();
        }
    }


    /**
     * A page holding at least params' page size keeps load-more open, and a shorter or null page
     * ends it; with a page size of 10, seven rows call loadMoreEnd and no further page is
     * requested.
     */
    @Override
    public void showOrders(List<OrderListResponse.Result.OrderList> result) {
        if (result != null && result.size() >= params.getPageSize()) {
            orderAdapter.loadMoreComplete();
        } else {
            orderAdapter.loadMoreEnd();
        }
        if (result != null) {
            // Rows are appended to what is already shown, not put in its place.
            orderAdapter.addData(result);
        }
        LogUtils.log("devlog", "loadMoreOrderListSuccess----+pageType=" + pageType + "orderListAdapter.getData()=" + orderAdapter.getData().size());
        updateEmptyView();
    }

    /**
     * Removes the row at choosePosition when the list is not empty, then updates the empty state.
     */
    public void onDeleteSuccess() {
        LogUtils.log("devlog", "deleteOrder--pageType=" + pageType + ",choosePosition=" + choosePosition);
        if (orderAdapter.getData().size() > 0) {
            orderAdapter.remove(choosePosition);
        }
        updateEmptyView();
    }

    /**
     * position is unused; receivers of this broadcast action are told about the cancellation, and
     * the fragment leaves its own rows unchanged.
     */
    @Override
    public void onOrderCancelled(int position) {
        Intent intent = new Intent("NewOrderListMainFragment.cancelOrder");
        LocalBroadcastManager.getInstance(getContext())
                .sendBroadcast(intent);
    }

    /**
     * A null result keeps the current recommendations. commendAdapter must already exist, which
     * updateEmptyView makes sure of before it requests them.
     */
    @Override
    public void showRecommendProducts(List<ProductCommend> result) {
        if (result != null) {
            commendAdapter.getData().clear();
            commendAdapter.addData(result);
        }
    }

    /**
     * Ends the pull-to-refresh indicator and turns load-more back on after refreshData disabled
     * it.
     */
    @Override
    public void showMoreOrders(List<OrderListResponse.Result.OrderList> result) {
        refreshLayout.finishRefresh(false);
        orderAdapter.setEnableLoadMore(true);
        // A null refresh result keeps the previous rows; an empty one clears them.
        if (result != null) {
            orderAdapter.getData().clear();
            orderAdapter.addData(result);
            orderAdapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    /**
     * Like showMoreOrders, it also ends any running refresh and turns load-more back on.
     */
    @Override
    public void showCancelError(String msg) {
        refreshLayout.finishRefresh(false);
        orderAdapter.setEnableLoadMore(true);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getContext(), msg);
        }
    }

    @Override
    public void showConfirmError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getContext(), msg);
        }
    }

    /**
     * position is unused; only the start-service broadcast is sent.
     */
    @Override
    public void onOrderConfirmed(int position) {
        Intent intent = new Intent("NewOrderListMainFragment.startService");
        LocalBroadcastManager.getInstance(getContext())
                .sendBroadcast(intent);

    }

    @Override
    public void onOrderCommented(int position) {
        // 通知主页面刷新对应的订单列表页
        if (pageType == 0) {
            Intent intent = new Intent("NewOrderListMainFragment.refreshCancelPage");
            LocalBroadcastManager.getInstance(getContext())
                    .sendBroadcast(intent);
        } else {
            Intent intent = new Intent("NewOrderListMainFragment.refreshAllPage");
            LocalBroadcastManager.getInstance(getContext())
                    .sendBroadcast(intent);
        }

    }

    @Override
    public void showCommentError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getContext(), msg);
        }
    }

    @Override
    public void onOrderDeleted(int position) {//完成服务成功
        // Broadcasts serviceFinish and then opens the appraisal screen for the row at
        // choosePosition; position is unused.
        LocalBroadcastManager.getInstance(getContext())
                .sendBroadcast(new Intent("NewOrderListMainFragment.serviceFinish"));
        openAppraise(false);
    }

    @Override
    public void showDeleteError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getContext(), msg);
        }
    }

    @Override
    public void showLoadError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getContext(), msg);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the adapter must exist before listeners are bound and before loadMore
        // requests the first page.
        initRecyclerView();
        initRefresh();
        bindItemListeners();
        loadMore();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_order_list, container, false);
        // Binding here sets the @BindView fields before onActivityCreated uses them.
        ButterKnife.bind(this, view);
        presenter = new OrderPresenter(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released after the base view teardown.
        presenter.release();

    }


    public void refreshData() {
        // Load-more stays off until showMoreOrders or showCancelError turns it back on, so a
        // next-page load is not started while the first page is being refreshed.
        orderAdapter.setEnableLoadMore(false);
        params.setPage(1);
        presenter.loadOrders(params);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number comes from the presenter, not from params; for example, presenter page 2
        // makes this request page 3.
        int page = presenter.getPage();
        params.setPage(page + 1);
        presenter.loadMoreOrders(params);
    }

    /**
     * Must be called before onActivityCreated, because initRecyclerView reads the params built
     * here.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
        setTabParams(pageType);
    }
}
