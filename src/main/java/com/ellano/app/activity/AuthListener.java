/*
 * Handles the Weibo SDK's OAuth callbacks for the WBAuthActivity that creates it. On completion it
 * parses a token from the result Bundle and keeps it in the public accessToken field. If the
 * session is valid, it also writes the token to private preferences and opens MainActivity;
 * otherwise it toasts a failure that includes any returned code. Cancel hands control back through
 * the activity's JumpActivity, and SDK errors are toasted and printed.
 */
package com.ellano.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class AuthListener implements WeiboAuthListener {
   
    /**
     * Set on every onComplete, whether the session is valid or not, so it holds the latest parsed
     * token and stays null before the first completion.
     */
    public Oauth2AccessToken accessToken;
    private WBAuthActivity mContext;
	public AuthListener(WBAuthActivity mContext){
    	this.mContext=mContext;
    }
	@Override
	public void onCancel() {
	  Toast.makeText(mContext,"授权取消", Toast.LENGTH_SHORT).show();
	  mContext.JumpActivity();
	}

	@Override
	public void onComplete(Bundle bundle) {
		 // 从 Bundle 中解析 Token
		 Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(bundle);
		 getWeiBoAccessToken(mAccessToken);
        if (mAccessToken.isSessionValid()) {
        	   AccessTokenSave(mAccessToken);
               Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT).show();
               String UID= mAccessToken.getUid();
               System.out.println("微博的 "+UID);
    		 
               mContext.startActivity(new Intent(mContext, MainActivity.class));
    		   Toast.makeText(mContext, "正常登录俏猫平台", Toast.LENGTH_SHORT).show();
        } else {
            // When the session is invalid the Bundle may carry a code value, which is appended to
            // the message only when it is non-empty.
            String code = bundle.getString("code");
            String message = "获取认证失败";
            if (!TextUtils.isEmpty(code)) {
                message = message + "\nObtained the code: " + code;
            }
            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
        }
		
		
	
	}

	
	/**
	 * 保存授权信息
	 */
	private void AccessTokenSave( Oauth2AccessToken mAccessToken){
	      SharedPreferences sp = mContext.getSharedPreferences("WeiBo",Context.MODE_PRIVATE);
	      // Stored under the key AccessToken in the WeiBo preferences file as the token's toString
	      // form; commit writes synchronously.
	      sp.edit().putString("AccessToken",mAccessToken.toString()).commit();	
	}
    /**
     * 记录并返回微博AccessToken。
     */
    private Oauth2AccessToken getWeiBoAccessToken( Oauth2AccessToken mAccessToken){
       accessToken=mAccessToken;
      return accessToken;
    }
	
	@Override
	public void onWeiboException(WeiboException e) {
		Toast.makeText(mContext, "认证异常" + e.getMessage(), Toast.LENGTH_SHORT).show();
		e.printStackTrace();
	
	}

}
