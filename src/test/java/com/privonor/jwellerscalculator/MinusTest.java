/*
 * Drives the subtraction screen under Robolectric. A fresh activity gets two weights in vori, ana,
 * roti and point, and the minus button is pressed. The tests then check the result text, the
 * receipt dialog, the stored log row and the weight handed to the next screen. Borrowing works in
 * base 10 for point, 6 for roti and 16 for ana.
 */
package com.privonor.jwellerscalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.privonor.jwellerscalculator.db.LogModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MinusTest extends AppTestBase {

    private Minus_Activity subtract(String[] first, String[] second) {
        Minus_Activity screen = Robolectric.setupActivity(Minus_Activity.class);
        type(screen, WEIGHT1, first);
        type(screen, WEIGHT2, second);
        click(screen, R.id.minusBtnId);
        return screen;
    }

    @Test
    public void subtractsWithBorrowingAndStoresRow() {
        // Trace: point 2−7 borrows to 5, roti 0−4 borrows to 2, ana 2−5 borrows to 13, and vori
        // 2−1−1 leaves 0.
        Minus_Activity screen = subtract(new String[]{"2", "3", "1", "2"}, new String[]{"1", "5", "4", "7"});
        assertEquals("0 ভরি, 13 আনা, 2 রথি, 5 পয়েন্ট", text(screen, R.id.minusResultTvId));

        Dialog receipt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("বিয়োগফলঃ 0 ভরি 13 আনা 2 রতি 5 পয়েন্ট", ((TextView) receipt.findViewById(R.id.totalWeightValueTVId)).getText().toString());
        LogModel row = rows().get(0);
        assertEquals("Sum", row.getView());
        assertEquals("Minus", row.getCategory());
        // The row keeps both operands and the difference: vori 2 is the first weight's, point2 7
        // is the second's, and the total fields hold the result.
        assertEquals(2, row.getVori());
        assertEquals(7, row.getPoint2());
        assertEquals(13, row.getAna_total());
        assertEquals(5, row.getPoint_total());
    }

    @Test
    public void lighterFirstWeightOrBadUnitStoresNothing() {
        // A second weight one point heavier would give a negative difference, so nothing is shown
        // and no follow-up button appears.
        Minus_Activity lighter = subtract(new String[]{"1", "0", "0", "0"}, new String[]{"1", "0", "0", "1"});
        assertEquals("Please Enter a valid value", text(lighter, R.id.minusResultTvId));
        for (int next : new int[]{R.id.saveImageBtnId, R.id.gotoBalanceBtnId, R.id.needMoreMinusBtnId, R.id.needGoToSumBtnId}) {
            assertEquals(View.GONE, lighter.findViewById(next).getVisibility());
        }
        // Ana must stay below 16, so this is rejected even though the first weight is heavier.
        Minus_Activity badAna = subtract(new String[]{"2", "0", "0", "0"}, new String[]{"0", "16", "0", "0"});
        assertEquals("Please Enter a valid value", text(badAna, R.id.minusResultTvId));
        assertTrue(rows().isEmpty());
    }

    @Test
    public void needMoreDialogFeedsTheResultUpOrDown() {
        Minus_Activity screen = subtract(new String[]{"2", "0", "0", "0"}, new String[]{"1", "0", "0", "1"});
        // 2 vori less 1 vori 1 point leaves 0 15 5 9; the up button moves it into the first weight
        // and clears the second.
        click(screen, R.id.needMoreMinusBtnId);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.upMinusBtnId).performClick();
        assertArrayEquals(new String[]{"0", "15", "5", "9"}, texts(screen, WEIGHT1));
        assertArrayEquals(new String[]{"", "", "", ""}, texts(screen, WEIGHT2));

        // 0 15 5 9 less 9 point gives 0 15 5 0, which the down button puts into the second weight
        // while clearing the first.
        type(screen, WEIGHT2, "0", "0", "0", "9");
        click(screen, R.id.minusBtnId);
        click(screen, R.id.needMoreMinusBtnId);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.downMinusBtnId).performClick();
        assertArrayEquals(new String[]{"", "", "", ""}, texts(screen, WEIGHT1));
        assertArrayEquals(new String[]{"0", "15", "5", "0"}, texts(screen, WEIGHT2));
    }

    @Test
    public void resultIsHandedToTkAndSum() {
        // Borrowing at every unit gives 3 vori 9 ana 2 roti 8 point, the weight both next screens
        // should receive.
        Minus_Activity screen = subtract(new String[]{"5", "0", "0", "0"}, new String[]{"1", "6", "3", "2"});
        click(screen, R.id.gotoBalanceBtnId);
        Intent toTk = shadowOf(screen).getNextStartedActivity();
        // Leaving for the price screen finishes this one.
        assertTrue(screen.isFinishing());
        Tk_Activity tk = Robolectric.buildActivity(Tk_Activity.class, toTk).setup().get();
        assertArrayEquals(new String[]{"3", "9", "2", "8"}, texts(tk, WEIGHT));

        Minus_Activity again = subtract(new String[]{"5", "0", "0", "0"}, new String[]{"1", "6", "3", "2"});
        click(again, R.id.needGoToSumBtnId);
        Sum_Activity sum = Robolectric.buildActivity(Sum_Activity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertArrayEquals(new String[]{"3", "9", "2", "8"}, texts(sum, WEIGHT1));
    }

    @Test
    public void weightFromSumFillsTheFirstWeight() {
        // The static from field is set before launch so that the extras are read as a weight
        // arriving from the sum screen.
        Minus_Activity.from = "SumToMinus";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Minus_Activity.class)
                .putExtra("vori", 4).putExtra("ana", 1).putExtra("roti", 2).putExtra("point", 3);
        Minus_Activity screen = Robolectric.buildActivity(Minus_Activity.class, intent).setup().get();
        assertArrayEquals(new String[]{"4", "1", "2", "3"}, texts(screen, WEIGHT1));
    }
}
