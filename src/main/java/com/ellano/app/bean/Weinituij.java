/*
 * Holds one product's id, name, category, price, sales count, images and distance, with every
 * field printed by toString; price and sell_count are Strings, not numbers.
 */
package com.ellano.app.bean;

public class Weinituij {
	public String id;//产品id
	public String commend;
	public String name;//名称
	public int cate_id;//分类id
	public String price;//价格
	public String sell_count;//销售量
	public String thumb;//图片
	public String images;
	public double distance;// 距离
	
	
	@Override
	public String toString() {
		return "Stylist [id=" + id + ", commend=" + commend + ", name="
				+ name + ", cate_id=" + cate_id + ", price=" + price
				+ ", sell_count=" + sell_count + ", thumb=" + thumb + ", images=" + images 
				+ ", distance=" + distance + "]";
	}
}
