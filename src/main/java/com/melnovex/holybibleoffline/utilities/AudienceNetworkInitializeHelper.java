/*
 * Initializes the Audience Network SDK; the isInitialized check makes every call after the first
 * do nothing.
 */
package com.melnovex.holybibleoffline.utilities;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Starts the Audience Network SDK once.
 */
public class AudienceNetworkInitializeHelper {

    public static void initialize(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context);
        }
    }
}
