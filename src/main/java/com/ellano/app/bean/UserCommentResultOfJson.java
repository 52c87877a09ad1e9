/*
 * Carries a status, a message, a Data block with page, comments and per-category counts, and a
 * separate response comment list.
 */
package com.ellano.app.bean;

import java.util.ArrayList;

public class UserCommentResultOfJson {
	public String status;//状态
	public String msg;//提示
	
	public class Data{
		public int page;
		public ArrayList<UserComment> result;
		public int all_comments_count;//所有評論數量
		public int picture_comments_count;//圖片數量
		public int good_comments_count;//好評數量
		public int normal_comments_count;//中評數量
		public int bad_comments_count;//差评數量
	}
	public Data data;
	public ArrayList<UserComment> response;
}
