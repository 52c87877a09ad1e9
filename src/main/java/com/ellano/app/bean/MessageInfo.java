/*
 * Stores two Strings that the only constructor requires up front; setters can replace either one
 * later, and since a constructor is declared there is no no-argument constructor.
 */
package com.ellano.app.bean;

public class MessageInfo {
	private String Customs;
	private String Services;

	public MessageInfo(String customs, String services) {
		Customs = customs;
		Services = services;
	}

	public String getCustoms() {
		return Customs;
	}

	public String getServices() {
		return Services;
	}

	public void setCustoms(String customs) {
		Customs = customs;
	}

	public void setServices(String services) {
		Services = services;
	}
}
