/*
 * Lets the user write and publish a review for an order, optionally with photos. onCreate builds
 * the presenter, fills the list with two review items and loads the order named by the order_id
 * and order_sn extras; onOrderLoaded then fills both items. Photos come from the camera or the
 * gallery, are compressed by the presenter into the pic_caches folder and are added to the adapter
 * in onCompressed. Publishing validates the text and shows a blocking loading dialog. When there
 * are images it uploads them first, then it publishes. On success it broadcasts a list refresh and
 * opens ServiceAppraisaltrueActivity.
 */
package com.ellano.app.appraise;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.app.R;
import com.ellano.app.activity.ServiceAppraisaltrueActivity;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.entity.OrderDetailResponse;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.PermissionUtils;
import com.ellano.app.utils.StorageUtils;
import com.ellano.app.utils.SystemUtils;
import com.ellano.app.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 发布评论业务订单
 */

public class AppraiseActivity extends BaseActivity implements AppraiseContract.View2 {
  @BindView(R.id.backIB) ImageButton backIB;
  @BindView(R.id.titleTV) TextView titleTV;
  @BindView(R.id.toolbarRL) RelativeLayout toolbarRL;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.load_layout) FrameLayout loadLayout;

  private AlertDialog photoDialog;
  private AppraisePresenter presenter;
  private AppraiseAdapter adapter;
  /**
   * The two list rows, of item types 1 and 2. Both receive the same order response when it loads.
   */
  private AppraiseItem firstItem;
  private AppraiseItem secondItem;
  private String photoFileName;
  private String storageDir;
  /**
   * photoPath holds the camera's output file between openCamera and onActivityResult. storageDir
   * is the pic_caches folder set by ensurePicDir.
   */
  private String photoPath;
  /**
   * A new dialog is created for each submission. The field is null until the first one, and
   * onKeyDown allows for that.
   */
  private AlertDialog loadingDialog;
  private ImmersionBar immersionBar;

  /**
   * Content must be non-empty and at least 10 characters long: "good work" (9 characters) only
   * shows a toast, while a 10-character text goes ahead. A submission without images publishes at
   * once. Otherwise the upload path ends in onImagesUploaded, which publishes the same params.
   */
  private void validateAndSubmit(AppraiseParams params) {
    if (TextUtils.isEmpty(params.getContent())) {
      ToastUtils.show(getBaseContext(),getResources().getString(R.string.please_input_content));
    } else if (params.getContent().length() < 10) {
      ToastUtils.show(getBaseContext(),getResources().getString(R.string.appraise_content_least_ten));
    } else {
      // The loading dialog is shown before either request and is dismissed only by
      // onPublishSuccess or onPublishFailed.
      showLoadingDialog();
      if (params.getImages() == null || params.getImages().size() <= 0) {
        presenter.publishComment(params);
      } else {
        presenter.uploadImagesAndPublish(params);
      }
    }
  }

  /**
   * The presenter calls this after uploading, and publishing follows as the second request of that
   * path.
   */
  @Override public void onImagesUploaded(AppraiseParams params) {
    presenter.publishComment(params);
  }

  private void setupAdapterListeners() {
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          // Only the publish button is handled. The adapter returns the params, content and
          // images, that are validated next.
          case R.id.publishBt:
            AppraiseParams params = AppraiseActivity.this.adapter.collectParams();
            validateAndSubmit(params);
            break;
          default:
        }
      }
    });
  }

  @Override public void onOrderLoaded(OrderDetailResponse response) {
    // The loading overlay is hidden whether the load succeeds or fails.
    this.loadLayout.setVisibility(View.GONE);
    firstItem.setResponse(response);
    secondItem.setResponse(response);
    // The items are changed in place, so the adapter must be told to redraw them.
    this.adapter.notifyDataSetChanged();
  }

  @Override public void onOrderLoadFailed(String msg) {
    this.loadLayout.setVisibility(View.GONE);
    if (!TextUtils.isEmpty(msg)) {
      ToastUtils.show(getBaseContext(),msg);
    }
  }

  @Override public void onPublishSuccess() {
    loadingDialog.dismiss();
    // Tells local receivers of the NewOrderListMainFragment.refresh action to reload before this
    // screen closes.
    LocalBroadcastManager.getInstance(getBaseContext())
            .sendBroadcast(new Intent("NewOrderListMainFragment.refresh"));
    startActivity(new Intent(this, ServiceAppraisaltrueActivity.class));
    finish();
  }

  @Override public void onPublishFailed(String msg) {
    loadingDialog.dismiss();
    if (!TextUtils.isEmpty(msg)) {
      ToastUtils.show(getBaseContext(),msg);
    }
  }

  private void showLoadingDialog() {
    View rootView = getLayoutInflater().inflate(R.layout.layout_dialog_loading, null);
    loadingDialog = new AlertDialog.Builder(this).setView(rootView).setCancelable(false).create();
    loadingDialog.show();
    loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
    // The width is the screen width minus the pixel size dip2px gives for 60 dp, and the height
    // wraps the content.
    params.width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dip2px(getBaseContext(), 60.0F);
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    loadingDialog.getWindow().setAttributes(params);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_appraise);
    ButterKnife.bind(this);

    immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
    immersionBar.init();

    presenter = new AppraisePresenter(getBaseContext(),this);
    initViews();
    setupAdapterListeners();
    loadOrderData();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.release();
    if (immersionBar != null) {
      immersionBar.destroy();
    }
  }

  public void checkStoragePermission() {
    // With storage permission the photo chooser opens. Without it, request code 1 is used, and a
    // grant in onRequestPermissionsResult then opens the gallery directly rather than the chooser.
    if (PermissionUtils.hasPermission(AppraiseActivity.this,"android.permission.READ_EXTERNAL_STORAGE")) {
      showPhotoDialog();
    } else {
      PermissionUtils.requestPermission(AppraiseActivity.this,"android.permission.READ_EXTERNAL_STORAGE", 1);
    }
  }

  private void openCamera() {
    // The millisecond timestamp puts each capture in a new file inside storageDir.
    photoFileName = System.currentTimeMillis() + ".jpg";// 用时间戳命名文件名
    File file = new File(storageDir, photoFileName);
    photoPath = file.getAbsolutePath();

    Intent intentCa = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    if (SystemUtils.getSdkVersion() >= 24) {
      intentCa.putExtra(MediaStore.EXTRA_OUTPUT,
              (Uri) FileProvider.getUriForFile(getBaseContext(), "com.ellano.app.fileprovider", file));
    } else {
      intentCa.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
    }
    // Request code 3 marks a camera result in onActivityResult, and code 4 marks a gallery result.
    startActivityForResult(intentCa, 3);
  }

  private void openGallery() {
    Intent intentPick = new Intent(Intent.ACTION_PICK, null);
    intentPick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    startActivityForResult(intentPick, 4);
  }

  private void showPhotoDialog() {
    buildPhotoDialog();
  }

  private void buildPhotoDialog() {
    View rootView = View.inflate(this, R.layout.dialog_selet_photo, null);
    rootView.findViewById(R.id.cameraBt).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Each button dismisses the chooser first. Camera permission uses request code 2 and
        // storage uses code 1, matching onRequestPermissionsResult.
        photoDialog.dismiss();
        if (PermissionUtils.hasPermission(AppraiseActivity.this,"android.permission.CAMERA")) {
          openCamera();
        } else {
          PermissionUtils.requestPermission(AppraiseActivity.this,"android.permission.CAMERA", 2);
        }
      }
    });

    rootView.findViewById(R.id.photoBt).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        photoDialog.dismiss();
        if (PermissionUtils.hasPermission(AppraiseActivity.this,"android.permission.READ_EXTERNAL_STORAGE")) {
          openGallery();
        } else {
          PermissionUtils.requestPermission(AppraiseActivity.this,"android.permission.READ_EXTERNAL_STORAGE", 1);
        }
      }
    });

    rootView.findViewById(R.id.cancelBt).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        photoDialog.dismiss();
      }
    });

    // A new dialog is built on every call.
    photoDialog = new AlertDialog.Builder(this).setView(rootView).setCancelable(true) //点击外部可取消
        .create();
    photoDialog.show();
    photoDialog.getWindow().setWindowAnimations(R.style.anima_dialog_select_photo);
    photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    WindowManager.LayoutParams params = photoDialog.getWindow().getAttributes();
    params.width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dip2px(getBaseContext(), 60.0F);
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    // Anchored to the bottom edge and raised by the pixel size dip2px gives for 8 dp.
    params.gravity = Gravity.BOTTOM;
    params.y = DisplayUtils.dip2px(getBaseContext(), 8.0F);
    photoDialog.getWindow().setAttributes(params);
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Codes 1 and 2 follow a failed permission check. A grant continues straight to the gallery or
    // the camera, and a refusal shows the same toast for both.
    if (requestCode == 1) {
      if (PermissionUtils.allGranted(grantResults)){
        openGallery();
      } else {
        ToastUtils.show(getBaseContext(),getResources().getString(R.string.not_permission_photo));
      }
    } else if (requestCode == 2) {
      if (PermissionUtils.allGranted(grantResults)) {
        openCamera();
      } else {
        ToastUtils.show(getBaseContext(),getResources().getString(R.string.not_permission_photo));
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A new timestamp name is made for the compressed copy on every result, separate from the
    // camera's original file.
    photoFileName = System.currentTimeMillis() + ".jpg";
    String pathPick = storageDir + File.separator + photoFileName;

    if (requestCode == 4) {
      //获取照片路径
      if (data != null && (data != null && data.getData() != null)) {
        Uri uriPick = data.getData(); // 图库
        LogUtils.log("bzf", "uriPick=" + uriPick);
        // The compression source is whatever StorageUtils.getFileNameFromUri returns for the
        // picked URI.
        presenter.compressImage(StorageUtils.getFileNameFromUri(getBaseContext(), uriPick), pathPick);
      }
    } else if (requestCode == 3 && resultCode == RESULT_OK) {
      LogUtils.log("bzf", "uriPick=" + photoPath);
      presenter.compressImage(photoPath, pathPick);
    }
  }

  @Override public void onCompressError() {
    ToastUtils.show(getBaseContext(),getResources().getString(R.string.choose_photo_fail));
  }

  @Override public void onCompressed(String url) {
    // Each compressed path is offered to the adapter, and if the adapter refuses it the
    // upper-limit toast is shown.
    if (!adapter.tryAddPhoto(url)) {
      ToastUtils.show(getBaseContext(),getResources().getString(R.string.add_photo_upper_limit));
    }
  }

  private void loadOrderData() {
    String orderId = getIntent().getStringExtra("order_id");
    String orderSn = getIntent().getStringExtra("order_sn");
    presenter.loadOrderDetail(orderId, orderSn);

    // The folder is set up here, before any photo can be taken or picked.
    ensurePicDir();
  }

  private void ensurePicDir() {
    // mkdirs returns false when the folder already exists, so the log appears only when the folder
    // is newly created. Nothing is created unless external storage is mounted.
    if (storageDir == null) {
      storageDir = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + File.separator
          + "pic_caches";
    }
    File f = new File(storageDir);
    if (StorageUtils.isExternalStorageMounted(getBaseContext()) && f.mkdirs()) {
      LogUtils.log("makeDirs=====", "成功创建文件夹：" + f.getAbsolutePath());
    }
  }

  private void initViews() {
    // The loading overlay stays visible until onOrderLoaded or onOrderLoadFailed hides it.
    loadLayout.setVisibility(View.VISIBLE);

    titleTV.setText(getResources().getString(R.string.title_appraise));

    ViewGroup.MarginLayoutParams layoutParams =
        (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
    layoutParams.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
    toolbarRL.setLayoutParams(layoutParams);

    recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
    adapter = new AppraiseAdapter(this, new ArrayList<AppraiseItem>());
    // Both rows start with empty responses so that the list can be drawn before the order arrives.
    firstItem = new AppraiseItem(1, new OrderDetailResponse());
    secondItem = new AppraiseItem(2, new OrderDetailResponse());
    adapter.addData(firstItem);
    adapter.addData(secondItem);
    recyclerView.setAdapter(adapter);
  }

  @OnClick(R.id.backIB) public void onViewClicked() {
    finish();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      // The event is consumed either way, so the default back handling never runs for a first back
      // press.
      if (loadingDialog == null || !loadingDialog.isShowing()) finish(); //不允许loading时退出界面
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
