/*
 * Robolectric tests for the two tabs that load from StubServer: the articles tab pages through
 * articles with button1 and button2, stays empty with the server down and asks for the network
 * when offline; the theatres tab fetches three theatres into DataBaseHandler's store and then
 * lists them, also after its view is rebuilt. Loads run in AsyncTasks on pool threads, so checks
 * wait with Start.waitFor until images or counts appear.
 */
package com.ralbevel.science.notes.research.methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbevel.science.notes.research.methods.app.db.DataBaseHandler;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/** The articles and theatres tabs, fed by the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ServerTabsTest {

    @Test
    public void articlesLoadAPageOfTenThenTheNextWithImages() throws Exception {
        Activity activity = Start.launch();
        View tab = Start.tab(activity, 3).getView();
        final ListView list = (ListView) tab.findViewById(R.id.scrollal);
        tab.findViewById(R.id.button1).performClick();
        assertEquals("Loading... ", ShadowToast.getTextOfLatestToast());
        // Waiting on decoded images, not on the row count, makes sure the image downloads have
        // finished too.
        Start.waitFor(() -> imagesShown(list) == 10);
        // The counter text must read 1 after the first load.
        assertEquals("Articles : 1", ((TextView) tab.findViewById(R.id.textView1)).getText().toString());
        assertEquals(10, imagesShown(list));
        assertEquals("Choosing A Research Topic", Start.text(Start.rows(list).get(0), R.id.title));

        // button2 loads the next page, which holds two articles, and the list then shows only
        // those two, so pages replace each other.
        tab.findViewById(R.id.button2).performClick();
        Start.waitFor(() -> imagesShown(list) == 2);
        List<View> rows = Start.rows(list);
        assertEquals(2, rows.size());
        assertEquals("Research Ethics", Start.text(rows.get(1), R.id.title));
        WebView web = (WebView) Start.tap(activity, rows.get(0)).findViewById(R.id.webView1);
        // The first row of the second page is article 11, loaded from the URL the server gave, not
        // from an asset.
        assertEquals("http://media-host.example/yoga/articles/11.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void articlesStayEmptyWithTheServerDownAndAskForNetworkOffline() throws Exception {
        Activity activity = Start.launch();
        View tab = Start.tab(activity, 3).getView();
        // The server is stopped inside try so that finally restarts it on port 80 for the rest of
        // this test and later tests.
        StubServer.stop();
        try {
            tab.findViewById(R.id.button1).performClick();
            tab.findViewById(R.id.button2).performClick();
            // Whatever dialog the failed loads showed must be dismissed again.
            Start.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Running AsyncTasks inline on the calling thread makes this load finish before the
            // count check.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            tab.findViewById(R.id.button1).performClick();
            Start.show(null);
            // With the server down the list must have no rows at all.
            assertEquals(0, ((ListView) tab.findViewById(R.id.scrollal)).getCount());
        } finally {
            StubServer.start(80);
        }
        // With the server back but the device offline, button2 must show the network dialog.
        Start.offline();
        tab.findViewById(R.id.button2).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Turn on internet/Wifi and Retry",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theatresAreFetchedOnceThenListedFromTheStore() throws Exception {
        Activity activity = Start.launch();
        Start.tab(activity, 7);
        final DataBaseHandler db = new DataBaseHandler(activity);
        // Opening tab 7 starts the fetch; the store count reaching 3 marks its end.
        Start.waitFor(() -> db.getTheatresCount() == 3);
        assertEquals(3, db.getTheatresCount());
        // Switching away and back makes the tab show its rows again, now with the store already
        // filled.
        Start.tab(activity, 0);
        List<View> rows = Start.rows((ListView) Start.tab(activity, 7).getView().findViewById(R.id.scroll));
        assertEquals(3, rows.size());
        Fragment theatres = Start.tab(activity, 7);
        // Detach and attach rebuild the fragment's view in place, and commitNow applies it at once
        // so getView below is the new view.
        theatres.getFragmentManager().beginTransaction().detach(theatres).attach(theatres).commitNow();
        assertEquals(3, Start.rows((ListView) theatres.getView().findViewById(R.id.scroll)).size());
        View row = rows.get(1);
        // The second row's four texts in layout order, joined for one comparison.
        assertEquals("Hilltop Playhouse / 080 2222 0002 / 2 Park Street / 3:30 PM", Start.text(row, R.id.name) + " / "
                + Start.text(row, R.id.contact) + " / " + Start.text(row, R.id.address) + " / " + Start.text(row, R.id.showtime));
    }

    /**
     * Counts rows whose ImageView holds a decoded bitmap; Start.rows gives fresh views from the
     * adapter, so this reflects the adapter's current data.
     */
    private static int imagesShown(ListView list) {
        int shown = 0;
        for (View row : Start.rows(list)) {
            BitmapDrawable image = (BitmapDrawable) ((ImageView) row.findViewById(R.id.image)).getDrawable();
            shown += image.getBitmap() != null ? 1 : 0;
        }
        return shown;
    }
}
