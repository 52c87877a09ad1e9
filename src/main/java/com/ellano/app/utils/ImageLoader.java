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
        com.facebook.drawee.a.a.b_2.b().g().c();
        long main_cache_size = com.facebook.drawee.a.a.b_2.b().g().a();
        com.facebook.drawee.a.a.b_2.b().k().c();
        long small_cache_size = com.facebook.drawee.a.a.b_2.b().k().a();
        LogUtils.log("bzf", "mainDiskStorageCacheSize="+main_cache_size+",smallDiskStorageCacheSize="+small_cache_size);
        return main_cache_size + small_cache_size;

    }




    /**
     * 初始化 Fresco
     */
    public static void initFresco(Context context) {

        File cacheDir = context.getCacheDir();

        com.facebook.b.b.c_2 main_disk_Cache_Config = com.facebook.b.b.c_2.a(context)
                .a(cacheDir)
                .a("image_cache")
                .a();



        com.facebook.b.b.c_2 small_disk_Cache_Config = com.facebook.b.b.c_2.a(context)
                .a(cacheDir)
                .a("image_small_cache")
                .a(10485760L)
                .b(5242880L)
                .a();



        com.facebook.imagepipeline.e.h config = com.facebook.imagepipeline.e.h.a(context)
                .a(Bitmap.Config.ARGB_8888)
                .a(true)
                .a(main_disk_Cache_Config)
                .b(small_disk_Cache_Config)
                .b(true)
                .a();


        com.facebook.drawee.a.a.b_2.a(context,config);

    }


    /**
     * 加载圆角图片
     * @param draweeView
     * @param borderRadius
     * @param url
     */
    public static void loadRoundedImage(SimpleDraweeView draweeView, float borderRadius, String url) {
        LogUtils.log("bzf", "imagePath="+url);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        //通过 设置展示参数 来 达到 设置圆角的 目的
        draweeView.setHierarchy(com.facebook.drawee.f.b_2.
                a(draweeView.getResources())
                .a(com.facebook.drawee.f.e_2.b(borderRadius))
                .a(100)
                .s());


        //图片加载完成后，若为动图则开始播放
        com.facebook.drawee.c.c_2<com.facebook.imagepipeline.i.f> listener= new com.facebook.drawee.c.c_2<com.facebook.imagepipeline.i.f>() {
            @Override
            public void a(String id, com.facebook.imagepipeline.i.f imageInfo, Animatable anim) {

                if (anim != null){
                    anim.start();
                }
            }

        };


        draweeView.setController(((com.facebook.drawee.a.a.d_2) ((com.facebook.drawee.a.a.d_2) ((com.facebook.drawee.a.a.d_2) com.facebook.drawee.a.a.b_2.a()
                .a(url)
                .b(true))
                .a(true))
                .a(listener))
                .k());
    }


    /**
     * 使用Resources加载res或assets文件中的图片
     *
     * @param draweeView
     * @param resId
     */
    public static void loadResourceImage(SimpleDraweeView draweeView, int resId) {
        Uri uri = Uri.parse("res://"+draweeView.getContext().getPackageName()+"/"+resId);
        com.facebook.drawee.f.b_2.
                a(draweeView.getResources())
                .a(com.facebook.drawee.f.e_2.e())
                .a(100)
                .s();
        draweeView.setController(((com.facebook.drawee.a.a.d_2) com.facebook.drawee.a.a.b_2.a()
                .a(uri)
                .a(true))
                .k());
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
        com.facebook.imagepipeline.m.a_2 request = com.facebook.imagepipeline.m.b_2
                .a(Uri.parse(url))
                .a(new com.facebook.imagepipeline.d.e_2(realWidth, realHeigh))
                .a(true)
                .a(com.facebook.imagepipeline.d.f.a())
                .o();

        com.facebook.drawee.a.a.c_2 controller = (com.facebook.drawee.a.a.c_2) ((com.facebook.drawee.a.a.d_2) ((com.facebook.drawee.a.a.d_2) com.facebook.drawee.a.a.b_2.a()
                .b(request)) //request
                .a(draweeView.getController())) // oldController
                .k(); // build()


        draweeView.setController(controller);

        draweeView.setHierarchy(com.facebook.drawee.f.b_2.a(draweeView.getResources())
                .a(com.facebook.drawee.f.e_2.b((float) height))
                .s());
    }

    /**
     * 对任何网址加载图片
     *
     * @param draweeView
     * @param uri
     */
    public static void loadUriImage(SimpleDraweeView draweeView, Uri uri) {
        com.facebook.drawee.f.b_2.
                a(draweeView.getResources())
                .a(com.facebook.drawee.f.e_2.e())
                .a(100)
                .s();
        draweeView.setController(
                ((com.facebook.drawee.a.a.d_2) com.facebook.drawee.a.a.b_2.a()
                        .a(uri)
                        .a(true))
                        .k());
    }



    /**
     * 最简单的加载图片方法
     *
     * @param sourceImage
     * @param image_url
     */
    public static void loadImage(SimpleDraweeView sourceImage, String image_url) {
        if (TextUtils.isEmpty(image_url)) {
            return;
        }

        com.facebook.drawee.f.b_2.
                a(sourceImage.getResources())
                .a(com.facebook.drawee.f.e_2.e())
                .a(100)
                .s();

        sourceImage.setController(
                ((com.facebook.drawee.a.a.d_2) com.facebook.drawee.a.a.b_2.a()
                        .a(image_url)
                        .a(true))
                        .k());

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
        com.facebook.imagepipeline.d.e_2 resize_options = new com.facebook.imagepipeline.d.e_2(image_width,image_height);

        com.facebook.imagepipeline.m.a_2 request = com.facebook.imagepipeline.m.b_2
                .a(Uri.parse(image_url))
                .a(resize_options)
                .a(true)
                .a(com.facebook.imagepipeline.d.f.a())
                .o();

        com.facebook.drawee.a.a.c_2 controller = (com.facebook.drawee.a.a.c_2) ((com.facebook.drawee.a.a.d_2) ((com.facebook.drawee.a.a.d_2) com.facebook.drawee.a.a.b_2.a()
                .b(request))
                .a(sourceImage.getController())) // oldController
                .k(); // build()

        sourceImage.setController(controller);


        //loading和失败的页面
        sourceImage.setHierarchy(com.facebook.drawee.f.b_2.
                a(sourceImage.getResources())
                .a(com.facebook.drawee.f.e_2.e())
                .a(R.drawable.details_photo_default, com.facebook.drawee.e.o.b_2.c)
                .b(R.drawable.details_photo_default, com.facebook.drawee.e.o.b_2.c)
                .s());

    }



    /**
     * 加载图片，并 为 其设置 加载监听
     *
     * @param sourceImage
     * @param image_url
     * @param listener
     */
    public static void loadImageWithListener(SimpleDraweeView sourceImage, String image_url, com.facebook.drawee.c.d_2<com.facebook.imagepipeline.i.f> listener) {
        LogUtils.log("bzf","url="+image_url);
        if (TextUtils.isEmpty(image_url)) {
            return;
        }
        sourceImage.setController(
                ((com.facebook.drawee.a.a.d_2) com.facebook.drawee.a.a.b_2.a()
                        .a(listener))
                        .a(Uri.parse(image_url))
                        .k());
    }


    /**
     * 清除缓存
     *
     * @param pictrueUrl
     */
    public static void evictImage(String pictrueUrl) {
        Uri uri = Uri.parse(pictrueUrl);
        com.facebook.imagepipeline.e.g imagePipeLine = com.facebook.drawee.a.a.b_2.c();
        imagePipeLine.c(uri);
        imagePipeLine.b(uri);
    }


    /**
     * 清除 Fresco 缓存
     */
    public static void clearCache() {
        com.facebook.drawee.a.a.b_2.b().g().b(); //主磁盘缓存
        com.facebook.drawee.a.a.b_2.b().k().b(); //小图磁盘缓存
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

        sourceImage.setController(((com.facebook.drawee.a.a.d_2) com.facebook.drawee.a.a.b_2.a()
                .a(Uri.parse(image_url))
                .b(true))
                .k());

    }


    public static void loadSizedImageNoHierarchy(SimpleDraweeView sourceImage, String image_url, int image_width, int image_height) {
        if (TextUtils.isEmpty(image_url)) {
            return;
        }
        com.facebook.imagepipeline.d.e_2 resize_options = new com.facebook.imagepipeline.d.e_2(image_width,image_height);

        com.facebook.imagepipeline.m.a_2 request = com.facebook.imagepipeline.m.b_2
                .a(Uri.parse(image_url))
                .a(resize_options)
                .a(true)
                .o();

        com.facebook.drawee.a.a.c_2 controller = (com.facebook.drawee.a.a.c_2) ((com.facebook.drawee.a.a.d_2) ((com.facebook.drawee.a.a.d_2) ((com.facebook.drawee.a.a.d_2) com.facebook.drawee.a.a.b_2.a()
                .b(request))
                .b(true))
                .a(sourceImage.getController())) // oldController
                .k(); // build()

        sourceImage.setController(controller);


    }

}
