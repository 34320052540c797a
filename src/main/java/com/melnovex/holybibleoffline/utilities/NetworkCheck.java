/*
 * Reads the active network from ConnectivityManager; with no active network, such as in airplane
 * mode, the info is null and the result is false, which AppTest sets up to simulate being offline.
 */
package com.melnovex.holybibleoffline.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class NetworkCheck {

    public static boolean IsConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
