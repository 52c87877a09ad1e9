/*
 * Wraps the Fresco image library: a one-time pipeline setup with two disk caches, several ways to
 * bind a SimpleDraweeView to a URL, Uri or resource, and cache sizing, eviction and clearing.
 * initFresco must run before any other method, because every other method goes through Fresco's
 * static factory, pipeline or controller builder. The loading methods build a controller from
 * Fresco.newDraweeControllerBuilder, some with an ImageRequest that carries resize and rotation
 * options, and attach it to the view; some also install a hierarchy for rounding, fade and
 * placeholders. The casts around builder calls narrow the generic type returned by the chained
 * setters back to PipelineDraweeControllerBuilder so that the next pipeline-specific call
 * compiles.
 */
package com.ellano.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;

import java.io.File;

public class ImageLoader {



    /**
     * 获取图片缓存大小
     *
     * @return
     */
    public static long getCacheSize() {
        // trimToMinimum runs before getSize on each cache, so reading the size also trims both
        // caches as a side effect.
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipelineFactory().getMainFileCache().trimToMinimum();
        long main_cache_size = com.facebook.drawee.backends.pipeline.Fresco.getImagePipelineFactory().getMainFileCache().getSize();
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipelineFactory().getSmallImageFileCache().trimToMinimum();
        long small_cache_size = com.facebook.drawee.backends.pipeline.Fresco.getImagePipelineFactory().getSmallImageFileCache().getSize();
        LogUtils.log("bzf", "mainDiskStorageCacheSize="+main_cache_size+",smallDiskStorageCacheSize="+small_cache_size);
        // The sum, in bytes, of the main disk cache and the small-image disk cache; memory caches
        // are not counted.
        return main_cache_size + small_cache_size;

    }




    /**
     * 初始化 Fresco
     */
    public static void initFresco(Context context) {

        // Both disk caches live under the app-private cache directory, in separate subdirectories,
        // so each can be sized and cleared on its own.
        File cacheDir = context.getCacheDir();

        com.facebook.cache.disk.DiskCacheConfig main_disk_Cache_Config = com.facebook.cache.disk.DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(cacheDir)
                .setBaseDirectoryName("image_cache")
                .build();



        // Small images are capped at 10 MiB (10485760 bytes), and at 5 MiB when the device is low
        // on space; the main cache keeps the library's default limits.
        com.facebook.cache.disk.DiskCacheConfig small_disk_Cache_Config = com.facebook.cache.disk.DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(cacheDir)
                .setBaseDirectoryName("image_small_cache")
                .setMaxCacheSize(10485760L)
                .setMaxCacheSizeOnLowDiskSpace(5242880L)
                .build();



        // ARGB_8888 keeps full colour and alpha at 4 bytes per pixel; downsampling lets decoding
        // honour the ResizeOptions of requests such as those in loadResizedImage, and resize and
        // rotate also apply to network images.
        com.facebook.imagepipeline.core.ImagePipelineConfig config = com.facebook.imagepipeline.core.ImagePipelineConfig.newBuilder(context)
                .setBitmapsConfig(Bitmap.Config.ARGB_8888)
                .setDownsampleEnabled(true)
                .setMainDiskCacheConfig(main_disk_Cache_Config)
                .setSmallImageDiskCacheConfig(small_disk_Cache_Config)
                .setResizeAndRotateEnabledForNetwork(true)
                .build();


        // Must precede every other Fresco call in this class; the config above applies from this
        // point on.
        com.facebook.drawee.backends.pipeline.Fresco.initialize(context,config);

    }


    /**
     * 加载圆角图片
     * @param draweeView
     * @param borderRadius
     * @param url
     */
    public static void loadRoundedImage(SimpleDraweeView draweeView, float borderRadius, String url) {
        LogUtils.log("bzf", "imagePath="+url);
        // An empty URL returns before the view is touched, so whatever the view already shows
        // stays on screen.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        //通过 设置展示参数 来 达到 设置圆角的 目的
        draweeView.setHierarchy(com.facebook.drawee.generic.GenericDraweeHierarchyBuilder.
                newInstance(draweeView.getResources())
                .setRoundingParams(com.facebook.drawee.generic.RoundingParams.fromCornersRadius(borderRadius))
                .setFadeDuration(100)
                .build());


        //图片加载完成后，若为动图则开始播放
        com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo> listener= new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable anim) {

                // anim is null for still images, so only animated results are started here,
                // alongside setAutoPlayAnimations below.
                if (anim != null){
                    anim.start();
                }
            }

        };


        // Tap-to-retry lets a failed image be reloaded by tapping it; the listener above is
        // attached to this new controller, which replaces any controller the view already had.
        draweeView.setController(((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setAutoPlayAnimations(true))
                .setTapToRetryEnabled(true))
                .setControllerListener(listener))
                .build());
    }


    /**
     * 使用Resources加载res或assets文件中的图片
     *
     * @param draweeView
     * @param resId
     */
    public static void loadResourceImage(SimpleDraweeView draweeView, int resId) {
        Uri uri = Uri.parse("res://"+draweeView.getContext().getPackageName()+"/"+resId);
        com.facebook.drawee.generic.GenericDraweeHierarchyBuilder.
                newInstance(draweeView.getResources())
                .setRoundingParams(com.facebook.drawee.generic.RoundingParams.asCircle())
                .setFadeDuration(100)
                .build();
        draweeView.setController(((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setTapToRetryEnabled(true))
                .build());
    }


    /**
     * 缩放加载图片
     *
     * @param draweeView
     * @param height
     * @param url
     * @param realWidth
     * @param realHeigh
     */
    public static void loadResizedImage(SimpleDraweeView draweeView, int height, String url, int realWidth, int realHeigh) {
        // realWidth and realHeigh become ResizeOptions, so decoding can shrink the image to about
        // that size; autoRotate applies the image's EXIF orientation, and progressive rendering
        // shows partial scans while loading.
        com.facebook.imagepipeline.request.ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(realWidth, realHeigh))
                .setProgressiveRenderingEnabled(true)
                .setRotationOptions(com.facebook.imagepipeline.common.RotationOptions.autoRotate())
                .build();

        // Passing the view's current controller lets Fresco reuse it rather than build a new one
        // when the same view is rebound.
        com.facebook.drawee.backends.pipeline.PipelineDraweeController controller = (com.facebook.drawee.backends.pipeline.PipelineDraweeController) ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)) //request
                .setOldController(draweeView.getController())) // oldController
                .build(); // build()


        draweeView.setController(controller);

        // height is not a view size here: it is passed as the corner radius, in pixels, for all
        // four corners, and it is set after the controller.
        draweeView.setHierarchy(com.facebook.drawee.generic.GenericDraweeHierarchyBuilder.newInstance(draweeView.getResources())
                .setRoundingParams(com.facebook.drawee.generic.RoundingParams.fromCornersRadius((float) height))
                .build());
    }

    /**
     * 对任何网址加载图片
     *
     * @param draweeView
     * @param uri
     */
    public static void loadUriImage(SimpleDraweeView draweeView, Uri uri) {
        com.facebook.drawee.generic.GenericDraweeHierarchyBuilder.
                newInstance(draweeView.getResources())
                .setRoundingParams(com.facebook.drawee.generic.RoundingParams.asCircle())
                .setFadeDuration(100)
                .build();
        // Accepts any Uri the pipeline can fetch, with tap-to-retry on failure.
        draweeView.setController(
                ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setTapToRetryEnabled(true))
                        .build());
    }



    /**
     * 最简单的加载图片方法
     *
     * @param sourceImage
     * @param image_url
     */
    public static void loadImage(SimpleDraweeView sourceImage, String image_url) {
        // An empty URL leaves the view unchanged.
        if (TextUtils.isEmpty(image_url)) {
            return;
        }

        com.facebook.drawee.generic.GenericDraweeHierarchyBuilder.
                newInstance(sourceImage.getResources())
                .setRoundingParams(com.facebook.drawee.generic.RoundingParams.asCircle())
                .setFadeDuration(100)
                .build();

        // A plain load by URL string; the view keeps its existing hierarchy.
        sourceImage.setController(
                ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                        .setUri(image_url)
                        .setTapToRetryEnabled(true))
                        .build());

    }

    /**
     * 加载固定尺寸的图片
     *
     * @param sourceImage
     * @param image_url
     * @param image_width
     * @param image_height
     */
    public static void loadSizedImage(SimpleDraweeView sourceImage, String image_url, int image_width, int image_height) {
        if (TextUtils.isEmpty(image_url)) {
            return;
        }
        // Target decode size in pixels, with effect because initFresco enables downsampling.
        com.facebook.imagepipeline.common.ResizeOptions resize_options = new com.facebook.imagepipeline.common.ResizeOptions(image_width,image_height);

        com.facebook.imagepipeline.request.ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(image_url))
                .setResizeOptions(resize_options)
                .setProgressiveRenderingEnabled(true)
                .setRotationOptions(com.facebook.imagepipeline.common.RotationOptions.autoRotate())
                .build();

        // Reuses the view's current controller, as loadResizedImage does.
        com.facebook.drawee.backends.pipeline.PipelineDraweeController controller = (com.facebook.drawee.backends.pipeline.PipelineDraweeController) ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setImageRequest(request))
                .setOldController(sourceImage.getController())) // oldController
                .build(); // build()

        // The controller is attached first; the hierarchy set next is circular and shows
        // details_photo_default, fit-centred, both while loading and on failure.
        sourceImage.setController(controller);


        //loading和失败的页面
        sourceImage.setHierarchy(com.facebook.drawee.generic.GenericDraweeHierarchyBuilder.
                newInstance(sourceImage.getResources())
                .setRoundingParams(com.facebook.drawee.generic.RoundingParams.asCircle())
                .setPlaceholderImage(R.drawable.details_photo_default, com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_CENTER)
                .setFailureImage(R.drawable.details_photo_default, com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_CENTER)
                .build());

    }



    /**
     * 加载图片，并 为 其设置 加载监听
     *
     * @param sourceImage
     * @param image_url
     * @param listener
     */
    public static void loadImageWithListener(SimpleDraweeView sourceImage, String image_url, com.facebook.drawee.controller.ControllerListener<com.facebook.imagepipeline.image.ImageInfo> listener) {
        // The caller's listener receives this load's callbacks, such as onFinalImageSet or
        // onFailure.
        LogUtils.log("bzf","url="+image_url);
        if (TextUtils.isEmpty(image_url)) {
            return;
        }
        // No hierarchy is set here, so the view's existing rounding and placeholders apply.
        sourceImage.setController(
                ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                        .setControllerListener(listener))
                        .setUri(Uri.parse(image_url))
                        .build());
    }


    /**
     * 清除缓存
     *
     * @param pictrueUrl
     */
    public static void evictImage(String pictrueUrl) {
        // evictFromCache and evictFromDiskCache together drop the cached copies of this URI, so
        // the next load fetches it again.
        Uri uri = Uri.parse(pictrueUrl);
        com.facebook.imagepipeline.core.ImagePipeline imagePipeLine = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline();
        imagePipeLine.evictFromCache(uri);
        imagePipeLine.evictFromDiskCache(uri);
    }


    /**
     * 清除 Fresco 缓存
     */
    public static void clearCache() {
        // Only the two disk caches are cleared; bitmaps already in memory stay until they are
        // evicted.
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipelineFactory().getMainFileCache().clearAll(); //主磁盘缓存
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipelineFactory().getSmallImageFileCache().clearAll(); //小图磁盘缓存
    }

    /**
     * 通过网址加载图片
     *
     * @param sourceImage
     * @param image_url
     */
    public static void loadAutoPlayImage(SimpleDraweeView sourceImage, String image_url) {
        LogUtils.log("bzf","url="+image_url);
        if (TextUtils.isEmpty(image_url)) {
            return;
        }

        // setAutoPlayAnimations starts animated images as soon as they load; this method sets no
        // tap-to-retry and no hierarchy.
        sourceImage.setController(((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(image_url))
                .setAutoPlayAnimations(true))
                .build());

    }


    /**
     * Like loadSizedImage but without rotation options and without a new hierarchy, and with
     * auto-play on, so the view's current hierarchy and any animation playback stay in effect.
     */
    public static void loadSizedImageNoHierarchy(SimpleDraweeView sourceImage, String image_url, int image_width, int image_height) {
        if (TextUtils.isEmpty(image_url)) {
            return;
        }
        com.facebook.imagepipeline.common.ResizeOptions resize_options = new com.facebook.imagepipeline.common.ResizeOptions(image_width,image_height);

        com.facebook.imagepipeline.request.ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(image_url))
                .setResizeOptions(resize_options)
                .setProgressiveRenderingEnabled(true)
                .build();

        com.facebook.drawee.backends.pipeline.PipelineDraweeController controller = (com.facebook.drawee.backends.pipeline.PipelineDraweeController) ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setImageRequest(request))
                .setAutoPlayAnimations(true))
                .setOldController(sourceImage.getController())) // oldController
                .build(); // build()

        sourceImage.setController(controller);


    }

}
