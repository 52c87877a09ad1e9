/*
 * Holds paging parameters for message requests: page starts at 1 and can be changed, while
 * pageSize stays fixed at 10.
 */
package com.ellano.app.messagecenter;

public class MessageParams {

	private int page = 1;
	private int pageSize = 10;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pageSize;
	}

	@Override
	public String toString() {
		return "MessageParams{" +
				"page=" + page +
				", pageSize=" + pageSize +
				'}';
	}
}
