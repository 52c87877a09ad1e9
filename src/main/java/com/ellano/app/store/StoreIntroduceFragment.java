/*
 * Shows a store's introduction: a header with years, speciality and text above a three-column grid
 * of photos, where tapping a photo opens it full screen. onActivityCreated creates the presenter,
 * builds the grid and header, and attaches the click listener. It then asks the presenter for the
 * introduction, which comes back through showIntroduce. setStoreId must be called before
 * onActivityCreated so the request carries the intended id.
 */
package com.ellano.app.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.app.R;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.bean.StoreIntroduceResponse;
import com.ellano.app.bigphoto.BigPhotoActivity;
import com.ellano.app.bigphoto.BigPhotoUtils;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.widget.SpaceDecoration;

import java.util.ArrayList;

public class StoreIntroduceFragment extends BaseFragment implements StoreIntroduceContract.View2 {
  @BindView(R.id.introduceRV) RecyclerView introduceRV;
  private IntroducePhotoAdapter photoAdapter;
  private StoreIntroducePresenter presenter;
  /**
   * Stays 0 unless setStoreId is called, and is read only when the introduction is requested.
   */
  private int storeId;
  
  TextView yearView;
  TextView specialityView;
  TextView introView;
  
  public StoreIntroduceFragment() {}
  
  private void initItemClickListener() {
    photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped view and the photo address at that position are packed into the arguments
        // that the full-screen photo screen reads.
        Bundle bundle = BigPhotoUtils.createArguments(view, (String) photoAdapter.getData().get(position));
        openBigPhoto(bundle);
      }
    });
  }
  
  private void openBigPhoto(Bundle bundle) {
    Intent intent = new Intent(getActivity(), BigPhotoActivity.class);
    intent.putExtras(bundle);
    startActivity(intent);
    // Passing 0 for both animations turns off the default window transition when the photo screen
    // opens.
    getActivity().overridePendingTransition(0, 0);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_store_introduce, container, false);
    ButterKnife.bind(this, v);
    return v;
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    presenter = new StoreIntroducePresenter(this);
    initRecyclerView();
    initItemClickListener();
    requestIntroduce();
  }
  
  private void initRecyclerView() {
    GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
    manager.setSmoothScrollbarEnabled(true);
    manager.setAutoMeasureEnabled(true);
    introduceRV.setLayoutManager(manager);
    introduceRV.setHasFixedSize(true);
    int space = DisplayUtils.dp2px(introduceRV.getContext(), 10);
    // Subtracts four gaps for three columns. With a 1080 px screen and a 30 px gap, (1080 - 120) /
    // 3 = 320 px per photo. The cast requires the list's context to be an activity.
    int photoSize = (DisplayUtils.getScreenWidth((Activity) introduceRV.getContext()) - 4 * space) / 3;
    introduceRV.setHasFixedSize(true);
    photoAdapter = new IntroducePhotoAdapter(new ArrayList<String>());
    photoAdapter.setPhotoSize(photoSize);
    introduceRV.setAdapter(photoAdapter);
    SpaceDecoration spaceDecoration = new SpaceDecoration(space);
    spaceDecoration.setPaddingEdgeSide(false);
    spaceDecoration.setPaddingStart(false);
    introduceRV.addItemDecoration(spaceDecoration);
    
    // The header's text views are kept in fields so that showIntroduce can fill them once the data
    // arrives.
    View header = LayoutInflater.from(getContext()).inflate(R.layout.head_store_introduce, null);
    yearView = (TextView) header.findViewById(R.id.yearTV);
    specialityView = (TextView) header.findViewById(R.id.specialityTV);
    introView = (TextView) header.findViewById(R.id.introTV);
    photoAdapter.addHeaderView(header);
  }
  
  private void requestIntroduce() {
    presenter.loadIntroduce(storeId);
  }
  
  @Override
  public void showError(String text) {
  
  }
  
  public void setStoreId(int storeId) {
    this.storeId = storeId;
  }
  
  /**
   * Does nothing for null data. Otherwise a missing speciality leaves that view unchanged, and
   * photos are appended after any already shown. The host must be NewStoreDetailActivity, because
   * the intro text is handed to it as the share description.
   */
  @Override
  public void showIntroduce(StoreIntroduceResponse data) {
    if (data != null) {
      yearView.setText("【" + data.getYear() + "年】");
      if (data.getUser_good() != null) {
        specialityView.setText("【" + data.getUser_good() + "】");
      }
      introView.setText(data.getIntro());
      photoAdapter.addData(data.getPhoto());
      ((NewStoreDetailActivity) getActivity()).setShareDescription(data.getIntro());
    }
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    presenter.release();
  }
}
