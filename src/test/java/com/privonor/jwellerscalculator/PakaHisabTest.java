/*
 * Checks the PakaHisab screen. A number of points taken off per vori is applied in proportion to
 * the weight, and the rest is split back into vori, ana, roti and point. A valid run stores a row,
 * while a missing unit or a bad weight stores nothing.
 */
package com.privonor.jwellerscalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.privonor.jwellerscalculator.db.LogModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PakaHisabTest extends AppTestBase {

    // The screen spells পয়েন্ট with the single letter \u09df.
    @Test
    public void takesOffPointsPerVoriAndStoresRow() {
        PakaHisab_Activity screen = Robolectric.setupActivity(PakaHisab_Activity.class);
        // 2 vori is 1920 points; taking 60 per vori removes 120, and the remaining 1800 points are
        // 1 vori (960) and 14 ana (840).
        type(screen, R.id.removePerVori, "60");
        type(screen, WEIGHT, "2", "", "", "");
        click(screen, R.id.calculation);
        assertEquals("সনাতন ওজনঃ\nভরিঃ 1\nআনাঃ 14\nরতিঃ 0\nপ\u09dfেন্টঃ 0.0", text(screen, R.id.result));

        LogModel row = rows().get(0);
        assertEquals("Sonaton", row.getView());
        assertEquals("PakaHisab", row.getCategory());
        assertEquals(60, row.getPakaUnit());
        assertEquals(1, row.getPakaVori());
        assertEquals(14, row.getPakaAna());
    }

    @Test
    public void fractionOfAPointIsKeptOnThePointField() {
        PakaHisab_Activity screen = Robolectric.setupActivity(PakaHisab_Activity.class);
        // 965 point less 10 per vori: 954.948 point, 0 vori 15 ana 5 rothi 4.948 point.
        type(screen, R.id.removePerVori, "10");
        type(screen, WEIGHT, "1", "0", "0", "5");
        click(screen, R.id.calculation);
        // Only a prefix is compared, so the float digits after 4.94 do not matter.
        assertTrue(text(screen, R.id.result).startsWith("সনাতন ওজনঃ\nভরিঃ 0\nআনাঃ 15\nরতিঃ 5\nপ\u09dfেন্টঃ 4.94"));
    }

    @Test
    public void emptyUnitOrBadWeightStoresNothing() {
        PakaHisab_Activity screen = Robolectric.setupActivity(PakaHisab_Activity.class);
        type(screen, WEIGHT, "1", "", "", "");
        // Leaving the unit empty puts an error on that field instead of computing.
        click(screen, R.id.calculation);
        assertEquals("Please Enter the Unit (Point)", ((EditText) screen.findViewById(R.id.removePerVori)).getError().toString());

        type(screen, R.id.removePerVori, "10");
        // Point 10 overflows its 0–9 range, and a vori count beyond the int range gets the same
        // message.
        type(screen, WEIGHT, "1", "0", "0", "10");
        click(screen, R.id.calculation);
        assertEquals(" Please Enter a valid value", text(screen, R.id.result));
        type(screen, WEIGHT, "99999999999", "0", "0", "0");
        click(screen, R.id.calculation);
        assertEquals(" Please Enter a valid value", text(screen, R.id.result));
        assertTrue(rows().isEmpty());
    }
}
