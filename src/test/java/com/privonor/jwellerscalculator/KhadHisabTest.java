/*
 * Tests the khad screen, which works out the alloy share of a weight from the karat picked in a
 * spinner, then shows it, opens a dialog and stores a log row. The looper is idled after each
 * spinner change so the selection listener runs before input is typed.
 */
package com.privonor.jwellerscalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import com.privonor.jwellerscalculator.db.LogModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KhadHisabTest extends AppTestBase {

    @Test
    public void khadForTheChosenKaratOpensReceiptAndStoresRow() {
        KhadHisabActivity screen = Robolectric.setupActivity(KhadHisabActivity.class);
        ((Spinner) screen.findViewById(R.id.karretTypeSpId)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 gives 1 ana 2 rothi a vori, which is 80 of 960 point, or one twelfth.
        assertEquals("খাদঃ ১ আনা ২ রতি", text(screen, R.id.removePerVori));

        type(screen, WEIGHT, "2", "3", "", "");
        click(screen, R.id.calculation);
        // 2 vori 3 ana is 2100 point, and a twelfth of that is 175 point: 2 ana (120), 5 rothi
        // (50) and 5 point.
        assertEquals("খাদ এর পরিমাণঃ\nভরিঃ 0\nআনাঃ 2\nরতিঃ 5\nপয়েন্টঃ 5.0", text(screen, R.id.result));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        LogModel row = rows().get(0);
        // Khad rows are stored with view Sonaton and category KhadHisab, the pair the history list
        // draws as a khad card.
        assertEquals("Sonaton", row.getView());
        assertEquals("KhadHisab", row.getCategory());
        assertEquals(880, row.getPakaUnit());
        assertEquals(2, row.getPakaAna());
        assertEquals(5, row.getPakaRothi());
        assertEquals(5.0f, row.getPakaPoint(), 0.001f);
    }

    @Test
    public void eachKaratTakesItsOwnShareAndKeepsTheFraction() {
        KhadHisabActivity screen = Robolectric.setupActivity(KhadHisabActivity.class);
        Spinner karat = screen.findViewById(R.id.karretTypeSpId);
        // 18 karat takes 4 ana a vori: 1 vori gives 0 vori 4 ana.
        karat.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        type(screen, WEIGHT, "1", "", "", "");
        click(screen, R.id.calculation);
        assertEquals("খাদ এর পরিমাণঃ\nভরিঃ 0\nআনাঃ 4\nরতিঃ 0\nপয়েন্টঃ 0.0", text(screen, R.id.result));

        // 22 karat on 3 point is 0.25 point of khad.
        karat.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        type(screen, WEIGHT, "0", "0", "0", "3");
        click(screen, R.id.calculation);
        // The point part keeps its fraction: 3 point times one twelfth is 0.25, not rounded to a
        // whole point.
        assertEquals("খাদ এর পরিমাণঃ\nভরিঃ 0\nআনাঃ 0\nরতিঃ 0\nপয়েন্টঃ 0.25", text(screen, R.id.result));
    }

    @Test
    public void noKaratOrBadWeightStoresNothing() {
        KhadHisabActivity screen = Robolectric.setupActivity(KhadHisabActivity.class);
        type(screen, WEIGHT, "1", "", "", "");
        click(screen, R.id.calculation);
        // With no karat picked, only a toast appears.
        assertEquals("অনুগ্রহ করে টাইপ সিলেক্ট করুন", ShadowToast.getTextOfLatestToast());

        ((Spinner) screen.findViewById(R.id.karretTypeSpId)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        type(screen, WEIGHT, "1", "0", "6", "0");
        click(screen, R.id.calculation);
        assertEquals(" Please Enter a valid value", text(screen, R.id.result));
        // Neither refusal stores a row.
        assertTrue(rows().isEmpty());
    }
}
