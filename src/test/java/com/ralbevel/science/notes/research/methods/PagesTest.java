/*
 * Robolectric tests that tap rows in the list tabs, bring up the PlayPageActivity each tap
 * started, and check the page: the asset a reading page loads and speaks, the raw track a music or
 * class page plays, the volume bar, the class countdown, Exit, and that a recreated page keeps a
 * single fragment with its content. Private fields of the page fragments are read by reflection by
 * name, so renaming mp, speechHelper or textToSpeech there breaks these tests.
 */
package com.ralbevel.science.notes.research.methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.ralbevel.science.notes.research.methods.obeserve.widget.PlayPageActivity;

/** Tapping a row opens its reading page or player. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void readingRowsOpenTheirPageThatReadsItsText() throws Exception {
        Activity activity = Start.launch();
        // Each call names the tab, the row title, the asset the page must load and the exact text
        // the speech engine must receive.
        read(activity, 0, "Types Of Research", "research/chapter/researchnotes_1_2.html",
                "Types Of Research\nThere are different types of research. The basic ones are as follows.\n");
        read(activity, 0, "Concepts Relating To Research Design", "research/chapter/researchnotes_1_4.html",
                "Concepts Relating To Research Design\nSome of the important concepts relating to Research Design are\ndiscussed below:\n");
        read(activity, 1, "Questions 3", "research/questions/question_2_3.html", "Questions 3\n\n");
        read(activity, 2, "ಅಧ್ಯಾಯ - Chapter 3", "image/chapter/Bhagavad_Gita_2_1.html", "ಅಧ್ಯಾಯ - Chapter 3\n\n");
        // Both asana rows expect the same spoken string rather than their own titles.
        read(activity, 4, "Naga - asana", "image/yoga/3.html", "Please give some input.");
        read(activity, 4, "Breathing Exercises", "image/yoga/24.html", "Please give some input.");
        // Exit finishes only the page activity, so the list activity must still be alive.
        assertFalse(activity.isFinishing());
    }

    private void read(Activity activity, int tab, String title, String asset, String spoken) throws Exception {
        AppCompatActivity page = Start.tap(activity, row(activity, tab, title));
        WebView web = (WebView) page.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
        page.getAssets().open(asset).close();
        page.findViewById(R.id.buttonplay).performClick();
        Fragment fragment = page.getSupportFragmentManager().findFragmentById(R.id.container);
        // The TextToSpeech is reached in two steps, the fragment's speechHelper field and then its
        // textToSpeech field, while the shutdown check below reads a textToSpeech field on the
        // fragment itself, so both must exist.
        TextToSpeech speech = (TextToSpeech) field(field(fragment, "speechHelper"), "textToSpeech");
        assertEquals(spoken, shadowOf(speech).getLastSpokenText());
        page.findViewById(R.id.buttonpause).performClick();
        // Pause must stop the speech, not merely leave it queued.
        assertTrue(shadowOf(speech).isStopped());
        page.findViewById(R.id.buttonexit).performClick();
        assertTrue(page.isFinishing());
        // After Exit the engine must be shut down, which is stronger than the stop checked after
        // pause.
        assertTrue(shadowOf((TextToSpeech) field(fragment, "textToSpeech")).isShutdown());
    }

    @Test
    public void pagesKeepTheirPageAndTrackWhenRecreated() throws Exception {
        Activity activity = Start.launch();
        // recreated taps the row, builds the page from the started Intent, recreates it and
        // returns the new instance.
        WebView web = (WebView) recreated(activity, 4, "Naga - asana").findViewById(R.id.webView1);
        assertEquals("file:///android_asset/image/yoga/3.html", shadowOf(web).getLastLoadedUrl());
        // Tracks are compared by raw resource id, so this music row must map to music3 and the
        // class row below to class2.
        assertEquals(R.raw.music3, shadowOf(player(recreated(activity, 5, "Flute relax music"))).getSourceResId());
        assertEquals(R.raw.class2, shadowOf(player(recreated(activity, 6, "Yoga Class Two"))).getSourceResId());
    }

    private static AppCompatActivity recreated(Activity activity, int tab, String title) {
        row(activity, tab, title).performClick();
        // recreate passes saved state to onCreate, so PlayPageActivity returns early and the
        // fragment must come back from the fragment manager.
        AppCompatActivity page = Start.show(Robolectric.buildActivity(PlayPageActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().recreate().get());
        // Exactly one fragment: had onCreate added a fresh one despite saved state, there would be
        // two.
        assertEquals(1, page.getSupportFragmentManager().getFragments().size());
        return page;
    }

    @Test
    public void musicRowPlaysItsTrack() throws Exception {
        Activity activity = Start.launch();
        AppCompatActivity page = Start.tap(activity, row(activity, 5, "Flute relax music"));
        page.findViewById(R.id.buttonplay).performClick();
        MediaPlayer player = player(page);
        assertEquals(R.raw.music3, shadowOf(player).getSourceResId());
        // A music page starts only on play, and its track loops.
        assertTrue(player.isPlaying() && player.isLooping());
        page.findViewById(R.id.buttonpause).performClick();
        assertFalse(player.isPlaying());
        assertVolumeBarSetsMusicVolume(page);
        page.findViewById(R.id.buttonexit).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void classRowPlaysItsTrackAndCountsDown() throws Exception {
        Activity activity = Start.launch();
        AppCompatActivity page = Start.tap(activity, row(activity, 6, "Yoga Class Two"));
        MediaPlayer player = player(page);
        assertEquals(R.raw.class2, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        // 60000 is the one-minute length Start.launch gives every track, so the seek bar's max is
        // the track's duration in milliseconds.
        assertEquals(60000, ((SeekBar) page.findViewById(R.id.seekBar)).getMax());
        TextView remaining = (TextView) page.findViewById(R.id.songDuration);
        // Five seconds of looper time leave 55 of the 60 seconds, shown in minutes and seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("0 min, 55 sec", remaining.getText().toString());
        page.findViewById(R.id.buttonpause).performClick();
        assertFalse(player.isPlaying());
        page.findViewById(R.id.buttonplay).performClick();
        assertTrue(player.isPlaying());
        assertVolumeBarSetsMusicVolume(page);
    }

    /**
     * Progress 3 on the volume bar must become music stream volume 3, so the bar's value is passed
     * on unchanged.
     */
    private static void assertVolumeBarSetsMusicVolume(Activity page) {
        ((SeekBar) page.findViewById(R.id.seekBar1)).setProgress(3);
        AudioManager audio = (AudioManager) page.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * Titles are trimmed before comparing, and the first matching row wins.
     */
    private static View row(Activity activity, int tab, String title) {
        for (View row : Start.rows((ListView) Start.tab(activity, tab).getView().findViewById(R.id.scroll))) {
            if (Start.text(row, R.id.title).trim().equals(title)) {
                return row;
            }
        }
        // A missing title fails the test at once instead of tapping the wrong row.
        throw new AssertionError("no row " + title);
    }

    /**
     * The playing MediaPlayer is the mp field of the fragment in the page's container.
     */
    private static MediaPlayer player(AppCompatActivity page) throws Exception {
        return (MediaPlayer) field(page.getSupportFragmentManager().findFragmentById(R.id.container), "mp");
    }

    /**
     * getDeclaredField looks only at the object's own class, not its superclasses, so the field
     * must be declared on the concrete class.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
