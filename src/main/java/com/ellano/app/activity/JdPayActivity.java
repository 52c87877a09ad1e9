/*
 * Shows a payment page in a full-screen portrait WebView. The page URL comes from the zhurl Intent
 * extra, and DataFromServer fetches it with xUtils and loads the returned HTML into the WebView. A
 * GIF loading indicator stays visible until a page finishes or the request fails. When a URL
 * containing payresult=zhaohangpay is reached, MainActivity is opened with fragmentType 2 and this
 * screen closes; the back control asks for confirmation in a CustomDialog and leads to the same
 * destination.
 */
package com.ellano.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.widget.CustomDialog;

import java.io.IOException;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class JdPayActivity extends Activity  {

	private WebView webView;
	private GifImageView mLodingIcon;
	private TextView mBack;
	private LinearLayout mTopBar;
	/**
	 * Holds this activity for the dialog builder in ShowDialog; it is assigned in onCreate before
	 * any click can reach ShowDialog.
	 */
	private Context mContext;
	
	   /**
     * 打开支付页面
     */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_zhpay);
		
		webView=(WebView) findViewById(R.id.wb);
		mBack=(TextView) findViewById(R.id.back);
		mLodingIcon=(GifImageView) findViewById(R.id.loading_icon);
	    String url=getIntent().getStringExtra("zhurl");
	    mTopBar=(LinearLayout) findViewById(R.id.main_top_bar);
	    mTopBar.setVisibility(View.GONE);
	    DataFromServer(url);
		//设置webView的基本属性
		WebSettings set = webView.getSettings();
		mContext=this;

		set.setJavaScriptEnabled(true);// 允许网页执行JavaScript 脚本

		// 不保存表单数据和密码
		set.setSaveFormData(false);
        set.setSavePassword(false);
        set.setSupportZoom(false);// 禁止缩放

        webView.setWebViewClient(new WebViewClient(){
        	
        	@Override

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A URL carrying this marker is not loaded by the WebView, since the method
				// returns true. Instead MainActivity is started with fragmentType 2, and this
				// activity finishes so that back does not return to the payment page.
				if ( url.contains("payresult=zhaohangpay")) {
					Intent intent = new Intent(getApplicationContext(),MainActivity.class);
					intent.putExtra("fragmentType", 2);
					startActivity(intent);
					finish();
					return true;
				}

				// Returning false lets the WebView load any link without the marker on its own.
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
						
				// Runs for every finished page, so the indicator disappears after the fetched HTML
				// or any later navigation loads.
				mLodingIcon.setVisibility(View.GONE);//取消Gif加载效果
               
				super.onPageFinished(view, url);
				System.out.println("url--------地址"+url);
                if(url.contains("payresult=zhaohangpay")){
                
                	
                }
                
			}


			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);	
			}
        	

        });
      
        //点击返回按钮的事件监听
        mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowDialog();
			}
		});

	}
	
    /**
     * 退出前提示
     */
    protected void ShowDialog(){
    	 CustomDialog.Builder builder = new  CustomDialog.Builder(mContext);
         builder.setMessage("您确定退出招行一网通支付吗?");
        	// Confirming leaves the same way the marker URL does: the dialog is dismissed,
        	// MainActivity opens with fragmentType 2, and this activity finishes.
        	builder.setPositiveButton("确认退出",new android.content.DialogInterface.OnClickListener() {
              
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Intent intent = new Intent(getApplicationContext(),MainActivity.class);
			    	 intent.putExtra("fragmentType", 2);
			    	 startActivity(intent);
			    	 finish();
					
				}
			});
    
     		builder.setNegativeButton("取消退出", new android.content.DialogInterface.OnClickListener() {
     	      
     			@Override
     			public void onClick(DialogInterface dialog, int which) {
     			dialog.dismiss();
     				
     			}
     		      });
    builder.create().show();
       }
   
	
    /**
     * 打开招行一网通支付的支付页面
     */
	private void LoadUrl(String code) {
		// 访问招行的一网通支付
		webView.loadUrl(code);
		// Clears all WebView cookies right after starting the load. CookieSyncManager must exist
		// before getInstance is called, so createInstance comes first.
		CookieSyncManager.createInstance(getApplicationContext());
		CookieManager.getInstance().removeAllCookie();
		CookieSyncManager.getInstance().sync();
	
		
		
	}
	
	/**
	 * 通过xUtils从服务器获取支付页面内容并加载到webView
	 * @param mUrl
	 */
	protected void DataFromServer(String mUrl) {
		mLodingIcon.setVisibility(View.VISIBLE);
		
		try {
			// The GIF is decoded from a drawable resource; if that fails, the exception is only
			// printed and the indicator stays visible without the animation.
			GifDrawable gifFromResource = new GifDrawable( getResources(), R.drawable.newloading);
			mLodingIcon.setImageDrawable(gifFromResource);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams(mUrl);
		x.http().get(params, new Callback.CommonCallback<String>() {
			
			@Override
			public void onSuccess(String arg0) {
				System.out.println("444444-"+arg0);
				// With a null base URL the page loads as about:blank, so relative links in the
				// fetched HTML do not resolve against mUrl.
				webView.loadDataWithBaseURL(null, arg0, "text/html", "utf-8", null);
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// On failure, and likewise on cancel, only the indicator is hidden; the WebView
				// stays empty and no message is shown.
				mLodingIcon.setVisibility(View.GONE);//取消Gif加载效果
			}

			@Override
			public void onCancelled(Callback.CancelledException arg0) {

				mLodingIcon.setVisibility(View.GONE);//取消Gif加载效果
			}

			@Override
			public void onFinished() {
	
			}
		});	
	}

}
