/*
 * Sets up Firebase Remote Config when the process starts. After a successful fetch-and-activate,
 * it overwrites the public static endpoint, key and ad-unit strings that other classes read. The
 * fetch runs asynchronously, so code that reads these fields before the callback runs sees the
 * initial values declared below. The fetched type value then decides which ad SDK is initialised:
 * Google Mobile Ads when it equals "google", otherwise AudienceNetworkInitializeHelper. If the
 * fetch fails, the fields keep their declared values and neither SDK is initialised here.
 */
package com.melnovex.holybibleoffline;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.melnovex.holybibleoffline.utilities.AudienceNetworkInitializeHelper;

public class App extends MultiDexApplication {

    /**
     * Shared mutable static state that the Remote Config callback in onCreate replaces after a
     * successful fetch.
     */
    public static String API_KEY = "";
    public static String BANNER_ADUNIT = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String BANNER_ADUNIT_AD = "YOUR_ADMOB_BANNER_AD_UNIT_ID";

    public static String INTERESTIAL_ADUNIT = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String INTERESTIAL_ADUNIT_AD = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

    public static String SERVER_URL = "http://api.example/index.php/api/";
    public static String UPLOADS_URL = "http://api.example/assets/uploads";
    /**
     * Exactly "google" selects Mobile Ads in the callback; any other value selects the helper
     * branch.
     */
    public static String type = "google";

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    @Override
    public void onCreate() {
        super.onCreate();
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // With a 60-second minimum interval, a fetch within a minute of the last successful one is
        // answered from cached values instead of the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // These XML defaults are what getString returns for keys the server does not supply.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // onCreate returns before this listener runs, so startup does not wait on the network.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // On failure nothing is copied and no ad SDK is started.
                        if (task.isSuccessful()) {

                            SERVER_URL   = mFirebaseRemoteConfig.getString("SERVER_URL");
                            UPLOADS_URL  = mFirebaseRemoteConfig.getString("UPLOADS_URL");
                            API_KEY      = mFirebaseRemoteConfig.getString("API_KEY");

                            //Bible
                            BANNER_ADUNIT            = mFirebaseRemoteConfig.getString("bible_banner");
                            BANNER_ADUNIT_AD         = mFirebaseRemoteConfig.getString("bible_banner_ad");
                            INTERESTIAL_ADUNIT       = mFirebaseRemoteConfig.getString("bible_full_screen");
                            INTERESTIAL_ADUNIT_AD    = mFirebaseRemoteConfig.getString("bible_full_screen_ad");
                            //Type
                            type             = mFirebaseRemoteConfig.getString("type");

                            // equals is case-sensitive, so a value of "Google" falls through to
                            // the else branch.
                            if(type.equals("google"))
                            {
                                // The completion listener is empty, so nothing waits for ad
                                // initialisation to finish.
                                MobileAds.initialize(getApplicationContext(), new OnInitializationCompleteListener() {
                                    @Override
                                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                                    }
                                });
                            }
                            else
                            {
                                AudienceNetworkInitializeHelper.initialize(getApplicationContext());

                            }


                        }
                    }
                });
    }
}
