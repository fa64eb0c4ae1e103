package com.ralbevel.science.notes.research.methods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.ralbevel.science.notes.research.methods.obeserve.widget.PlayPageActivity;

import stubs.StubServer;

/**
 * The app's start in its host, Robolectric (`mvn -q test -Dtest=Start`): brings up the stub
 * server, launches the manifest's launcher activity as the launcher would and prints what the
 * screen shows. The tests drive the app through the same helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.print(screen(launch()));
    }

    /** Starts the stub server and the app's launcher activity. */
    public static Activity launch() throws Exception {
        StubServer.start(80);
        // The host plays only media it is told about: every track plays for a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return show(Robolectric.buildActivity(activity, launcher).setup().get());
    }

    /** Takes the device off the network: neither Wi-Fi nor mobile data is connected. */
    public static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    /** Opens the page that a tap on row started, as the system would. */
    public static AppCompatActivity tap(Activity activity, View row) {
        row.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        return (AppCompatActivity) show(Robolectric.buildActivity(PlayPageActivity.class, page).setup().get());
    }

    /** Lets the main looper run what is due, frames included. */
    public static <T> T show(T shown) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return shown;
    }

    /** Runs the main looper until check holds: the app's AsyncTasks work on pool threads. */
    public static void waitFor(BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 1000 && !check.getAsBoolean(); i++) {
            show(null);
            Thread.sleep(10);
        }
        show(null);
    }

    /** Opens tab index and gives its fragment. */
    public static Fragment tab(Activity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        pager.setCurrentItem(index);
        show(null);
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    /** The rows a list shows, as its adapter makes them. */
    public static List<View> rows(ListView list) {
        List<View> rows = new ArrayList<View>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The toolbar title, the tab titles (the open one in brackets) and the rows of the open tab. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        out.append(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle()).append("\n");
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            out.append(i == pager.getCurrentItem() ? "[" + title + "]" : title).append(i + 1 < pager.getAdapter().getCount() ? " | " : "\n");
        }
        Fragment open = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        for (View row : rows((ListView) open.getView().findViewById(R.id.scroll))) {
            out.append("  ").append(text(row, R.id.title).trim()).append(" - ")
                    .append(text(row, R.id.subtitle).trim().replaceAll("\\s+", " ")).append("\n");
        }
        return out.toString();
    }
}
