/*
 * Holds one shared asynchronous HTTP client with 20-second connect and response timeouts, plus
 * shared token and settings fields; request issues a GET on that client and passes the reply to
 * the given handler.
 */
package com.ellano.app.d;

import com.loopj.android.http.AsyncHttpResponseHandler;

public class RequestHelper {
	public static com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();;
	protected static String token = "";
    protected static SettingsCache settings;
    static {
        // Set timeout to 20 seconds
        client.setTimeout(20 * 1000);
        client.setConnectTimeout(20 * 1000);
        client.setResponseTimeout(20 * 1000);

        settings = SettingsCache.getInstance();
    }

	public static void request(String url, AsyncHttpResponseHandler
                res) {
		RequestHelper.client.get(url, res);
		return;
	}


}
