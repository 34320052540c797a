// Stand-in for the Audience Network SDK (com.facebook.ads): loads no ad.
package com.facebook.ads;

public abstract class AbstractAdListener {
    public void onAdLoaded(Ad ad) {
    }
}
