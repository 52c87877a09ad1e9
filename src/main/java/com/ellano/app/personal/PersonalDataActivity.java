/*
 * Shows the stored user's profile (avatar, nickname, sex, birthday) and lets each field be
 * changed. onCreate reads the user from UserStorage and fills the rows. Each edit goes through the
 * presenter, which answers through the PersonalDataView callbacks. Each callback closes the
 * loading dialog opened just before the request, updates the row, rereads the stored user and
 * sends a local broadcast. Avatar changes go through a bottom dialog, a permission check and the
 * camera or gallery, then onActivityResult writes the image to picDir/photoFileName and uploads
 * that file. Nickname edits happen in another activity, and its return reloads the row.
 */
package com.ellano.app.personal;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.bean.User;
import com.ellano.app.register.ResetPswActivity;
import com.ellano.app.user.UserStorage;
import com.ellano.app.utils.DateUtils;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ImageLoader;
import com.ellano.app.utils.ImageUtils;
import com.ellano.app.utils.PermissionUtils;
import com.ellano.app.utils.StorageUtils;
import com.ellano.app.utils.SystemUtils;
import com.ellano.app.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PersonalDataActivity extends BaseActivity implements PersonalDataContract.PersonalDataView{

    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.avatarSDV)
    SimpleDraweeView avatarSDV;
    @BindView(R.id.nicknameTV)
    TextView nicknameTV;
    @BindView(R.id.nicknameLL)
    LinearLayout nicknameLL;
    @BindView(R.id.sexTV)
    TextView sexTV;
    @BindView(R.id.sexLL)
    LinearLayout sexLL;
    @BindView(R.id.birthdayTV)
    TextView birthdayTV;
    @BindView(R.id.birthdayLL)
    LinearLayout birthdayLL;
    @BindView(R.id.modifyPswTV)
    TextView modifyPswTV;
    @BindView(R.id.modifyPswLL)
    LinearLayout modifyPswLL;

    /**
     * Built in onCreate with the application context and this view, and released in onDestroy.
     */
    private PersonalDataPresenter presenter;
    /**
     * Cached stored user, reread after every successful update. It may be null when nothing is
     * stored, and then the birthday picker and the password reset do nothing.
     */
    private User user;
    private AlertDialog avatarDialog;
    private AlertDialog sexDialog;
    /**
     * Replaced on every showLoadingDialog call, and each update callback dismisses whichever
     * instance is current. So every presenter request must be preceded by showLoadingDialog, or
     * the callback has no dialog to close.
     */
    private AlertDialog loadingDialog;
    /**
     * These codes serve both startActivityForResult and permission requests. onActivityResult
     * matches the literals 1 and 2, so these values must stay in step with it.
     */
    private int cameraRequestCode = 1;
    private int galleryRequestCode = 2;
    /**
     * Together these give the file the camera writes to and the gallery pick is copied to.
     * photoFileName is set just before either picker is launched and read back in
     * onActivityResult.
     */
    private String picDir = null;
    private String photoFileName = null;
    private ImmersionBar immersionBar;

    private void loadUserInfo(){
        // The directory is only created when external storage is mounted. The mkdirs result is
        // ignored, since it returns false when the directory already exists.
        picDir = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + File.separator + "pic_caches";
        File picDirFile = new File(picDir);
        if (StorageUtils.isExternalStorageMounted(getBaseContext())){//存储卡可用
            if (picDirFile.mkdirs()){

            }
        }
        user = UserStorage.getUser(getBaseContext());
        if (null != user){
            if (null != user.getNick()){
                nicknameTV.setText(user.getNick());
            }
            String avatarUrl;
            // An avatar starting with http: or https: is used as is. Any other value, such as
            // "/u/1.jpg", is appended to the fixed upload base URL. avatar is dereferenced
            // directly, so it must be non-null whenever a user is stored.
            if (user.avatar.startsWith("http:") || user.avatar.startsWith("https:")){
                avatarUrl = user.avatar;
            }else {
                avatarUrl = "http://images.example/upload" + user.avatar;
            }
            ImageLoader.loadImage(avatarSDV, avatarUrl);
            String[] sexes = getResources().getStringArray(R.array.sex);
            if (null != user.sex){
                // A stored sex of "0" shows the second entry of R.array.sex, and any other
                // non-null value shows the first. This matches showSexDialog, where the first
                // entry sends 1 and the second sends 0.
                if (user.sex.equals(String.valueOf(0))){
                    sexTV.setText(sexes[1]);
                }else {
                    sexTV.setText(sexes[0]);
                }
            }
            if (null != user.birthday){
                birthdayTV.setText(user.birthday);
            }
        }
    }

    private void initToolbar() {
        titleTV.setText(getResources().getString(R.string.personalDataActivity5));
        ViewGroup.MarginLayoutParams toolbarParams = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        // Setting the top margin to the status-bar height keeps the toolbar clear of the status
        // bar, which the immersion bar set up in onCreate lets content draw under.
        toolbarParams.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
        toolbarRL.setLayoutParams(toolbarParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        // Binding has to happen before initToolbar and loadUserInfo, because both write to bound
        // views.
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        presenter = new PersonalDataPresenter(this.getApplicationContext(), this);

        initToolbar();
        loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed here so their windows do not outlive the activity.
        if (null != avatarDialog && avatarDialog.isShowing()){
            avatarDialog.dismiss();
        }
        if (null != sexDialog && sexDialog.isShowing()){
            sexDialog.dismiss();
        }
        if (null != loadingDialog && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        if (null != immersionBar){
            immersionBar.destroy();
        }
        if (null != presenter){
            presenter.destroy();
        }
    }

    @Override
    public void onAvatarUpdated(String avatarUrl) {
        loadingDialog.dismiss();
        ImageLoader.loadImage(avatarSDV, avatarUrl);
        // Rereading the user lets later dialogs start from the new values. The broadcast tells
        // local listeners elsewhere in the app that the profile changed.
        user = UserStorage.getUser(getApplicationContext());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("com.ellano.app.update_userinfo"));
    }

    @Override
    public void onAvatarUpdateFailed(String message) {
        loadingDialog.dismiss();
        // A null or empty message falls back to a generic string. The other failure callbacks
        // follow the same pattern.
        if (TextUtils.isEmpty(message)){
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.personalDataActivity7));
        }else {
            ToastUtils.show(getBaseContext(), message);
        }
    }

    @Override
    public void onSexUpdated(String sex) {
        loadingDialog.dismiss();
        String[] sexes = getResources().getStringArray(R.array.sex);
        // A null sex leaves the row and the cached user untouched, but the broadcast is still
        // sent.
        if (null != sex){
            if (sex.equals(String.valueOf(0))){
                sexTV.setText(sexes[1]);
            }else {
                sexTV.setText(sexes[0]);
            }
            user = UserStorage.getUser(getApplicationContext());
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("com.ellano.app.update_userinfo"));
    }

    @Override
    public void onSexUpdateFailed(String message) {
        loadingDialog.dismiss();
        if (TextUtils.isEmpty(message)){
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.personalDataActivity7));
        }else {
            ToastUtils.show(getBaseContext(), message);
        }
    }

    @Override
    public void onBirthdayUpdated(String birthday) {
        loadingDialog.dismiss();
        birthdayTV.setText(birthday);
        user = UserStorage.getUser(getApplicationContext());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("com.ellano.app.update_userinfo"));
    }

    @Override
    public void onBirthdayUpdateFailed(String message) {
        loadingDialog.dismiss();
        if (TextUtils.isEmpty(message)){
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.personalDataActivity7));
        }else {
            ToastUtils.show(getBaseContext(), message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Built before the switch so the image cases share one target path.
            String photoFilePath = picDir + File.separator + photoFileName;//保存头像的本地文件路径
            // Any exception from decoding, copying or saving is caught and printed, and the screen
            // stays unchanged. If it is thrown before showLoadingDialog, no loading dialog
            // appears.
            switch (requestCode){
                case 1://拍照
                    // A cancelled capture is ignored. On success, the camera has already written
                    // to the EXTRA_OUTPUT file, so that file is decoded, saved back to the same
                    // path through saveBitmap, and the returned File is uploaded.
                    if (resultCode != RESULT_OK){
                        break;
                    }
                    Bitmap photo = ImageUtils.decodeBitmap(photoFilePath);
                    showLoadingDialog();
                    presenter.uploadAvatar(ImageUtils.saveBitmap(photo, photoFilePath));
                    break;
                case 2://图库
                    // The gallery case does not check resultCode. A missing intent or URI returns
                    // early, which also skips super.onActivityResult. Otherwise the picked image
                    // is resolved to a path, copied to photoFilePath, decoded and saved again, and
                    // the local copy is uploaded.
                    if (null != data){
                        if (null == data || null != data.getData()){//从相册取图片
                            Uri originUri = data.getData();
                            String path = StorageUtils.getFileNameFromUri(getBaseContext(), originUri);
                            StorageUtils.copyFile(path, photoFilePath);//压缩上传
                            File file = ImageUtils.saveBitmap(ImageUtils.decodeBitmap(photoFilePath), photoFilePath);
                            showLoadingDialog();
                            presenter.uploadAvatar(file);
                            break;
                        }
                    }
                    //没有选中图片时直接返回
                    return;
                case 3:
                    // Reads a Bitmap from the "data" extra, compresses it and saves it to
                    // photoFilePath before uploading. Like the gallery case, it returns early when
                    // there is no data.
                    if (null != data){
                        if (null == data || null != data.getExtras()){
                            Bundle extras = data.getExtras();
                            Bitmap bm = (Bitmap) extras.getParcelable("data");
                            File file = ImageUtils.saveBitmap(ImageUtils.compressBitmap(bm), photoFilePath);
                            showLoadingDialog();
                            presenter.uploadAvatar(file);
                            break;
                        }
                    }
                    return;
                case 4://修改昵称
                    // The return from ModifyNickActivity rereads the nickname from UserStorage
                    // rather than from the result intent, whatever the resultCode.
                    user = UserStorage.getUser(getApplicationContext());
                    if (null != user){
                        nicknameTV.setText(user.getNick());
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission answers reuse the picker request codes. A grant continues to the picker that
        // was asked for, and a denial shows a toast.
        if (requestCode == cameraRequestCode){
            if (PermissionUtils.allGranted(grantResults)){
                openCamera();
            }else {
                ToastUtils.show(getBaseContext(), getResources().getString(R.string.not_permission_camera));
            }
        }else if (requestCode == galleryRequestCode){
            if (PermissionUtils.allGranted(grantResults)){
                openGallery();
            }else {
                ToastUtils.show(getBaseContext(), getResources().getString(R.string.not_permission_photo));
            }
        }
    }

    private void showBirthdayPicker() {
        if (null == user){
            return;
        }
        //获取当前出生年、月、日
        Calendar calendar = DateUtils.parseCalendar(user.birthday);
        Calendar defaultCalendar;
        if (calendar == null){
            defaultCalendar = Calendar.getInstance();
        }else {
            defaultCalendar = calendar;
        }
        //时间选择器
        TimePickerView birthdayPickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is formatted as yyyy-MM-dd, for example 1990-03-05.
                // onBirthdayUpdated then shows whatever string the presenter passes back.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                showLoadingDialog();
                presenter.updateBirthday(sdf.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .a(getResources().getColor(R.color.col_333333))
                .b(getResources().getColor(R.color.col_333333))
                .c(getResources().getColor(R.color.col_f3f3f3))
                .a();
        birthdayPickerView.setDate(defaultCalendar);
        birthdayPickerView.e();//弹出时间选择器

    }

    private void showSexDialog() {
        // Reuses the avatar dialog layout and relabels its camera and photo rows with the two sex
        // strings.
        View view = getLayoutInflater().inflate(R.layout.dialog_modify_avatar, null);
        //设置对话框布局
        TextView car = (TextView) view.findViewById(R.id.carmeraTV);
        String[] sexes = getResources().getStringArray(R.array.sex);
        car.setText(sexes[0]);
        car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexDialog.dismiss();
                showLoadingDialog();
                // The first entry sends 1 and the second sends 0, which matches the display
                // mapping in loadUserInfo and onSexUpdated.
                presenter.updateSex(1);
            }
        });

        TextView selectPhoto = (TextView) view.findViewById(R.id.selectPhotoTV);
        selectPhoto.setText(sexes[1]);
        selectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexDialog.dismiss();
                showLoadingDialog();
                presenter.updateSex(0);
            }
        });

        view.findViewById(R.id.cancelTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexDialog.dismiss();
            }
        });

        sexDialog = new AlertDialog.Builder(this).setView(view).setCancelable(true).create();
        sexDialog.show();

        //添加动画
        sexDialog.getWindow().setWindowAnimations(R.style.anima_dialog_select_photo);
        //设置window背景
        sexDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        android.view.WindowManager.LayoutParams wmLp = sexDialog.getWindow().getAttributes();
        // The dialog is the screen width minus 30dp in pixels. For example, if dp2px gives 90 on a
        // 1080px screen, it is 990px wide. Gravity BOTTOM pins it to the bottom edge. These
        // attributes are applied after show().
        wmLp.width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(getBaseContext(), 30f);
        wmLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmLp.gravity = Gravity.BOTTOM;
        sexDialog.getWindow().setAttributes(wmLp);
    }

    private void openResetPassword() {
        if (null != user){
            Intent intent = new Intent(this, ResetPswActivity.class);
            // ResetPswActivity receives the mobile number and the user id as extras.
            intent.putExtra("mobile", user.mobile);
            intent.putExtra("uid", user.id);
            startActivity(intent);
        }
    }

    @OnClick({R.id.backIB, R.id.avatarSDV, R.id.nicknameLL, R.id.sexLL, R.id.birthdayLL, R.id.modifyPswLL})
    public void onViewClicked(View view) {
        // Clicks arrive through the debouncing listeners that PersonalDataActivity_ViewBinding
        // installs.
        switch (view.getId()) {
            case R.id.backIB:
                onBackPressed();
                break;
            case R.id.avatarSDV:
                showAvatarDialog();
                break;
            case R.id.nicknameLL:
                // Request code 4 routes the return to the reload branch of onActivityResult. An
                // empty nick is passed when no user is stored.
                Intent intent = new Intent(this, ModifyNickActivity.class);
                if (null != user){
                    intent.putExtra("user_nick", user.nick);
                }else {
                    intent.putExtra("user_nick", "");
                }
                startActivityForResult(intent, 4);
                break;
            case R.id.sexLL:
                showSexDialog();
                break;
            case R.id.birthdayLL:
                showBirthdayPicker();
                break;
            case R.id.modifyPswLL:
                openResetPassword();
                break;
        }
    }

    private void showAvatarDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_modify_avatar, null);
        //设置对话框布局
        view.findViewById(R.id.carmeraTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avatarDialog.dismiss();
                // Without camera permission, a request is made with cameraRequestCode, and
                // openCamera runs later from onRequestPermissionsResult.
                if (PermissionUtils.hasPermission(PersonalDataActivity.this, Manifest.permission.CAMERA)){
                    openCamera();
                }else {
                    PermissionUtils.requestPermission(PersonalDataActivity.this, Manifest.permission.CAMERA, cameraRequestCode);
                }
            }
        });

        view.findViewById(R.id.selectPhotoTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avatarDialog.dismiss();
                // The gallery needs READ_EXTERNAL_STORAGE and is deferred the same way through
                // galleryRequestCode.
                if (PermissionUtils.hasPermission(PersonalDataActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)){
                    openGallery();
                }else {
                    PermissionUtils.requestPermission(PersonalDataActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, galleryRequestCode);
                }
            }
        });

        view.findViewById(R.id.cancelTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avatarDialog.dismiss();
            }
        });

        avatarDialog = new AlertDialog.Builder(this).setView(view).setCancelable(true).create();
        avatarDialog.show();

        //添加动画
        avatarDialog.getWindow().setWindowAnimations(R.style.anima_dialog_select_photo);
        //设置window背景
        avatarDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        android.view.WindowManager.LayoutParams wmLp = avatarDialog.getWindow().getAttributes();
        wmLp.width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(getBaseContext(), 30f);
        wmLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmLp.gravity = Gravity.BOTTOM;
        avatarDialog.getWindow().setAttributes(wmLp);
    }

    private void openGallery() {
        // Each pick gets a fresh name from the current millisecond count plus ".jpg", so a new
        // avatar never overwrites the previous file in picDir.
        photoFileName = System.currentTimeMillis() + ".jpg";
        Intent photoIntent = new Intent(Intent.ACTION_PICK, null);
        photoIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(photoIntent, galleryRequestCode);
    }

    private void openCamera() {
        photoFileName = System.currentTimeMillis() + ".jpg";
        File imagePath = new File(picDir, photoFileName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (SystemUtils.getSdkVersion() >= 24){//Build.VERSION_CODES.N
            Uri uri = FileProvider.getUriForFile(getBaseContext(), "com.ellano.app.fileprovider", imagePath);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imagePath));
        }
        startActivityForResult(intent, cameraRequestCode);
    }

    private void showLoadingDialog() {

        View view = getLayoutInflater().inflate(R.layout.layout_dialog_loading, null);
        // The dialog is not cancelable, so it stays up until an update callback dismisses it.
        loadingDialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        loadingDialog.show();

        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        android.view.WindowManager.LayoutParams wmLp = loadingDialog.getWindow().getAttributes();
        wmLp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        loadingDialog.getWindow().setAttributes(wmLp);

    }
}
