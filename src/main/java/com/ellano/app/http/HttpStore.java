/*
 * Holds response bodies in memory as a process-wide key-to-string map, reached through one lazily
 * created instance. A later put with the same key overwrites the earlier value.
 */
package com.ellano.app.http;

import java.util.HashMap;

public class HttpStore
{
	private HashMap<String, String>	map	= new HashMap<String, String>();

	private static HttpStore	instance;

	private HttpStore()
	{

	}

	public static HttpStore getInstance()
	{
		if(instance == null) {
			instance = new HttpStore();
		}
		return instance;
	}

	public void putStore(String key, String value)
	{
		map.put(key, value);
	}

	public String getStore(String key)
	{
		return map.get(key);
	}
}
