/*
 * Checks the limit of five stored calculations before an ad on four screens. It runs once with the
 * ad free to load and once with InterstitialAd set offline. Each screen first gets input that
 * passes its checks, then check clicks its button seven times and counts log rows.
 */
package com.privonor.jwellerscalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculationLimitTest extends AppTestBase {

    /** Five calculations store five rows; the sixth loads an ad instead; the seventh goes through. */
    private static void check(Activity screen, int button) {
        int before = rows().size();
        // The count is measured from each screen's own before value, so the test expects every
        // newly opened screen to start with five calculations.
        for (int i = 0; i < 5; i++) click(screen, button);
        assertEquals(before + 5, rows().size());
        click(screen, button);
        assertEquals("Please wait, A Ads will be loaded, after you can do calculation", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 5, rows().size());
        click(screen, button);
        assertEquals(before + 6, rows().size());
    }

    @Test
    public void everyStoringScreenAsksForAnAdAfterFiveCalculations() {
        everyStoringScreen();
    }

    /** With no network the ad fails to load; the calculator goes on all the same. */
    @Test
    public void failedAdLoadDoesNotBlockTheCalculator() {
        InterstitialAd.offline = true;
        everyStoringScreen();
    }

    private static void everyStoringScreen() {
        KhadHisabActivity khad = Robolectric.setupActivity(KhadHisabActivity.class);
        ((Spinner) khad.findViewById(R.id.karretTypeSpId)).setSelection(1);
        // Idling lets the karat spinner's selection be handled before the weight is typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(khad, WEIGHT, "1", "", "", "");
        check(khad, R.id.calculation);

        PakaHisab_Activity paka = Robolectric.setupActivity(PakaHisab_Activity.class);
        // The paka screen needs a removal amount per vori as well as a weight.
        type(paka, R.id.removePerVori, "10");
        type(paka, WEIGHT, "1", "", "", "");
        check(paka, R.id.calculation);

        Mojuri_Activity mojuri = Robolectric.setupActivity(Mojuri_Activity.class);
        type(mojuri, R.id.Price, "1000");
        type(mojuri, WEIGHT, "1", "", "", "");
        check(mojuri, R.id.calculation);

        Minus_Activity minus = Robolectric.setupActivity(Minus_Activity.class);
        type(minus, WEIGHT1, "2", "", "", "");
        type(minus, WEIGHT2, "1", "", "", "");
        check(minus, R.id.minusBtnId);
    }
}
