/*
 * Robolectric tests of the web pages: the offline Bible from the bundled assets in
 * WebViewFragment, with Back walking its history; the links in the asset index; and the home
 * banner opening ShowUrlFragment behind a progress dialog.
 */
package com.melnovex.holybibleoffline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import androidx.fragment.app.Fragment;
import com.melnovex.holybibleoffline.activities.MainActivity;
import com.melnovex.holybibleoffline.fragment.*;
import java.io.*;
import java.util.regex.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * URL form of the asset folder that asset() opens by its plain path.
     */
    static final String BIBLE = "file:///android_asset/offline_bible_free/";
    MainActivity main;

    @Before public void launch() { main = Robolectric.buildActivity(MainActivity.class).setup().get(); }

    @Test
    public void offlineBibleLoadsIndexAndBackStepsBackOnePagePerPress() {
        ((ExpandableListView) main.findViewById(R.id.menu_list)).performItemClick(null, 0, 0);
        Fragment page = shown();
        assertTrue(page instanceof WebViewFragment);
        WebView web = page.getView().findViewById(R.id.webView);
        assertEquals(BIBLE + "index.htm", shadowOf(web).getLastLoadedUrl());
        for (String visited : new String[] {"index.htm", "psalm1.htm", "psalm23.htm"}) {
            // The shadow history ends on psalm23.htm, so each Back press should step one entry
            // back.
            shadowOf(web).pushEntryToHistory(BIBLE + visited);
        }
        pressBack(page.getView());
        assertEquals(BIBLE + "psalm1.htm", web.getUrl());
        pressBack(page.getView());
        assertEquals(BIBLE + "index.htm", web.getUrl());
    }

    @Test
    public void bibleIndexLinksNamePagesThatExistInTheAssets() throws IOException {
        // Captures each href up to a quote or #, so psalm23.htm#v4 yields psalm23.htm and a bare
        // #anchor link is skipped.
        Matcher links = Pattern.compile("href=\"([^\"#]+)").matcher(asset("index.htm"));
        int count = 0;
        // asset() throws IOException for a missing file, which fails the test.
        for (; links.find(); count++) asset(links.group(1));
        // Guards against a pattern that matches nothing.
        assertTrue(count > 0);
    }

    @Test
    public void bannerOpensUrlPageWithTitleAndDialogClosesWhenLoaded() {
        main.findViewById(R.id.card_banner).performClick();
        Fragment page = shown();
        assertTrue(page instanceof ShowUrlFragment);
        String url = page.getArguments().getString("url"), name = page.getArguments().getString("name");
        assertFalse(url.isEmpty() || name.isEmpty());
        WebView web = page.getView().findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(name, ((TextView) main.findViewById(R.id.txt_title)).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The shadow WebView loads nothing, so the page-finished callback is called by hand to
        // make the client close the dialog.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(dialog.isShowing());
    }

    String asset(String page) throws IOException {
        try (InputStream in = main.getAssets().open("offline_bible_free/" + page)) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Both halves of the key press must be reported as handled.
     */
    static void pressBack(View view) {
        assertTrue(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
    }
}
