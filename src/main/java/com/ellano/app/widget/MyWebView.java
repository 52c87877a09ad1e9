/*
 * Runs a JavaScript string in a WebView and returns its result as text by reaching the view's
 * private internals through reflection. On API 16 and later it walks mProvider, then mWebViewCore,
 * then mBrowserFrame. Below API 16 it starts from mWebViewCore on WebView itself. Either path ends
 * by invoking the frame's stringByEvaluatingJavaScriptFromString.
 */
package com.ellano.app.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 通过反射调用内部BrowserFrame执行JavaScript并返回结果，失败时返回null
    public String stringByEvaluatingJavaScriptFromString(String script) {
        String result = null;
        if (Build.VERSION.SDK_INT >= 16) {
            // A missing field or method, or a failed invoke, lands in the empty catch and leaves
            // result null.
            try {
                Field field = WebView.class.getDeclaredField("mProvider");
                field.setAccessible(true);
                Object provider = field.get(this);
                field = provider.getClass().getDeclaredField("mWebViewCore");
                field.setAccessible(true);
                Object mWebViewCore = field.get(provider);
                field = mWebViewCore.getClass().getDeclaredField("mBrowserFrame");
                field.setAccessible(true);
                Object mBrowserFrame = field.get(mWebViewCore);
                Method method = mBrowserFrame.getClass().getDeclaredMethod(
                        "stringByEvaluatingJavaScriptFromString", String.class);
                method.setAccessible(true);
                // String.valueOf turns a null return into the text "null", so a null result means
                // only that reflection failed.
                result = String.valueOf(method.invoke(mBrowserFrame, script));

            } catch (Exception e) {

            }
        } else {
            try {
                WebView.class.getDeclaredFields();
                Field field = WebView.class.getDeclaredField("mWebViewCore");
                field.setAccessible(true);
                Object object = field.get(this);
                field = object.getClass().getDeclaredField("mBrowserFrame");
                field.setAccessible(true);
                object = field.get(object);
                // Unlike the getDeclaredMethod used above, getMethod finds only public methods,
                // including inherited ones, and needs no setAccessible.
                Method method = object.getClass().getMethod(
                        "stringByEvaluatingJavaScriptFromString", String.class);
                result = String.valueOf(method.invoke(object, script));
            } catch (Exception e) {

            }
        }
        return result;
    }
}
