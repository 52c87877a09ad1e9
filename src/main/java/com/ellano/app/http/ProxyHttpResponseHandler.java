/*
 * Wraps another loopj response handler. On success it caches the body as UTF-8 text in HttpStore
 * under the given key, then forwards the call to the wrapped handler; failures are forwarded
 * directly.
 */
package com.ellano.app.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class ProxyHttpResponseHandler extends AsyncHttpResponseHandler
{

	private AsyncHttpResponseHandler	mHandler;

	private String						storeKey;
	private HttpStore					store;

	public ProxyHttpResponseHandler(AsyncHttpResponseHandler handler, String key)
	{
		mHandler = handler;
		storeKey = key;
		store = HttpStore.getInstance();
	}

	@Override
	public void onSuccess(int i, Header[] headers, byte[] bytes)
	{
		try {
			String result = new String(bytes, "UTF-8");

			store.putStore(storeKey, result);
		} catch(Exception e) {
			// 缓存失败时忽略，仍然回调原处理器
		} finally {
			// Placed in finally so the wrapped handler still gets the success call when decoding
			// or storing throws.
			mHandler.onSuccess(i, headers, bytes);
		}
	}

	@Override
	public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable)
	{
		mHandler.onFailure(i, headers, bytes, throwable);
	}
}
