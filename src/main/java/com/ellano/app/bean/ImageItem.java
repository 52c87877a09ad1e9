package com.ellano.app.bean;

/**
 * 一张照片，ImageBucket 中照片列表的元素
 */
public class ImageItem {
}
