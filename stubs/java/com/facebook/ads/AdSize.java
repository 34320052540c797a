// Stand-in for the Audience Network SDK (com.facebook.ads): loads no ad.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
