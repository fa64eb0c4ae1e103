/*
 * Robolectric tests that start the app through Start's helpers and check the first screen, the row
 * count of each local list tab with a decoded image in every row, that a recreated activity still
 * lists the chapter rows, and that with no network a dialog appears whose OK finishes the
 * activity.
 */
package com.ralbevel.science.notes.research.methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbevel.science.notes.research.methods.obeserve.widget.ViewPagerTabFragmentActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The start, the list tabs and the offline dialog. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startShowsTheToolbarTheTabsAndTheNotes() throws Exception {
        String[] screen = Start.screen(Start.launch()).split("\n");
        assertEquals("Research Methods", screen[0]);
        assertEquals("[Chapter 1] | Chapter 2 | Chapter 3 | Articles | Yoga Asanas | Music | Yoga Classes | Theatres", screen[1]);
        // Two header lines, the toolbar title and the tab strip, plus one line for each of the
        // eleven rows of the open first tab.
        assertEquals(2 + 11, screen.length);
        assertTrue(screen[2].startsWith("  Research Approaches - "));
        assertTrue(screen[12].startsWith("  Structure And Components Of Research Reports - "));
    }

    @Test
    public void eachListTabShowsItsRowsWithTheirImages() throws Exception {
        Activity activity = Start.launch();
        // Pairs of tab index and expected row count; tabs 3 and 7 are left out because they load
        // from the stub server.
        int[][] tabRows = {{0, 11}, {1, 3}, {2, 3}, {4, 20}, {5, 8}, {6, 5}};
        for (int[] tab : tabRows) {
            List<View> rows = Start.rows((ListView) Start.tab(activity, tab[0]).getView().findViewById(R.id.scroll));
            assertEquals("tab " + tab[0], tab[1], rows.size());
            for (View row : rows) {
                BitmapDrawable image = (BitmapDrawable) ((ImageView) row.findViewById(R.id.image)).getDrawable();
                // The row's title is the failure message, so a missing image names the row it came
                // from.
                assertNotNull(Start.text(row, R.id.title), image.getBitmap());
            }
        }
        assertEquals("ಅಧ್ಯಾಯ - Chapter 3", Start.text(Start.rows((ListView) Start.tab(activity, 2).getView()
                .findViewById(R.id.scroll)).get(0), R.id.title));
    }

    @Test
    public void recreatedActivityKeepsTheChapterRows() throws Exception {
        ActivityController<ViewPagerTabFragmentActivity> app = Robolectric.buildActivity(ViewPagerTabFragmentActivity.class).setup();
        // Opening tab 2 first makes the pager create that fragment, so it is part of what recreate
        // saves and brings back.
        Start.tab(app.get(), 2);
        Activity again = Start.show(app.recreate().get());
        assertEquals(3, Start.rows((ListView) Start.tab(again, 2).getView().findViewById(R.id.scroll)).size());
    }

    @Test
    public void withNoNetworkTheDialogsOkClosesTheActivity() throws Exception {
        // The network is turned off before launch because the dialog is looked for right after the
        // activity starts.
        Start.offline();
        Activity activity = Start.launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Turn on internet/Wifi and Retry",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work queued by the click run before isFinishing is
        // checked.
        Start.show(null);
        assertTrue(activity.isFinishing());
    }
}
