/*
 * Robolectric tests of the audio list and player, run against the shared ApiServer. They cover
 * opening the list from home menu row 1 behind a storage permission request, and serving the
 * fetched list from cache when offline. They also cover downloading a song through DownloadManager
 * and playing songs with the next and previous buttons. Each test resets the static download ids
 * in BhajanAdapter and MusicPlayerFragment and builds a fresh MainActivity. downloaded() fakes a
 * finished download, complete() fakes the system's completion broadcast, and list() waits for the
 * Retrofit callback that sets the list adapter.
 */
package com.melnovex.holybibleoffline;

import static android.Manifest.permission.*;
import static android.app.DownloadManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.net.*;
import android.os.*;
import android.widget.*;
import androidx.fragment.app.Fragment;
import com.melnovex.holybibleoffline.activities.MainActivity;
import com.melnovex.holybibleoffline.adapter.BhajanAdapter;
import com.melnovex.holybibleoffline.fragment.*;
import com.melnovex.holybibleoffline.preferences.Ramayan_Preference;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import stubs.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    /**
     * Started once for the class and shared by all its tests; TestApi.start also points the
     * SERVER_URL and UPLOADS_URL system properties at it.
     */
    static ApiServer server;
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Files made by downloaded() in this test; deleting them after each test keeps a song from
     * showing as downloaded in the next one.
     */
    final List<File> files = new ArrayList<>();
    /**
     * Order matters: assertArrayEquals compares this with the activity's request element by
     * element, and the result arrays below follow the same order.
     */
    final String[] storage = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    MainActivity main;
    /**
     * Shadow of the most recently created MediaPlayer, captured by the listener set in setUp;
     * assertPlaying reads its state and data source.
     */
    ShadowMediaPlayer player;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // These statics hold a download id and manager across activity instances, so they are
        // reset to -1 and null before each test.
        BhajanAdapter.reference = MusicPlayerFragment.reference = -1;
        BhajanAdapter.manager = MusicPlayerFragment.manager = null;
        // Set before the activity is built so a player the app creates at any point is captured.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void deleteFiles() {
        // JUnit makes a new instance per test, so this list holds only this test's files.
        files.forEach(File::delete);
    }

    @Test
    public void menuGrantOpensAudioListWithIconsFromServer() throws Exception {
        // Only Abide With Me (row 1) gets a file, so after the grant row 0, Amazing Grace, shows
        // the download icon and row 1 the play icon.
        downloaded("Abide With Me");
        ((ExpandableListView) main.findViewById(R.id.menu_list)).performItemClick(null, 1, 1);
        // Clicking the row asks for both storage permissions with request code 101 instead of
        // opening the list.
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertEquals(101, ask.requestCode);
        assertArrayEquals(storage, ask.requestedPermissions);
        // Granted in the shadow app before the callback so any permission check the activity makes
        // afterwards passes; 0 in the results is PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(storage);
        main.onRequestPermissionsResult(101, storage, new int[]{0, 0});
        assertEquals(R.drawable.download_icon, iconRes(0));
        assertEquals(R.drawable.play_, iconRes(1));
    }

    @Test
    public void deniedPermissionStaysOnMenu_oneGrantedOpensAtOnce() {
        ExpandableListView menu = main.findViewById(R.id.menu_list);
        menu.performItemClick(null, 1, 1);
        // -1 is PERMISSION_DENIED for both, so the list must not open and Home stays in the
        // container.
        main.onRequestPermissionsResult(101, storage, new int[]{-1, -1});
        idle();
        assertTrue(shown() instanceof HomeFragment);
        // With write access already held, the next click opens the list without another request;
        // the 3 rows come from the server data.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        menu.performItemClick(null, 1, 1);
        assertEquals(3, list().getCount());
    }

    @Test
    public void noCacheOfflineToasts_fetchedListServesOfflineOpens() {
        ShadowConnectivityManager net = shadowOf(app.getSystemService(ConnectivityManager.class));
        // Saved so the same network can be restored later.
        NetworkInfo online = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // Offline with nothing cached yet: the screen toasts the connection string and sets no
        // adapter.
        net.setActiveNetworkInfo(null);
        main.replaceFragment(new BhajanFragment());
        idle();
        assertEquals(app.getString(R.string.connection), ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) main.findViewById(R.id.bhajan_list)).getAdapter());
        // Back online, the fetch stores the list JSON in Ramayan_Preference; offline again, the
        // screen builds its 3 rows from that cache.
        net.setActiveNetworkInfo(online);
        main.replaceFragment(new BhajanFragment());
        list();
        assertTrue(Ramayan_Preference.getRamayan_Bhajan().contains("Rock of Ages"));
        net.setActiveNetworkInfo(null);
        main.replaceFragment(new BhajanFragment());
        idle();
        assertEquals(3, ((ListView) main.findViewById(R.id.bhajan_list)).getCount());
    }

    @Test
    public void unknownAppIdToastsServerMessage() throws Exception {
        File data = File.createTempFile("data", ".json");
        Files.write(data.toPath(), "{}".getBytes());
        // A server whose data file is an empty JSON object knows no app id, so it answers with the
        // Invalid app id message that the screen toasts.
        ApiServer other = ApiServer.start(data, new File("stubs/api/uploads"));
        try {
            App.SERVER_URL = other.url() + "api/";
            main.replaceFragment(new BhajanFragment());
            TestApi.waitFor(() -> "Invalid app id".equals(ShadowToast.getTextOfLatestToast()));
            // Nothing is cached from a refused reply.
            assertEquals("", Ramayan_Preference.getRamayan_Bhajan());
        } finally {
            other.stop();
            data.delete();
        }
    }

    @Test
    public void downloadTapEnqueuesAndSuccessShowsPlayIcon() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        main.replaceFragment(new BhajanFragment());
        // Row 0 is Amazing Grace; with no file for it, the icon enqueues a download into the
        // hidden file in the public Download folder.
        icon(0).performClick();
        assertTrue(destination(BhajanAdapter.reference).endsWith("/Download/.Amazing Grace.mp3"));
        // Kept to show that a successful download replaces the shown fragment with a new one,
        // which rebuilds the rows.
        Fragment before = shown();
        // Creates the file the download would have written, so the rebuilt row 0 shows the play
        // icon.
        downloaded("Amazing Grace");
        complete(BhajanAdapter.reference, STATUS_SUCCESSFUL);
        assertNotSame(before, shown());
        assertEquals(R.drawable.play_, iconRes(0));
    }

    @Test
    public void failedDownloadToastsAndKeepsTheScreen() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        main.replaceFragment(new BhajanFragment());
        icon(0).performClick();
        Fragment before = shown();
        // No file is created and the status is failed, so the screen toasts and keeps the same
        // fragment instance.
        complete(BhajanAdapter.reference, STATUS_FAILED);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertSame(before, shown());
    }

    @Test
    public void playTapPlaysSongAndNextMovesOn() throws Exception {
        File first = downloaded("Amazing Grace"), second = downloaded("Abide With Me");
        main.replaceFragment(new BhajanFragment());
        icon(0).performClick();
        // Runs the fragment transaction the play tap posts, so MusicPlayerFragment is shown before
        // assertPlaying.
        idle();
        assertPlaying("Amazing Grace", first);
        // Next from row 0 moves to row 1, Abide With Me, whose file becomes the player's data
        // source.
        main.findViewById(R.id.btn_next).performClick();
        assertPlaying("Abide With Me", second);
    }

    @Test
    public void playerDownloadsMissingSongAndRebuildsOnIt_unplayableFileToasts() throws Exception {
        File first = downloaded("Amazing Grace");
        main.replaceFragment(new BhajanFragment());
        icon(0).performClick();
        idle();
        // Previous from the first song goes to Rock of Ages, the last row, which has no file, so
        // the player offers its download button.
        main.findViewById(R.id.btn_prev).performClick();
        assertTrue(main.findViewById(R.id.btn_download).isShown());
        main.findViewById(R.id.btn_download).performClick();
        assertTrue(destination(MusicPlayerFragment.reference).endsWith("/Download/.Rock of Ages.mp3"));
        File third = downloaded("Rock of Ages");
        // On success the player rebuilds on the new file and plays it.
        complete(MusicPlayerFragment.reference, STATUS_SUCCESSFUL);
        assertPlaying("Rock of Ages", third);
        // Makes the shadow player throw IOException for Amazing Grace's file, so next from Rock of
        // Ages, which goes back to Amazing Grace, ends in the Cannot play toast.
        ShadowMediaPlayer.addException(DataSource.toDataSource(first.getPath()), new IOException());
        main.findViewById(R.id.btn_next).performClick();
        assertEquals("Cannot play Amazing Grace", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Creates an empty file at the path the app downloads to (a dot, the song name, then .mp3) and
     * registers a 1000 ms duration with no preparation delay, so the shadow player accepts and
     * prepares it.
     */
    File downloaded(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The Download folder may not exist yet in Robolectric's external storage.
        dir.mkdirs();
        File f = new File(dir, "." + name + ".mp3");
        f.createNewFile();
        files.add(f);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return f;
    }

    void assertPlaying(String name, File file) {
        assertTrue(shown() instanceof MusicPlayerFragment);
        assertEquals(name, ((TextView) main.findViewById(R.id.song_name)).getText().toString());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(DataSource.toDataSource(file.getPath()), player.getDataSource());
    }

    /**
     * Looks up the request the app enqueued under this id in the shadow DownloadManager and
     * returns its destination path.
     */
    String destination(long id) {
        DownloadManager.Request r = shadowOf(app.getSystemService(DownloadManager.class)).getRequest(id);
        return shadowOf(r).getDestination().getPath();
    }

    void complete(long id, int status) throws Exception {
        // The status is set on the shadow request so that the app's own query for this id reads
        // it.
        shadowOf(shadowOf(app.getSystemService(DownloadManager.class)).getRequest(id)).setStatus(status);
        Intent done = new Intent(ACTION_DOWNLOAD_COMPLETE).putExtra(EXTRA_DOWNLOAD_ID, id);
        // Robolectric sends only to registered receivers; the system also starts manifest ones.
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(done, 0)) {
            ((BroadcastReceiver) Class.forName(r.activityInfo.name).newInstance()).onReceive(app, done);
        }
        // Runs whatever the receivers posted to the main looper, such as a fragment replacement.
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Has no idle of its own, so callers idle first when a transaction is pending.
     */
    Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Idles to commit the fragment, then spins the looper until the adapter is set, either at once
     * from cache or by the Retrofit callback.
     */
    ListView list() {
        idle();
        ListView list = main.findViewById(R.id.bhajan_list);
        TestApi.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    ImageView icon(int row) {
        ListView list = list();
        // Builds the row straight from the adapter with no recycled view, so the list needs no
        // layout pass.
        return list.getAdapter().getView(row, null, list).findViewById(R.id.img_download);
    }

    int iconRes(int row) {
        // The resource id the shadow drawable was created from, compared against R.drawable ids.
        return shadowOf(icon(row).getDrawable()).getCreatedFromResId();
    }
}
