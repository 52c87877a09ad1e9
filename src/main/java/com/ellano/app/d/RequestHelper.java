package com.ellano.app.d;

import com.b.a.a.c_2;

public class RequestHelper {
	/**
	 * Single client shared by every caller; the static block configures it once when the class
	 * loads.
	 */
	public static com.b.a.a.a_2 client = new com.b.a.a.a_2();;
	protected static String token = "";
    protected static SettingsCache settings;
    static {
        // Set timeout to 20 seconds
        client.b(20 * 1000);
        client.a(20 * 1000);
        client.c(20 * 1000);

        settings = SettingsCache.getInstance();
    }

	public static void request(String url, c_2
                res) {
		RequestHelper.client.a(url, res);
		return;
	}


}
