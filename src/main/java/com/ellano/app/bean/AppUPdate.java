/*
 * Carries a version string, a list of Update entries and a forced_update int that is meant to be
 * compared with the UpdateType constants. Update is an inner, non-static class, so each Update
 * instance needs an enclosing AppUPdate.
 */
package com.ellano.app.bean;

import java.util.ArrayList;

public class AppUPdate {
	public String v;
	public ArrayList<Update> list;
	public int forced_update;

	@Override
	public String toString() {
		return "AppUPdate{" +
				"v='" + v + '\'' +
				", list=" + list +
				", forced_update=" + forced_update +
				'}';
	}

	public static class UpdateType {

		public static final int NORMAL = 0;//正常选择更新

		public static final int FORCED = 1;//强制选择更新
	}

	public class Update {
		public String title;
		public String description;
		public String url;
		public String code;

		@Override
		public String toString() {
			return "Update{" +
					"title='" + title + '\'' +
					", description='" + description + '\'' +
					", url='" + url + '\'' +
					", code='" + code + '\'' +
					'}';
		}
	}
}
