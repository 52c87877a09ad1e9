/*
 * Shows a store's service products as one swipeable tab per classification. After the layout is
 * bound, onActivityCreated builds the presenter and requests products for the id given through
 * setStoreId. The reply first stores the products keyed by type, then builds the tab titles and
 * the pager. Each tab's page is a ProductFragment filled from that keyed map. onDestroyView
 * releases the presenter before unbinding the views.
 */
package com.ellano.app.store;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.ellano.app.R;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.bean.StoreServiceProductResponse;
import com.ellano.app.entity.StoreServiceProduct;
import com.ellano.app.widget.ViewPagerSlide;

import java.util.List;

public class StoreProductFragment extends BaseFragment implements StoreProductContract.View2 {

    private StoreProductPresenter presenter;
    private Unbinder unbinder;
    @BindView(R.id.slidingTabLayout) SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager) ViewPagerSlide viewPager;
    @BindView(R.id.notDataTV) TextView notDataTV;

    private String[] tabTitles;
    /**
     * Kept so the pager adapter can read each tab's classification id, and set only when the list
     * is non-empty.
     */
    private List<StoreServiceProductResponse.Classification> classifications;
    private int storeId;
    /**
     * Products grouped by classification key. It must be assigned before the pager is built,
     * because getItem reads it.
     */
    private SparseArray<List<StoreServiceProductResponse.StoreService>> productsByType;


    /**
     * Sends storeId as it currently stands; if setStoreId was never called, the int default of 0
     * is sent.
     */
    private void loadProducts(){
        presenter.loadProducts(storeId);
    }

    private void setupTabs(List<StoreServiceProductResponse.Classification> classifications){
        // A null or empty list leaves the tabs, the pager and notDataTV as they were, and no error
        // is shown.
        if(classifications!=null&&classifications.size()>0){
            this.classifications=classifications;
            tabTitles = new String[classifications.size()];
            for(int i=0;i<classifications.size();i++){
                tabTitles[i] = classifications.get(i).getName();
            }

            ProductPagerAdapter adapter = new ProductPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
            // The adapter's count reads tabTitles.length, so the tabs and the pages stay equal in
            // number because both come from the same list.
            slidingTabLayout.setViewPager(viewPager,tabTitles);
            slidingTabLayout.setSnapOnTabClick(true);

        }
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    @Override
    public void showProducts(StoreServiceProduct products) {
        // Assigned before setupTabs because the adapter that setupTabs creates reads this map when
        // pages are requested.
        this.productsByType = products.getStoreProductList();
        setupTabs(products.getClassificationList());
    }

    @Override
    public void showError(String message) {
        notDataTV.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new StoreProductPresenter(this);
        notDataTV.setVisibility(View.GONE);

        loadProducts();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_store_product, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing first nulls the presenter's view, so a reply that arrives after unbind cannot
        // reach the cleared view fields.
        presenter.release();
        unbinder.unbind();
    }

    private class ProductPagerAdapter extends FragmentPagerAdapter{

        public ProductPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position){
            ProductFragment fragment = new ProductFragment();
            // products are keyed by classification id; the first tab uses key 0, unknown ids key 2069
            if(position==0){
                fragment.setProducts(productsByType.get(0));
            }else if(classifications.get(position).getId()==1){
                fragment.setProducts(productsByType.get(1));
            }else if(classifications.get(position).getId()==64){
                fragment.setProducts(productsByType.get(64));
            }else if(classifications.get(position).getId()==128){
                fragment.setProducts(productsByType.get(128));
            }else if(classifications.get(position).getId()==512){
                fragment.setProducts(productsByType.get(512));
            }else if(classifications.get(position).getId()==2048){
                fragment.setProducts(productsByType.get(2048));
            }else{
                fragment.setProducts(productsByType.get(2069));
            }

            return fragment;
        }
    }
}
