// Stand-in for the AdMob SDK (com.google.android.gms.ads): loads no ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
