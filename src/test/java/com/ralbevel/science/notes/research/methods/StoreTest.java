/*
 * Checks, under Robolectric, three stores: the trial dates and length kept by Activate, the
 * one-byte setting files of AllInServicePref_files, and the theatre table of DataBaseHandler. Each
 * test writes through the store's setters and reads back through its getters to pin down the
 * values that come back. The trial test depends on its order: the date is unset, then set to
 * today, then the length is cut to end the trial.
 */
package com.ralbevel.science.notes.research.methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralbevel.science.notes.research.methods.app.db.DataBaseHandler;
import com.ralbevel.science.notes.research.methods.app.db.Theatre;
import com.ralbevel.science.notes.research.methods.main.Activate;
import com.ralbevel.science.notes.research.methods.main.AllInServicePref_files;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trial files, the setting files and the theatre store keep their stated rules. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * The files and the database live in this application's storage, and the first assertions of
     * each test expect them to be empty.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void trialRunsFromTheInstallDateForTheStoredLength() throws Exception {
        Activate activate = new Activate(context);
        // Before any install date is written, the stored date reads "not" and the trial check is
        // false.
        assertEquals("not", Activate.getString_file(context));
        assertFalse(activate.Check_traial(context, null));

        assertEquals(10, activate.getTrailDaysORIGINAL(context));
        // The trial length is stored as a single byte in the file "trialoriginal", so reading one
        // byte gives back 10.
        try (InputStream written = context.openFileInput("trialoriginal")) {
            assertEquals(10, written.read());
        }

        activate.setInstallDate(context, null);
        // Setting the install date writes today's date, as yyyy-MM-dd text, to the same store that
        // read "not".
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), Activate.getString_file(context));
        assertTrue(activate.Check_traial(context, null));
        // A trial installed today with a length of 10 still has all 10 days left.
        assertEquals(10, activate.getRemainingDays());

        // Cutting the stored length to 0 ends the trial at once.
        activate.setTrailPrefDaysORIGINAL(context, 0);
        assertFalse(activate.Check_traial(context, null));
        assertEquals(-2, activate.getRemainingDays());

        assertFalse(activate.getTrail_activateOnce(context));
        activate.setTrail_activateOnce(context, 5);
        assertTrue(activate.getTrail_activateOnce(context));
    }

    @Test
    public void settingFilesKeepOneByte() {
        AllInServicePref_files prefs = new AllInServicePref_files(context);
        assertFalse(prefs.CheckSaverPref(AllInServicePref_files.PrefWiFi));
        // ON and UnSET switch the same file between set and unset.
        prefs.setFilePref(AllInServicePref_files.PrefWiFi, AllInServicePref_files.ON);
        assertTrue(prefs.CheckSaverPref(AllInServicePref_files.PrefWiFi));
        prefs.setFilePref(AllInServicePref_files.PrefWiFi, AllInServicePref_files.UnSET);
        assertFalse(prefs.CheckSaverPref(AllInServicePref_files.PrefWiFi));

        assertEquals(0, prefs.getOldarticlenum(AllInServicePref_files.PrefFileArticleNum));
        prefs.setNewArticlenum(AllInServicePref_files.PrefFileArticleNum, 12);
        assertEquals(12, prefs.getOldarticlenum(AllInServicePref_files.PrefFileArticleNum));
        // Only one byte is kept, so 300 wraps around to 300 − 256 = 44.
        prefs.setNewArticlenum(AllInServicePref_files.PrefFileArticleNum, 300);
        assertEquals(44, prefs.getOldarticlenum(AllInServicePref_files.PrefFileArticleNum));
    }

    @Test
    public void theatreStoreAddsListsUpdatesDeletesAndCounts() {
        DataBaseHandler db = new DataBaseHandler(context);
        db.addTheatre(new Theatre(2, "Second", "c2", "a2", "6 PM"));
        db.addTheatre(new Theatre(1, "First", "c1", "a1", "4 PM"));
        // A second theatre with id 1 is not added: the count stays 2 and the earlier "First" is
        // the one kept.
        db.addTheatre(new Theatre(1, "Duplicate", "c3", "a3", "8 PM"));
        List<Theatre> all = db.getAllTheatres();
        assertEquals(2, db.getTheatresCount());
        // The list comes back as First then Second, even though Second was added first.
        assertEquals("First", all.get(0).getName());
        assertEquals("Second", all.get(1).getName());

        Theatre second = all.get(1);
        second.setShowtime("9 PM");
        // updateTheatre returns the number of rows it changed: 1 for a stored theatre and 0 for an
        // id that is not in the store.
        assertEquals(1, db.updateTheatre(second));
        assertEquals("9 PM", db.getAllTheatres().get(1).getShowtime());
        assertEquals(0, db.updateTheatre(new Theatre(7, "None", "c", "a", "s")));

        // Deleting the listed First removes its row and leaves only Second.
        db.deleteTheatre(all.get(0));
        assertEquals(1, db.getTheatresCount());
        assertEquals("Second", db.getAllTheatres().get(0).getName());
    }
}
