/*
 * Empty Android service whose onBind returns null, so clients get no binding interface.
 */
package com.ellano.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AppService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
}
