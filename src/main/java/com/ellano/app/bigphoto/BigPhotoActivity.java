/*
 * Shows one image full screen and zoomable, with an enter animation on opening and an exit
 * animation on leaving. onCreate inflates the layout, finds the zoom view and then loads the
 * image. The BigPhotoController built during loading reads the options from the launching intent,
 * starts the enter animation and supplies the image address. A tap on the photo, a tap on the view
 * around it and the back key all go to the controller's exit, which either animates back to the
 * source position or finishes the activity at once.
 */
package com.ellano.app.bigphoto;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.bigphoto.scaleview.OnPhotoTapListener;
import com.ellano.app.bigphoto.scaleview.OnViewTapListener;
import com.ellano.app.bigphoto.scaleview.PhotoDraweeView;

public class BigPhotoActivity extends BaseActivity implements OnPhotoTapListener {

    private PhotoDraweeView photoView;
    private BigPhotoController controller;//动画执行的实现类

    private void findViews() {
        photoView = (PhotoDraweeView) findViewById(R.id.photoDraweeView);
    }

    /*加载图像*/
    private void loadImage() {
        controller = new BigPhotoController(this);//创建动画执行的对象
        controller.enter();// 开启动画
        ViewOptions options = controller.getOptions();//图片配置参数对象
        String finalUrl;
        // When the options or the url are missing, nothing is loaded and no tap listener is
        // installed, so only the back key leaves the screen.
        if (options != null && options.url != null) {
            if (options.url.contains("http://") || options.url.contains("https://") || options.url.startsWith("file://")) {
                finalUrl = options.url;
            } else {
                finalUrl = "http://img.example//upload" + options.url;
            }
            //使用fresco展示一个大图的实现方法
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setUri(Uri.parse(finalUrl));
            // Passing the current controller lets Fresco reuse it where it can instead of building
            // a fresh one.
            builder.setOldController(photoView.getController());
            builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onIntermediateImageSet(String s, ImageInfo imageInfo) {
                    super.onIntermediateImageSet(s, imageInfo);
                }

                @Override
                public void onFinalImageSet(String s, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(s, imageInfo, animatable);
                    // photoView.update receives the final image's pixel width and height; a null
                    // imageInfo skips that update.
                    if (imageInfo != null) {
                        photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    }
                }
            });
            photoView.setController(builder.build());
            photoView.setOnPhotoTapListener(this);//点击图片返回
            photoView.setOnViewTapListener(new OnViewTapListener() {
                @Override public void onViewTap(View view, float x, float y) {
                    BigPhotoActivity.this.onPhotoTap(view, x, y);
                }
            });
        }
    }

    @Override public void onPhotoTap(View view, float x, float y) {
        onBackPressed();
    }

    /**
     * The superclass is not called here, so closing is left entirely to controller.exit.
     */
    @Override public void onBackPressed() {
        controller.exit();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_photo);
        findViews();
        // loadImage must run after findViews because it configures photoView. It also creates
        // controller, which onBackPressed dereferences.
        loadImage();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

}
