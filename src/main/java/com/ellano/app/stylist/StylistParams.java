/*
 * Holds the query for one stylist list request: sort order, search name, location and paging. It
 * starts at page 1 with 10 per page in descending fans order, and the fragment mutates a single
 * instance across requests to advance pages.
 */
package com.ellano.app.stylist;

public class StylistParams {
	private String sortBy = "fans";
	private String sortRule = "desc";
	private String name;
	private int provinceId;
	private int cityId;
	private int areaId;
	private int page = 1;
	/**
	 * The fragment treats a reply shorter than this as the last page.
	 */
	private int pageSize = 10;
	private int recommendSid;

	public String getSortBy() {
		return sortBy;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
	}

	public String getSortRule() {
		return sortRule;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public int getCityId() {
		return cityId;
	}

	public int getAreaId() {
		return areaId;
	}

	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}

	@Override
	public String toString() {
		// Uses snake_case keys, for example page=2 and page_size=10.
		return "StylistParams{" +
				"sort_by='" + sortBy + '\'' +
				", sort_rule='" + sortRule + '\'' +
				", name='" + name + '\'' +
				", province_id=" + provinceId +
				", city_id=" + cityId +
				", area_id=" + areaId +
				", page=" + page +
				", page_size=" + pageSize +
				", recommend_sid=" + recommendSid +
				'}';
	}
}
