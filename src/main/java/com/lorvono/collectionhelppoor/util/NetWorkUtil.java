/*
 * Reports whether the device has an active network, using the activity's connectivity service.
 */
package com.lorvono.collectionhelppoor.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具
 */

public class NetWorkUtil {


    public static boolean isNetWork(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // True whenever an active network exists, whatever its connection state.
        return networkInfo != null;
    }
}
