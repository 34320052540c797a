/*
 * Robolectric tests run against the API server that TestApi.start launches once for the class.
 * launch drives the real start path, SplashActivity then MainActivity; the tests check the home
 * menu, the offline warning, remote settings and ad SDK choice, and the side menu. App's fields
 * are static and shared between tests, so tests that change them restore them.
 */
package com.melnovex.holybibleoffline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.melnovex.holybibleoffline.activities.MainActivity;
import com.melnovex.holybibleoffline.activities.SplashActivity;
import com.melnovex.holybibleoffline.fragment.About_Us_Fragment;
import com.melnovex.holybibleoffline.preferences.Ramayan_Preference;
import com.melnovex.holybibleoffline.utilities.CustomActionbar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import stubs.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static MainActivity launch() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Advances the main looper's clock by 3 seconds so the splash's posted work runs, which
        // must start MainActivity and finish the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // MainActivity is built from the very intent the splash sent, so its extras reach it.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    static Fragment shown(MainActivity main) {
        // Fragment commits are asynchronous, so the looper is drained before the container is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void launchShowsHomeMenuAfterSplash() {
        // Seeds "[]" so the test can see the online launch replace it; launch is expected to leave
        // an empty string in its place.
        new Ramayan_Preference(RuntimeEnvironment.getApplication()).saveRamayanDharmGyaan("[]");
        MainActivity main = launch();
        assertEquals("", Ramayan_Preference.getRamayan_DharmGyaan());
        ExpandableListView menu = main.findViewById(R.id.menu_list);
        // The home menu has four groups, and the third, at index 2, is "Wallpaper".
        assertEquals(4, menu.getExpandableListAdapter().getGroupCount());
        assertEquals("Wallpaper", menu.getExpandableListAdapter().getGroup(2));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void offlineLaunchWarnsAndStillOpensMain() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes NetworkCheck.IsConnected return false.
        shadowOf(cm).setActiveNetworkInfo(null);
        new Ramayan_Preference(RuntimeEnvironment.getApplication()).saveRamayanDharmGyaan("[]");
        launch();
        // Offline, the seeded "[]" is expected to stay unchanged.
        assertEquals("[]", Ramayan_Preference.getRamayan_DharmGyaan());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please check your internet connection", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void remoteSettingsReplaceFieldsAndPickTheAdSdk() {
        shadowOf(Looper.getMainLooper()).idle();
        // App.SERVER_URL is expected to point at the test server's "api/" path once pending
        // main-thread work has run.
        assertEquals(server.url() + "api/", App.SERVER_URL);
        App app = (App) RuntimeEnvironment.getApplication();
        InitializationStatus status = MobileAds.getInitializationStatus();
        // Set before App.onCreate reruns; the test expects them to override API_KEY and switch the
        // SDK to Audience Network.
        System.setProperty("type", "facebook");
        System.setProperty("API_KEY", "local-key");
        try {
            app.onCreate();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("local-key", App.API_KEY);
            assertTrue(AudienceNetworkAds.isInitialized(app));
            // The same status object means AdMob was not initialized again while type was
            // "facebook".
            assertSame(status, MobileAds.getInitializationStatus());
        } finally {
            // Cleared in finally so later tests see the defaults even if an assertion failed.
            System.clearProperty("type");
            System.clearProperty("API_KEY");
        }
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("google", App.type);
        assertEquals("", App.API_KEY);
        // A new AdMob status shows that rerunning with the default type "google" initialized AdMob
        // again.
        assertNotSame(status, MobileAds.getInitializationStatus());
    }

    @Test
    public void sideMenuRowOpensItsScreen() {
        MainActivity main = launch();
        main.findViewById(R.id.btn_menu).performClick();
        ListView side = main.findViewById(R.id.side_list);
        assertEquals(android.view.View.VISIBLE, side.getVisibility());
        // Position 2 reaches the else branch of onItemClick, which opens About_Us_Fragment.
        side.performItemClick(null, 2, 2);
        assertTrue(shown(main) instanceof About_Us_Fragment);
        assertEquals(android.view.View.GONE, side.getVisibility());
    }

    @Test
    public void bannerUsesTheSdkThatTypeNames() {
        MainActivity main = launch();
        RelativeLayout container = new RelativeLayout(main);
        // Each call adds one view, so the AdMob banner lands at index 0 and the Audience Network
        // banner at index 1.
        App.type = "google";
        CustomActionbar.showBannerAds(container, main);
        App.type = "facebook";
        CustomActionbar.showBannerAds(container, main);
        // App.type is static and shared with later tests, so it is set back to "google" before any
        // assertion can fail.
        App.type = "google";
        assertEquals(App.BANNER_ADUNIT_AD, ((com.google.android.gms.ads.AdView) container.getChildAt(0)).getAdUnitId());
        assertEquals(App.BANNER_ADUNIT, ((com.facebook.ads.AdView) container.getChildAt(1)).getPlacementId());
    }
}
