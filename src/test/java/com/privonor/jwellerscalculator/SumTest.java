/*
 * Checks the addition screen. Two weights are summed with carries at 10 point, 6 roti and 16 ana,
 * and the result is shown and stored. An out-of-range unit blocks both the row and the follow-up
 * buttons, and a sum can be handed to the Minus and Mojuri screens.
 */
package com.privonor.jwellerscalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.privonor.jwellerscalculator.db.LogModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SumTest extends AppTestBase {

    @Test
    public void addsWithCarryingAndStoresRow() {
        Sum_Activity screen = Robolectric.setupActivity(Sum_Activity.class);
        type(screen, WEIGHT1, "1", "15", "5", "9");
        // Empty fields count as zero; 9+1 point carries into roti, 5+1 roti into ana and 15+1 ana
        // into vori, giving exactly 2 vori.
        type(screen, WEIGHT2, "", "", "", "1");
        click(screen, R.id.sumBtnId);
        assertEquals("2 ভরি, 0 আনা, 0 রতি, 0 পয়েন্ট", text(screen, R.id.sumResultTvId));

        LogModel row = rows().get(0);
        assertEquals("Sum", row.getView());
        assertEquals("Sum", row.getCategory());
        // Ana 15 is the first operand's and point2 1 is the second's, while the total fields hold
        // the result.
        assertEquals(15, row.getAna());
        assertEquals(1, row.getPoint2());
        assertEquals(2, row.getVori_total());
        assertEquals(0, row.getPoint_total());
    }

    @Test
    public void outOfRangeWeightStoresNothingAndHandsNothingOn() {
        Sum_Activity screen = Robolectric.setupActivity(Sum_Activity.class);
        // Ana 16 is out of range, so the hand-off to the Minus screen stays hidden.
        type(screen, WEIGHT1, "1", "16", "0", "0");
        click(screen, R.id.sumBtnId);
        assertEquals("Please Enter a valid value", text(screen, R.id.sumResultTvId));
        assertEquals(View.GONE, screen.findViewById(R.id.needGoToMinusBtnId).getVisibility());
        assertTrue(rows().isEmpty());
    }

    @Test
    public void sumIsHandedToMinusAndMojuri() {
        Sum_Activity screen = Robolectric.setupActivity(Sum_Activity.class);
        type(screen, WEIGHT1, "1", "2", "3", "4");
        // 1 2 3 4 plus 0 1 1 1 gives 1 3 4 5 with no carry.
        type(screen, WEIGHT2, "0", "1", "1", "1");
        click(screen, R.id.sumBtnId);

        click(screen, R.id.needGoToMinusBtnId);
        Intent toMinus = shadowOf(screen).getNextStartedActivity();
        assertTrue(screen.isFinishing());
        Minus_Activity minus = Robolectric.buildActivity(Minus_Activity.class, toMinus).setup().get();
        assertArrayEquals(new String[]{"1", "3", "4", "5"}, texts(minus, WEIGHT1));

        // With only the first weight filled, the sum equals that weight and is what the Mojuri
        // screen receives.
        Sum_Activity again = Robolectric.setupActivity(Sum_Activity.class);
        type(again, WEIGHT1, "1", "2", "3", "4");
        click(again, R.id.sumBtnId);
        click(again, R.id.needGoToMojuriBtnId);
        Intent toMojuri = shadowOf(again).getNextStartedActivity();
        Mojuri_Activity mojuri = Robolectric.buildActivity(Mojuri_Activity.class, toMojuri).setup().get();
        assertArrayEquals(new String[]{"1", "2", "3", "4"}, texts(mojuri, WEIGHT));
    }
}
