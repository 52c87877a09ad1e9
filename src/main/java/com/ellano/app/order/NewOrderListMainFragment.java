/*
 * Hosts six order lists in a tab pager and keeps them in step when an order changes state. Each
 * tab is a NewOrderListFragment given a page type from 0 to 5; the lazy getters create them and
 * the adapter's instantiateItem re-captures them. Other screens send local broadcasts, and the
 * receiver maps each action to a refresh method. That method removes the order from its old list
 * with onDeleteSuccess and reloads the lists it may now appear in with refreshData. Views are
 * bound in onCreateView, the pager and receiver are set up in onActivityCreated, and the receiver
 * is unregistered in onDestroyView.
 */
package com.ellano.app.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ellano.app.R;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.utils.DisplayUtils;

/**
 * 订单列表统一显示界面
 */

public class NewOrderListMainFragment extends BaseFragment {
    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Read from a string array. Its length sets the page count, while getItem maps only positions
     * 0 to 5 to fragments.
     */
    private String[] statusTitles;
    /**
     * Each of these six stays null until its page is first created or restored, so every refresh
     * method checks for null before calling into it.
     */
    private NewOrderListFragment allFragment;//全部订单
    private NewOrderListFragment waitPayFragment;//待付款
    private NewOrderListFragment waitServiceFragment;//待服务
    private NewOrderListFragment serviceFragment;//服务中
    private NewOrderListFragment finishedFragment;//已完成
    private NewOrderListFragment cancelFragment;//已取消


    /**
     * Starting pager position; 0 is the all-orders tab.
     */
    private int currentPage = 0;
    /**
     * Passed to setOffscreenPageLimit, so the pager keeps one page on each side of the current one
     * alive.
     */
    private int pageLimit = 1;
    /**
     * Kept so onDestroyView unregisters the same instance that was registered.
     */
    private OrderStatusReceiver orderStatusReceiver;

    /**
     * 注册状态改变广播
     */
    private void registerOrderReceiver() {
        orderStatusReceiver = new OrderStatusReceiver();
        // The filter matches nine action strings. Senders must use exactly these strings,
        // including the spelling waitSerivceCancelOrder, because the receiver compares them as
        // written.
        IntentFilter intentFilter = new IntentFilter("NewOrderListMainFragment.refresh");
        intentFilter.addAction("NewOrderListMainFragment.cancelOrder");//取消订单
        intentFilter.addAction("NewOrderListMainFragment.startService");//开始服务
        intentFilter.addAction("NewOrderListMainFragment.serviceFinish");//服务完成
        intentFilter.addAction("NewOrderListMainFragment.refreshCancelPage");//刷新取消订单
        intentFilter.addAction("NewOrderListMainFragment.refreshAllPage");//刷新全部订单
        intentFilter.addAction("NewOrderListMainFragment.orderWaitPayPast");//待付款页面订单过期
        intentFilter.addAction("NewOrderListMainFragment.waitPayCancelOrder");//待付款页面取消订单
        intentFilter.addAction("NewOrderListMainFragment.waitSerivceCancelOrder");//待服务页面取消订单

        // Registered with LocalBroadcastManager, so only broadcasts sent through the same manager
        // in this app process reach it.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(orderStatusReceiver, intentFilter);
    }

    /**
     * 根据不同的页面显示刷新状态
     */
    private void refreshByPageType(int pageType) {
        // Page type 1 removes the expired order from the wait-pay list in place, and page type 0
        // reloads that list instead. Any other value, such as the -1 default when the extra is
        // missing, leaves the wait-pay list alone, but the all and cancelled lists below are still
        // reloaded.
        if (pageType == 1) {
            if (waitPayFragment != null) {
                waitPayFragment.onDeleteSuccess();
            }
        } else if (pageType == 0) {
            if (waitPayFragment != null) {
                waitPayFragment.refreshData();
            }
        }
        if (allFragment != null) {
            allFragment.refreshData();
        }
        if (cancelFragment != null) {
            cancelFragment.refreshData();
        }
    }

    private void initViews() {
        backIB.setVisibility(View.GONE);
        titleTV.setText(getResources().getString(R.string.order));

        // Moves the toolbar down by the status bar height. The cast requires toolbarRL's parent to
        // give it margin layout params, or a ClassCastException is thrown.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight((Context) getActivity());
        toolbarRL.setLayoutParams(layoutParams);

        statusTitles = getResources().getStringArray(R.array.order_status);
        // Uses the child fragment manager so the page fragments belong to this fragment rather
        // than to the activity.
        OrderPagerAdapter orderPagerAdapter = new OrderPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(orderPagerAdapter);
        viewPager.setCurrentItem(currentPage);
        slidingTabLayout.a(viewPager, statusTitles);
        slidingTabLayout.setSnapOnTabClick(true);
        slidingTabLayout.a(0, false);
        viewPager.setOffscreenPageLimit(pageLimit);

    }

    /**
     * 已取消页面
     */
    private Fragment getCancelFragment() {
        // Created once and then reused, with page type 5 set before the pager adds it. The other
        // five getters follow the same pattern with page types 0 to 4.
        if (cancelFragment == null) {
            cancelFragment = new NewOrderListFragment();
            cancelFragment.setPageType(5);
        }
        return cancelFragment;
    }

    /**
     * 已完成页面
     */
    private Fragment getFinishedFragment() {
        if (finishedFragment == null) {
            finishedFragment = new NewOrderListFragment();
            finishedFragment.setPageType(4);
        }
        return finishedFragment;
    }

    /**
     * 服务中页面
     */
    private Fragment getServiceFragment() {
        if (serviceFragment == null) {
            serviceFragment = new NewOrderListFragment();
            serviceFragment.setPageType(3);
        }
        return serviceFragment;
    }

    /**
     * 待服务页面
     */
    private Fragment getWaitServiceFragment() {
        if (waitServiceFragment == null) {
            waitServiceFragment = new NewOrderListFragment();
            waitServiceFragment.setPageType(2);
        }
        return waitServiceFragment;
    }

    /**
     * 全部订单列表
     */
    private Fragment getAllFragment() {
        if (allFragment == null) {
            allFragment = new NewOrderListFragment();
            allFragment.setPageType(0);
        }
        return allFragment;
    }

    /**
     * 待付款订单列表
     */
    private Fragment getWaitPayFragment() {
        if (waitPayFragment == null) {
            waitPayFragment = new NewOrderListFragment();
            waitPayFragment.setPageType(1);
        }
        return waitPayFragment;
    }

    /**
     * 待付款取消订单成功
     */
    private void refreshWaitPayCancel() {
        // Has the same effect as refreshByPageType(1): the order leaves the wait-pay list, and the
        // all and cancelled lists reload to show it.
        if (waitPayFragment != null) {
            waitPayFragment.onDeleteSuccess();
        }
        if (allFragment != null) {
            allFragment.refreshData();
        }
        if (cancelFragment != null) {
            cancelFragment.refreshData();
        }
    }

    /**
     * 待服务取消订单成功
     */
    private void refreshWaitServiceCancel() {
        // The cancelled order leaves the wait-service list, and the all and cancelled lists reload
        // so its new state appears there.
        if (waitServiceFragment != null) {
            waitServiceFragment.onDeleteSuccess();
        }
        if (allFragment != null) {
            allFragment.refreshData();
        }
        if (cancelFragment != null) {
            cancelFragment.refreshData();
        }
    }

    /**
     * 刷新取消订单列表
     */
    private void refreshCancelPage() {
        // Only reloads; no list removes an order in place here.
        if (cancelFragment != null) {
            cancelFragment.refreshData();
        }
        if (allFragment != null) {
            allFragment.refreshData();
        }
    }

    /**
     * 刷新所有订单页面
     */
    private void refreshAllPages() {
        // Reloads all six lists, skipping any page not yet created, with the all-orders list last.
        if (waitServiceFragment != null) {
            waitServiceFragment.refreshData();
        }
        if (waitPayFragment != null) {
            waitPayFragment.refreshData();
        }
        if (cancelFragment != null) {
            cancelFragment.refreshData();
        }
        if (serviceFragment != null) {
            serviceFragment.refreshData();
        }
        if (finishedFragment != null) {
            finishedFragment.refreshData();
        }
        if (allFragment != null) {
            allFragment.refreshData();
        }
    }

    /**
     * 订单完成
     */
    private void refreshServiceFinished() {
        // A finished order leaves the in-service list and appears in the finished list after
        // reload, and the all list reloads to show its new status.
        if (serviceFragment != null) {
            serviceFragment.onDeleteSuccess();
        }
        if (finishedFragment != null) {
            finishedFragment.refreshData();
        }
        if (allFragment != null) {
            allFragment.refreshData();
        }
    }

    /**
     * 开始服务
     */
    private void refreshStartService() {
        // Starting service moves the order from the wait-service list to the in-service list.
        if (waitServiceFragment != null) {
            waitServiceFragment.onDeleteSuccess();
        }
        if (serviceFragment != null) {
            serviceFragment.refreshData();
        }
        if (allFragment != null) {
            allFragment.refreshData();
        }
    }

    /**
     * 取消订单
     */
    private void refreshCancelOrder() {
        // This action is handled without reading any extra, so both the wait-pay and wait-service
        // lists try to drop the order.
        if (waitServiceFragment != null) {
            waitServiceFragment.onDeleteSuccess();
        }
        if (waitPayFragment != null) {
            waitPayFragment.onDeleteSuccess();
        }
        if (cancelFragment != null) {
            cancelFragment.refreshData();
        }
        if (allFragment != null) {
            allFragment.refreshData();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews needs the fields that ButterKnife bound in onCreateView, which runs before
        // this callback.
        initViews();
        registerOrderReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_new_order_list, container, false);
        // Fills the @BindView fields; this must happen before initViews reads any of them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view pairs with registration in onActivityCreated, so a recreated
        // view doesn't leave the old receiver registered next to a new one.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(orderStatusReceiver);
    }

    /**
     * 订单列表页面适配器
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return statusTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the cached fragment from the lazy getters. A position outside 0 to 5 returns
            // null.
            Fragment result = null;
            switch (position) {
                case 0:
                    result = getAllFragment();
                    break;
                case 1:
                    result = getWaitPayFragment();
                    break;
                case 2:
                    result = getWaitServiceFragment();
                    break;
                case 3:
                    result = getServiceFragment();
                    break;
                case 4:
                    result = getFinishedFragment();
                    break;
                case 5:
                    result = getCancelFragment();
                    break;
                default:
                    break;
            }
            return result;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment the manager already holds, for example one
            // restored from saved state, without calling getItem. Storing it here keeps the fields
            // pointing at the fragments actually on screen, so broadcasts refresh the right lists.
            // The cast requires every page to be a NewOrderListFragment.
            NewOrderListFragment fragment = (NewOrderListFragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    allFragment = fragment;
                    break;
                case 1:
                    waitPayFragment = fragment;
                    break;
                case 2:
                    waitServiceFragment = fragment;
                    break;
                case 3:
                    serviceFragment = fragment;
                    break;
                case 4:
                    finishedFragment = fragment;
                    break;
                case 5:
                    cancelFragment = fragment;
                    break;
            }
            return fragment;
        }
    }

    private class OrderStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are matched as exact strings. refresh and refreshAllPage both reload every
            // list, and any unmatched action is ignored.
            if (intent.getAction().equals("NewOrderListMainFragment.cancelOrder")) {
                refreshCancelOrder();
            } else if (intent.getAction().equals("NewOrderListMainFragment.startService")) {
                refreshStartService();
            } else if (intent.getAction().equals("NewOrderListMainFragment.serviceFinish")) {
                refreshServiceFinished();
            } else if (intent.getAction().equals("NewOrderListMainFragment.refresh") || intent.getAction().equals("NewOrderListMainFragment.refreshAllPage")) {
                refreshAllPages();
            } else if (intent.getAction().equals("NewOrderListMainFragment.refreshCancelPage")) {
                refreshCancelPage();
            } else if (intent.getAction().equals("NewOrderListMainFragment.orderWaitPayPast")) {
                // Only this action reads an extra; -1 is used when the sender leaves it out.
                int pageType = intent.getIntExtra("pageType", -1);
                refreshByPageType(pageType);
            } else if (intent.getAction().equals("NewOrderListMainFragment.waitSerivceCancelOrder")) {
                refreshWaitServiceCancel();
            } else if (intent.getAction().equals("NewOrderListMainFragment.waitPayCancelOrder")) {
                refreshWaitPayCancel();
            }
        }
    }
}
