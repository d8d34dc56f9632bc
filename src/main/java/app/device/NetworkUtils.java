/*
 * Reports on the device's active network through ConnectivityManager: its kind as a short label,
 * and whether it is connected. Both public queries go through getActiveNetworkInfo, and callers
 * need the ACCESS_NETWORK_STATE permission.
 */
package app.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.RequiresPermission;

/**
 * 网络相关的工具类
 */
public class NetworkUtils {
    /**
     * 获得网络状态（wifi、mobile、unknow）
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static String getNetworkType() {
        // Starts as unknow, so a network type other than Wi-Fi or mobile, such as Ethernet, and an
        // exception caught below both yield unknow.
        String netType = "unknow";
        try {
            NetworkInfo networkInfo = getActiveNetworkInfo();
            if (networkInfo == null) {
                return "unknow";
            }
            // Only the type of the active network is checked, not whether it is connected;
            // isNetworkConnected covers that.
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = "wifi";
            } else {
                // 获取移动网络信息
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    netType = "mobile";
                }
            }
        } catch (Exception e) {

        }
        return netType;

    }

    /**
     * 获取当前活动的网络信息
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static NetworkInfo getActiveNetworkInfo() {
        @SuppressLint("WrongConstant") ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null; callers then get the same null as when no network is
        // active.
        if (connectivityManager != null) {
            return connectivityManager.getActiveNetworkInfo();

        }
        return null;
    }

    /**
     * 是否连接网络
     */
    @RequiresPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
    public static boolean isNetworkConnected() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        // An active network that is still connecting or has dropped counts as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }


}
