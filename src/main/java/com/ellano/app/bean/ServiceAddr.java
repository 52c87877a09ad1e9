/*
 * Serializable service address with contact name, phone, city, area and detail line, plus a
 * default-address flag; toString prints every field except that flag.
 */
package com.ellano.app.bean;

import java.io.Serializable;

/**
 * 服务地址
 */
public class ServiceAddr implements Serializable {
	
	public String resMan;//联系人姓名
	public String resTel;//联系电话
	public String resCity;//城市
	public String resArea;//地区
	public String resDetAddr;//详细地址
	
	//是否是默认地址
	public boolean isDefaultAddr;
	
	@Override
	public String toString() {
		return "ServiceAddr [resMan=" + resMan + ", resTel=" + resTel
				+ ", resCity=" + resCity + ", resArea=" + resArea
				+ ", resDetAddr=" + resDetAddr + "]";
	}
	

}
