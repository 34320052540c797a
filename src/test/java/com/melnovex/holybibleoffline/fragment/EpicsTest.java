/*
 * Robolectric tests of the epics. HomeFragment fetches them from the shared ApiServer, caches the
 * JSON in Ramayan_Preference and shows RamayanHindiFragment, whose rows open a KandFragment
 * holding a ViewPager of chapter pages. chapterHtml() lays out the pager so a page exists, then
 * reads the HTML its WebView was given.
 */
package com.melnovex.holybibleoffline.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.melnovex.holybibleoffline.*;
import com.melnovex.holybibleoffline.activities.MainActivity;
import com.melnovex.holybibleoffline.preferences.Ramayan_Preference;
import java.io.IOException;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import stubs.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class EpicsTest {
    static ApiServer server;
    MainActivity main;

    @BeforeClass public static void start() throws IOException { server = TestApi.start(); }
    @AfterClass public static void stop() { server.stop(); }

    @Before public void launch() { main = Robolectric.buildActivity(MainActivity.class).setup().get(); }

    @Test
    public void epicsAreFetchedCachedAndTheirChaptersShown() {
        fetchEpics();
        assertTrue(Ramayan_Preference.getRamayan_Text().contains("\"epic_name\":\"Ruth\""));
        View kand = openEpic(0);
        assertEquals("Genesis", ((TextView) main.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(2, ((ViewPager) kand.findViewById(R.id.viewpager)).getAdapter().getCount());
        String html = chapterHtml(kand);
        assertTrue(html, html.contains("the earth.<BR><BR>2 And the earth was"));
        assertFalse(html.contains("@@"));
    }

    @Test
    public void anotherEpicShowsItsOwnChapters() {
        fetchEpics();
        // Opening epic 0 first shows that epic 1 then gets its own chapter text, not what the
        // earlier one loaded.
        chapterHtml(openEpic(0));
        main.onBackPressed();
        shown();
        String html = chapterHtml(openEpic(1));
        assertTrue(html, html.contains("the judges ruled"));
    }

    void fetchEpics() {
        ((HomeFragment) shown()).ApiGetEpics();
        // The list screen appears only once the fetch succeeds, so this waits on the Retrofit
        // reply.
        TestApi.waitFor(() -> shown() instanceof RamayanHindiFragment);
    }

    View openEpic(int row) {
        ((ListView) shown().getView().findViewById(R.id.kand_list)).performItemClick(null, row, row);
        Fragment kand = shown();
        assertTrue(kand instanceof KandFragment);
        return kand.getView();
    }

    String chapterHtml(View kand) {
        View pager = kand.findViewById(R.id.viewpager);
        pager.measure(0, 0);
        // Layout makes the pager create its page, and shown() then idles so the page's fragment is
        // added.
        pager.layout(0, 0, 480, 800);
        shown();
        WebView text = pager.findViewById(R.id.chapater_text);
        assertNotNull("no chapter page shown", text);
        // The HTML string passed to loadDataWithBaseURL, as recorded by the shadow.
        return shadowOf(text).getLastLoadDataWithBaseURL().data;
    }

    Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
