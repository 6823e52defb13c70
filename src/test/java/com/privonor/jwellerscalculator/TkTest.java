/*
 * Checks the price screen. A rate per vori and a weight give the total shown and a row stored
 * under the Price category, while an empty rate or an out-of-range unit gives an error and no row.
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
public class TkTest extends AppTestBase {

    @Test
    public void priceOfAWeightIsShownAndStored() {
        Tk_Activity screen = Robolectric.setupActivity(Tk_Activity.class);
        type(screen, R.id.Price, "20000");
        // 3473 points at 20000 per 960 points is 72354.166…, the same as on the Mojuri screen.
        type(screen, WEIGHT, "3", "9", "5", "3");
        click(screen, R.id.calculation);
        assertEquals("মোট টাকা: 72354.17", text(screen, R.id.result));

        LogModel row = rows().get(0);
        assertEquals("Price", row.getView());
        assertEquals("Price", row.getCategory());
        assertEquals(20000, row.getRate());
        // The row keeps the operand's 9 ana alongside the rate and the total.
        assertEquals(9, row.getAna());
        assertEquals(72354.17f, row.getTotalPrice(), 0.01f);
    }

    @Test
    public void emptyRateOrBadWeightStoresNothing() {
        Tk_Activity screen = Robolectric.setupActivity(Tk_Activity.class);
        type(screen, WEIGHT, "1", "", "", "");
        click(screen, R.id.calculation);
        assertEquals("Please Enter the Price", ((EditText) screen.findViewById(R.id.Price)).getError().toString());

        type(screen, R.id.Price, "1000");
        // Roti must stay below 6, so 6 is rejected.
        type(screen, WEIGHT, "1", "0", "6", "0");
        click(screen, R.id.calculation);
        assertEquals(" Please Enter a valid value", text(screen, R.id.result));
        assertTrue(rows().isEmpty());
    }
}
