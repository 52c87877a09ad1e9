/*
 * Fetches messages of one type from the CRM user-message API and parses them with Gson. The
 * request runs asynchronously, so getPromotionMessage returns the messages field as it stands when
 * the request starts. The success callback assigns that field later, when the response arrives.
 */
package com.ellano.app.networkrequest;

import android.content.Context;

import com.google.gson.Gson;
import com.ellano.app.bean.MessageContent;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.ToastUtil;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MessageCenterNetWorkRequest
{
    private ArrayList<MessageContent.Result.Message> messages;
    private Callback.Cancelable cancelable;

    /**
     * Returns null rather than an empty list when no messages are held, so callers must check for
     * null.
     */
    public ArrayList<MessageContent.Result.Message> getPromotionMessage( final int code, final Context mContext )
    {
        String httpUrl = ApiUrls.crmUrl + "open/api?method=mall.user.message.getUserMessage";
        RequestParams params = new RequestParams( httpUrl );
        params.addParameter( "message_type", code );
        // The returned handle is kept in a field so that onError can cancel this request.
        cancelable = x.http().get( params, new Callback.CommonCallback<String >()
        {
            @Override
            public void onSuccess(String json )
            {
                System.out.println( "活动消息json " + json );
                // Only bodies containing the exact text "error_response":false are parsed; any
                // other body leaves messages unchanged.
                if( json.contains( "\"error_response\":false" ) )
                {
                    Gson gson = new Gson();
                    MessageContent content = gson.fromJson( json, MessageContent.class );
                    System.out.println( "content-----" + content.toString() );
                    System.out.println( "contenxt" + content.response.toString() );
                    messages = content.response.rows;
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback )
            {
                // A network-error toast is shown on the given context, then the request is
                // cancelled if its handle was stored.
                ToastUtil.setMessage( mContext, "网络异常" );
                if( cancelable != null )
                {
                    cancelable.cancel();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e )
            {

            }

            @Override
            public void onFinished()
            {

            }
        });
        if( messages != null && messages.size() > 0 )
        {
            return messages;
        } else
        {
            return null;
        }
    }
}
