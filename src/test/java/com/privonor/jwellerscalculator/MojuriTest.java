/*
 * Checks the Mojuri screen. A rate per vori and a weight give a total price, a receipt dialog and
 * a log row. A missing rate or an out-of-range unit gives an error and no row, and a weight passed
 * from the sum screen prefills the fields.
 */
package com.privonor.jwellerscalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.privonor.jwellerscalculator.db.LogModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MojuriTest extends AppTestBase {

    @Test
    public void chargeByWeightOpensReceiptAndStoresRow() {
        Mojuri_Activity screen = Robolectric.setupActivity(Mojuri_Activity.class);
        type(screen, R.id.Price, "20000");
        type(screen, WEIGHT, "3", "9", "5", "3");
        click(screen, R.id.calculation);
        // 3 9 5 3 is 3·960+9·60+5·10+3 = 3473 points, and 3473/960 × 20000 = 72354.166…, shown to
        // two decimals.
        assertEquals("মোট টাকা: 72354.17", text(screen, R.id.result));
        // The details list the price of each unit, so one ana is 20000/16 = 1250.
        assertTrue(text(screen, R.id.definateDetailsTVId).startsWith("১ ভরি: 20000.00 টাকা \n১ আনা: 1250.00 টাকা"));

        Dialog receipt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("মোট মজুরীঃ 72354.17 টাকা মাত্র", ((TextView) receipt.findViewById(R.id.totalPriceTVId)).getText().toString());
        LogModel row = rows().get(0);
        assertEquals("Price", row.getView());
        assertEquals("Mojuri", row.getCategory());
        assertEquals(20000, row.getRate());
        assertEquals(72354.17f, row.getTotalPrice(), 0.01f);
    }

    @Test
    public void emptyRateOrBadWeightStoresNothing() {
        Mojuri_Activity screen = Robolectric.setupActivity(Mojuri_Activity.class);
        type(screen, WEIGHT, "1", "", "", "");
        click(screen, R.id.calculation);
        // With the rate empty, the field gets an error and nothing is computed.
        assertEquals("Please Enter the Price", ((EditText) screen.findViewById(R.id.Price)).getError().toString());

        type(screen, R.id.Price, "1000");
        type(screen, WEIGHT, "1", "16", "0", "0");
        click(screen, R.id.calculation);
        // Ana 16 is out of range; this screen's message starts with a space.
        assertEquals(" Please Enter a valid value", text(screen, R.id.result));
        assertTrue(rows().isEmpty());
    }

    @Test
    public void weightFromSumFillsTheFields() {
        // The static from field must be set before launch for the intent extras to fill the weight
        // fields.
        Mojuri_Activity.from = "Sum";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Mojuri_Activity.class)
                .putExtra("vori", 2).putExtra("ana", 3).putExtra("roti", 4).putExtra("point", 5);
        Mojuri_Activity screen = Robolectric.buildActivity(Mojuri_Activity.class, intent).setup().get();
        assertArrayEquals(new String[]{"2", "3", "4", "5"}, texts(screen, WEIGHT));
    }
}
