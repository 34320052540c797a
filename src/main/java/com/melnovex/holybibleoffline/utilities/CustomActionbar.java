/*
 * Each method reads App.type at call time and builds the ad object of the chosen SDK: a banner is
 * added to the given container and loaded, and an interstitial is loaded and then shown from its
 * load listener.
 */
package com.melnovex.holybibleoffline.utilities;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.melnovex.holybibleoffline.App;

/**
 * Ads of the SDK that App.type names: "google" uses AdMob, any other value Audience Network.
 */
public class CustomActionbar {

    public static void showBannerAds(RelativeLayout container, Activity activity) {
        // The match is exact and case-sensitive: "Google" or any other value goes to Audience
        // Network, and a null type throws NullPointerException.
        if (App.type.equals("google")) {
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(App.BANNER_ADUNIT_AD);
            // Each call adds one more view to the container, so calling twice stacks two banners.
            container.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            // Audience Network takes App.BANNER_ADUNIT, while AdMob takes App.BANNER_ADUNIT_AD.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, App.BANNER_ADUNIT, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            container.addView(adView);
            adView.loadAd();
        }
    }

    // The interstitial shows as soon as it has loaded.
    public static void showInterestialAds(Activity activity) {
        if (App.type.equals("google")) {
            final InterstitialAd interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(App.INTERESTIAL_ADUNIT_AD);
            // No listener reacts to a failed load, so in that case nothing is shown.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        } else {
            final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, App.INTERESTIAL_ADUNIT);
            interstitialAd.setAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAd.show();
                }
            });
            interstitialAd.loadAd();
        }
    }
}
