/*
 * Robolectric tests of the wallpaper grid, the new apps list and the notifications list. Each
 * screen is fetched from the shared ApiServer and, where it keeps one, cached in
 * Ramayan_Preference. Each is also checked offline, on a refused reply, on an HTTP error, and when
 * the reply arrives after the screen is left. open() returns to Home and clicks a menu row,
 * serve() points the app at a second server built from inline JSON, and shown() idles the main
 * looper before reading the container.
 */
package com.melnovex.holybibleoffline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.melnovex.holybibleoffline.preferences.Ramayan_Preference.*;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.melnovex.holybibleoffline.activities.MainActivity;
import com.melnovex.holybibleoffline.fragment.*;
import com.melnovex.holybibleoffline.model.WallpaperModel;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import stubs.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    // home menu groups; a negative value is a side menu row
    static final int WALLPAPERS = 2, NEW_APPS = 3, NOTIFICATIONS = -1;
    /**
     * Shared by the class; the wallpaper test stops and restarts it, so the field is reassigned.
     */
    static ApiServer server;
    /**
     * Second server started by serve(), stopped after each test that made one.
     */
    ApiServer other;
    MainActivity main;

    @BeforeClass public static void start() throws IOException { server = TestApi.start(); }
    @AfterClass public static void stop() { server.stop(); }
    @Before public void launch() { main = Robolectric.buildActivity(MainActivity.class).setup().get(); }
    @After public void stopOther() { if (other != null) other.stop(); }

    @Test
    public void wallpapersAreFetchedCachedAndReadBackWithServerStopped() throws IOException {
        GridView grid = open(WALLPAPERS).findViewById(R.id.grid);
        TestApi.waitFor(() -> grid.getAdapter() != null);
        // The server data has two wallpapers; the second one's image is wall2.png, which the cache
        // must hold.
        assertEquals(2, grid.getCount());
        assertTrue(getRamayan_Wallpaper().contains("wall2.png"));
        // With the server stopped, the grid can only come from the cache, and it is read without
        // waiting for any fetch.
        server.stop();
        try {
            GridView cached = open(WALLPAPERS).findViewById(R.id.grid);
            assertEquals("wall2.png", ((WallpaperModel.UserDatum) cached.getItemAtPosition(1)).getWallpaperImage());
        } finally {
            // Restarted so later tests and the AfterClass stop find a running server.
            server = TestApi.start();
        }
    }

    @Test
    public void newAppsListServerItemsAndACardOpensItsDetail() {
        RecyclerView list = fetched(NEW_APPS, R.id.new_release_list);
        assertEquals(List.of("Daily Psalms", "Hymn Book"), texts(list, R.id.tv_title));
        List<String> descs = texts(list, R.id.tv_desc);
        // The first description is cut short and ends with ...; the failure message shows the
        // actual text.
        assertTrue(descs.get(0), descs.get(0).startsWith("Read a Psalm every day") && descs.get(0).endsWith("..."));
        assertEquals("Classic hymns offline.", descs.get(1));
        // Children exist only after the layout done inside texts().
        list.getChildAt(1).findViewById(R.id.card_view).performClick();
        Fragment detail = shown();
        assertTrue(detail instanceof NewReleaseDetailFragment);
        assertEquals("Hymn Book", text(detail.getView(), R.id.tv_name));
        assertEquals("Classic hymns offline.", text(detail.getView(), R.id.tv_description));
    }

    @Test
    public void notificationsFromSideMenuAreFetchedAndCached() {
        // NOTIFICATIONS is -1, so open() clicks row 1 of the side list.
        assertEquals(List.of("Love Your Neighbour", "The Golden Rule"),
                texts(fetched(NOTIFICATIONS, R.id.notification_list_recycler), R.id.tv_title));
        assertTrue(getRamayan_DharmGyaan().contains("The Golden Rule"));
    }

    @Test
    public void offlineWithoutCacheToastsAndFetchesNothing() {
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int screen : new int[] {WALLPAPERS, NEW_APPS, NOTIFICATIONS}) {
            open(screen);
            assertEquals(main.getString(R.string.connection), ShadowToast.getTextOfLatestToast());
            // Cleared so each screen's assertion sees its own toast, not the one left by the
            // screen before.
            ShadowToast.reset();
        }
        // Offline, no screen shows its waiting dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedFetchToastsCachesNothingAndClosesTheDialog() throws IOException {
        // Data holding only another app's key, so the app's id is unknown and the server refuses.
        serve("{'OTHER_APP': {}}");
        open(WALLPAPERS);
        TestApi.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid app id", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", getRamayan_Wallpaper());
    }

    @Test
    public void httpErrorClosesTheDialogAndCachesNothing() {
        // A path the server does not serve, so each call gets an HTTP error instead of data.
        App.SERVER_URL = server.url() + "missing/";
        for (Fragment screen : new Fragment[] {new WallpaperFragment(), new NotificationFragment(),
                new BhajanFragment(), new NewReleaseFragment()}) {
            main.replaceFragment(screen);
            // Idles so the fragment starts and shows its dialog before the wait for it to close.
            shown();
            TestApi.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        assertEquals("", getRamayan_Wallpaper() + getRamayan_DharmGyaan() + getRamayan_Bhajan());
        // An HTTP error shows no toast on any of the four screens.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void replyAfterTheScreenIsLeftIsDropped() throws IOException {
        serve("{'OTHER_APP': {}}");
        main.replaceFragment(new NotificationFragment());
        // Starts the fragment now so its dialog and request exist before Back is pressed.
        main.getSupportFragmentManager().executePendingTransactions();
        Dialog waiting = ShadowDialog.getLatestDialog();
        // Leaves before the refused reply comes; the reply must still close the dialog yet toast
        // nothing.
        main.onBackPressed();
        TestApi.waitFor(() -> !waiting.isShowing());
        assertTrue(shown() instanceof HomeFragment);
        assertNull(ShadowToast.getLatestToast());
    }

    void serve(String json) throws IOException {
        File data = File.createTempFile("data", ".json", new File("target"));
        // Single quotes let tests write JSON inline; they become double quotes in the file under
        // target.
        Files.writeString(data.toPath(), json.replace('\'', '"'));
        other = ApiServer.start(data, new File("stubs/api/uploads"));
        App.SERVER_URL = other.url() + "api/";
    }

    /**
     * Backs out until Home is shown, then clicks the row.
     */
    View open(int screen) {
        while (!(shown() instanceof HomeFragment)) main.onBackPressed();
        // Non-negative values are rows of menu_list and negative ones rows of side_list; Math.abs
        // gives the position, so -1 clicks side row 1.
        AdapterView<?> menu = main.findViewById(screen >= 0 ? R.id.menu_list : R.id.side_list);
        menu.performItemClick(null, Math.abs(screen), Math.abs(screen));
        return shown().getView();
    }

    RecyclerView fetched(int screen, int listId) {
        RecyclerView list = open(screen).findViewById(listId);
        TestApi.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static List<String> texts(RecyclerView list, int id) {
        // A fixed 480 by 2000 layout makes the RecyclerView create its child views; only rows that
        // fit are read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(text(list.getChildAt(i), id));
        return texts;
    }

    /**
     * Trimmed, so whitespace around the bound text is ignored.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }
}
