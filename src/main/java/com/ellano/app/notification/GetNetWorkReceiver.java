/*
 * Broadcast receiver that checks whether mobile or Wi-Fi is connected, shows a toast with the
 * result and records it in a public flag. When either network is connected, it also starts
 * DownloadService.
 */
package com.ellano.app.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.ellano.app.service.DownloadService;

public class GetNetWorkReceiver extends BroadcastReceiver
{
    /**
     * Starts as true, so getNetworkStated reports connected until a broadcast says otherwise; the
     * flag belongs to this receiver instance only.
     */
    public boolean NetworkStated = true;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        {
            ConnectivityManager manager =( ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // 设备可能没有移动网络或 WiFi，此时 NetworkInfo 为 null
            boolean mobConnected = mobNetInfo != null && mobNetInfo.isConnected();
            boolean wifiConnected = wifiNetInfo != null && wifiNetInfo.isConnected();

            // Only mobile and Wi-Fi are checked, so a device connected only through another
            // network type is reported as unavailable.
            if(!mobConnected && !wifiConnected){

                Toast.makeText(context, "网络不可用",Toast.LENGTH_SHORT).show();
                NetworkStated = false;
            }else {
                Toast.makeText(context, "网络正常",Toast.LENGTH_SHORT).show();
                NetworkStated = true;
                // 网络可用时开启下载服务
                if (intent != null) {
                    Intent it=new Intent(context,DownloadService.class);
                    context.startService(it);
                }
            }

        }

    }
    public boolean getNetworkStated()
    {
        return NetworkStated;
    }
}
