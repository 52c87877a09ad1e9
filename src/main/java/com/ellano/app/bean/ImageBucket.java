/*
 * Groups a named list of ImageItem entries with a count that starts at zero.
 */
package com.ellano.app.bean;

import java.util.List;

/**
 * 照片分类实体类
 */
public class ImageBucket {
	
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
