/*
 * Provides the helpers the Robolectric screen tests share: typing into fields and reading them by
 * id, clicking with the main looper run to idle, and reading all log rows. After each test it
 * closes the shared database, clears the singleton, and resets the static hand-on flags and the ad
 * offline switch, so state from one test does not carry into the next.
 */
package com.privonor.jwellerscalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.privonor.jwellerscalculator.db.AppDatabase;
import com.privonor.jwellerscalculator.db.LogModel;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/** Shared steps for the screen tests; each test gets a database of its own. */
public abstract class AppTestBase {

    /**
     * Field ids in vori, ana, rothi, point order, to pair with four values in type.
     */
    static final int[] WEIGHT = {R.id.Vori, R.id.Ana, R.id.Rothi, R.id.Point};
    static final int[] WEIGHT1 = {R.id.Vori1, R.id.Ana1, R.id.Rothi1, R.id.Point1};
    static final int[] WEIGHT2 = {R.id.Vori2, R.id.Ana2, R.id.Rothi2, R.id.Point2};

    @After
    public void closeDatabase() throws Exception {
        // INSTANCE is private, so reflection closes it and sets it to null; the next getDBInstance
        // call then builds a new instance.
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        AppDatabase db = (AppDatabase) instance.get(null);
        if (db != null) db.close();
        instance.set(null, null);
        // The hand-on flags are static: put them back to their defaults for the next test.
        Mojuri_Activity.from = "sum";
        Tk_Activity.from = "sum";
        Minus_Activity.from = "";
        Sum_Activity.from = "";
        InterstitialAd.offline = false;
    }

    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * values must hold at least ids.length entries; any extra values are ignored.
     */
    static void type(Activity activity, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) type(activity, ids[i], values[i]);
    }

    static String[] texts(Activity activity, int... ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) texts[i] = text(activity, ids[i]);
        return texts;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted to the main thread, such as toasts and dialogs, before
        // the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<LogModel> rows() {
        return AppDatabase.getDBInstance(RuntimeEnvironment.getApplication()).logDao().getAllLog();
    }
}
