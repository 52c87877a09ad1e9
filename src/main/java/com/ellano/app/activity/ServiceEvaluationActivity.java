/*
 * Shows the reviews of one product in five pages (all, good, normal, bad and with pictures) inside
 * a ViewPager tied to a fixed TabLayout, where each tab carries a custom view with a count and a
 * title. onCreate binds the views, sets a dark status bar font, moves the toolbar below the status
 * bar, loads the two tab colors, builds the tabs, attaches listeners and finally reads the product
 * id. Each page is a lazily made ServiceEvaluationFragment given a type key and that id, and
 * setCount writes a number into the tab matching the same key. Picking a tab moves the pager and
 * colors that tab red and the rest gray.
 */
package com.ellano.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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

import com.gyf.barlibrary.ImmersionBar;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.fragment.ServiceEvaluationFragment;
import com.ellano.app.utils.DisplayUtils;

import java.util.ArrayList;

public class ServiceEvaluationActivity extends BaseActivity {

    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.viewpager) ViewPager viewpager;
    @BindView(R.id.backIB) ImageButton backIB;
    @BindView(R.id.titleTV) TextView titleTV;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbarRL) RelativeLayout toolbarRL;

    private Intent intent;
    private int tabIndex = 1;
    /**
     * Read from the product_id extra; it may be null when the extra is absent, and each fragment
     * receives it only once, when that fragment is first created.
     */
    private String productId;

    /**
     * One cached page per tab, made on demand by the matching getter and kept for the life of the
     * activity.
     */
    private ServiceEvaluationFragment allFragment;
    private ServiceEvaluationFragment goodFragment;
    private ServiceEvaluationFragment normalFragment;
    private ServiceEvaluationFragment badFragment;
    private ServiceEvaluationFragment pictureFragment;

    private ImmersionBar immersionBar;

    /**
     * Count and title views taken from each tab's custom view in setupTabs; they stay null until
     * that method runs, so the coloring helpers and setCount must not be called earlier.
     */
    private TextView allCountTV;
    private TextView goodCountTV;
    private TextView normalCountTV;
    private TextView badCountTV;
    private TextView pictureCountTV;

    private TextView allTitleTV;
    private TextView goodTitleTV;
    private TextView normalTitleTV;
    private TextView badTitleTV;
    private TextView pictureTitleTV;

    /**
     * Selected and unselected text colors; both hold 0 until loadColors runs, which is why
     * onCreate calls it before setupTabs paints the tabs.
     */
    private int redColor ;
    private int grayColor;

    private ArrayList<Object> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_evaluation);
        // Fills the @BindView fields; every bound view used below depends on this running right
        // after setContentView.
        ButterKnife.bind(this);
        // The status bar helper, set up before any tab exists and released in onDestroy.
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        initToolbar();
        loadColors();
        setupTabs();
        setListeners();
        // readIntent comes last, so productId is only set at the end of onCreate and has to be in
        // place before the adapter first asks for a page.
        readIntent();
    }

    private void setTabTextColor(TextView tv,int color){
        tv.setTextColor(color);
    }

    private void initToolbar(){
        titleTV.setText(getResources().getString(R.string.service_appraise));
        // The cast assumes the toolbar's parent gives it margin layout params; a top margin equal
        // to the status bar height keeps the toolbar clear of the status bar.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        lp.topMargin = DisplayUtils.getStatusBarHeight(this);
        toolbarRL.setLayoutParams(lp);
    }

    private void loadColors(){
        redColor = getResources().getColor(R.color.red_E70034);
        grayColor = getResources().getColor(R.color.col_999999);
    }

    private void readIntent(){
        intent = getIntent();
        productId = intent.getStringExtra("product_id");
    }

    private void setListeners(){
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false jumps straight to the page without a scroll animation.
                viewpager.setCurrentItem(tab.getPosition(),false);
                // Tab positions follow the pager order of getItem, 0 for all through 4 for
                // picture; each case paints the chosen tab red and the four others gray.
                switch (tab.getPosition()){
                    case 0:
                        selectAllTab();
                        unselectGoodTab();
                        unselectNormalTab();
                        unselectBadTab();
                        unselectPictureTab();
                        break;
                    case 1:
                        selectGoodTab();
                        unselectAllTab();
                        unselectNormalTab();
                        unselectBadTab();
                        unselectPictureTab();
                        break;
                    case 2:
                        selectNormalTab();
                        unselectAllTab();
                        unselectGoodTab();
                        unselectBadTab();
                        unselectPictureTab();
                        break;
                    case 3:
                        selectBadTab();
                        unselectAllTab();
                        unselectGoodTab();
                        unselectNormalTab();
                        unselectPictureTab();
                        break;
                    case 4:
                        selectPictureTab();
                        unselectAllTab();
                        unselectGoodTab();
                        unselectNormalTab();
                        unselectBadTab();
                        break;
                    default:break;
                }
            }

            // Nothing is needed here because every onTabSelected case already grays the tabs that
            // are not chosen.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The on-screen back button behaves the same as the system back key.
        backIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setupTabs(){
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // A limit of 5 with five pages keeps every created page attached, instead of the default
        // of one page on each side, so no page is detached while switching tabs.
        viewpager.setOffscreenPageLimit(5);
        // setupWithViewPager creates one tab per adapter page, so it must run before the getTabAt
        // calls below, which would return null for a missing tab.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Each tab gets its own inflated view; its count and title views are saved to fields so
        // selection colors and setCount can reach them later.
        TabLayout.Tab allTab = tabLayout.getTabAt(0);
        View allView = createTabView();
        allCountTV = (TextView) allView.findViewById(R.id.numberTV);
        allTitleTV = (TextView) allView.findViewById(R.id.titleTV);
        allTitleTV.setText("全部");
        allTab.setCustomView(allView);

        TabLayout.Tab goodTab = tabLayout.getTabAt(1);
        View goodView = createTabView();
        goodCountTV = (TextView) goodView.findViewById(R.id.numberTV);
        goodTitleTV = (TextView) goodView.findViewById(R.id.titleTV);
        goodTitleTV.setText("好评");
        unselectGoodTab();
        goodTab.setCustomView(goodView);

        TabLayout.Tab normalTab = tabLayout.getTabAt(2);
        View normalView = createTabView();
        normalCountTV = (TextView) normalView.findViewById(R.id.numberTV);
        normalTitleTV = (TextView) normalView.findViewById(R.id.titleTV);
        normalTitleTV.setText("中评");
        normalTab.setCustomView(normalView);

        TabLayout.Tab badTab = tabLayout.getTabAt(3);
        View badView = createTabView();
        badCountTV = (TextView) badView.findViewById(R.id.numberTV);
        badTitleTV = (TextView) badView.findViewById(R.id.titleTV);
        badTitleTV.setText("差评");
        badTab.setCustomView(badView);

        TabLayout.Tab pictureTab = tabLayout.getTabAt(4);
        View pictureView = createTabView();
        pictureCountTV = (TextView) pictureView.findViewById(R.id.numberTV);
        pictureTitleTV = (TextView) pictureView.findViewById(R.id.titleTV);
        pictureTitleTV.setText("有图");
        pictureTab.setCustomView(pictureView);

        // The listener is attached only later in setListeners, so the first selection made during
        // setup paints nothing; the initial state is set by hand here, with tab 0 red to match
        // page 0.
        selectAllTab();
        unselectGoodTab();
        unselectNormalTab();
        unselectBadTab();
        unselectPictureTab();

    }

    /**
     * Each select and unselect helper colors both the count and the title of one tab, so a tab's
     * number and label always share a color.
     */
    private void unselectAllTab(){
        setTabTextColor(allCountTV,grayColor);
        setTabTextColor(allTitleTV,grayColor);
    }

    private void selectAllTab(){
        setTabTextColor(allCountTV,redColor);
        setTabTextColor(allTitleTV,redColor);
    }

    private void unselectGoodTab(){
        setTabTextColor(goodCountTV,grayColor);
        setTabTextColor(goodTitleTV,grayColor);
    }

    private void selectGoodTab(){
        setTabTextColor(goodCountTV,redColor);
        setTabTextColor(goodTitleTV,redColor);
    }

    private void unselectNormalTab(){
        setTabTextColor(normalCountTV,grayColor);
        setTabTextColor(normalTitleTV,grayColor);
    }

    private void selectNormalTab(){
        setTabTextColor(normalCountTV,redColor);
        setTabTextColor(normalTitleTV,redColor);
    }

    private void unselectBadTab(){
        setTabTextColor(badCountTV,grayColor);
        setTabTextColor(badTitleTV,grayColor);
    }

    private void selectBadTab(){
        setTabTextColor(badCountTV,redColor);
        setTabTextColor(badTitleTV,redColor);
    }

    private void unselectPictureTab(){
        setTabTextColor(pictureCountTV,grayColor);
        setTabTextColor(pictureTitleTV,grayColor);
    }

    private void selectPictureTab(){
        setTabTextColor(pictureCountTV,redColor);
        setTabTextColor(pictureTitleTV,redColor);
    }

    /**
     * Serves the five pages to the ViewPager through the getters below, which cache them.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Must equal the five tabs set up in setupTabs and the five cases of the tab listener.
         */
        final int pageCount = 5;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 4 map to all, good, normal, bad and picture; any other position falls
            // back to the all page.
            return position == 0?getAllFragment():position==1?getGoodFragment():position==2?getNormalFragment():
                    position==3?getBadFragment():position==4?getPictureFragment():getAllFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tabs have no text of their own; the titles come from the custom views set in
            // setupTabs.
            return null;
        }
    }

    /**
     * 全部评论
     */
    private ServiceEvaluationFragment getAllFragment(){
        // Created on first request only, so repeated calls return the same instance and the type
        // key all is fixed at creation time.
        if(allFragment == null){
            allFragment = new ServiceEvaluationFragment();
            allFragment.setParams("all",productId);
        }
        return allFragment;
    }

    /**
     * 好评
     */
    private ServiceEvaluationFragment getGoodFragment(){
        if(goodFragment == null){
            goodFragment = new ServiceEvaluationFragment();
            goodFragment.setParams("good",productId);
        }
        return goodFragment;
    }

    /**
     * 中评
     */
    private Fragment getNormalFragment(){
        if(normalFragment == null){
            normalFragment = new ServiceEvaluationFragment();
            normalFragment.setParams("normal",productId);
        }
        return normalFragment;
    }

    /**
     * 差评
     */
    private ServiceEvaluationFragment getBadFragment(){
        if(badFragment == null){
            badFragment = new ServiceEvaluationFragment();
            badFragment.setParams("bad",productId);
        }
        return badFragment;
    }

    /**
     * 有图
     */
    private ServiceEvaluationFragment getPictureFragment(){
        if(pictureFragment == null){
            pictureFragment = new ServiceEvaluationFragment();
            pictureFragment.setParams("picture",productId);
        }
        return pictureFragment;
    }

    public View createTabView(){
        // With a null parent the root's layout_ attributes are not applied, and the application
        // context is used for inflation rather than the activity.
        View v = LayoutInflater.from(getApplication()).inflate(R.layout.tab_item_evaluation, null);
        return v;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    public void setCount(String tabType,int count){
        // Chooses the tab by the same key given to its fragment, so setCount("bad", 12) shows 12
        // on tab 3. An unknown key changes nothing and a null tabType throws NullPointerException.
        if(tabType.equals("all")){
            allCountTV.setText(String.valueOf(count));
        } else if(tabType.equals("good")){
            goodCountTV.setText(String.valueOf(count));
        } else if(tabType.equals("normal")){
            normalCountTV.setText(String.valueOf(count));
        } else if(tabType.equals("bad")){
            badCountTV.setText(String.valueOf(count));
        } else if(tabType.equals("picture")){
            pictureCountTV.setText(String.valueOf(count));
        }
    }
}
