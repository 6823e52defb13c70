/*
 * Tests the gram and vori conversion screen in both directions. It also covers the check boxes
 * that pick which panel shows, the refusal of empty or out-of-range input, and the ad pause on the
 * sixth calculation. Results are compared as whole display strings, so any change to their format
 * or rounding fails here.
 */
package com.privonor.jwellerscalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConversionTest extends AppTestBase {

    @Test
    public void convertsGramToVoriAndBack() {
        Conversion screen = Robolectric.setupActivity(Conversion.class);
        type(screen, R.id.gramETId, "1");
        click(screen, R.id.g2VBtnId);
        // At 11.6638 gram and 960 point a vori, 1 gram is about 82.3 point. 60 of those make 1
        // ana, 20 make 2 rothi, and the 2.3 left shows as 2.
        assertEquals("0 ভরি\n1 আনা\n2 রতি\n2 পয়েন্ট", text(screen, R.id.g2VresultTVId));

        ((CheckBox) screen.findViewById(R.id.v2GCBID)).setChecked(true);
        type(screen, new int[]{R.id.voriETId}, "1");
        click(screen, R.id.v2GBtnId);
        assertEquals("11.6638 গ্রাম", text(screen, R.id.v2GResultTVId));
    }

    @Test
    public void checkBoxesSwitchModeAndClearTheHiddenPanel() {
        Conversion screen = Robolectric.setupActivity(Conversion.class);
        CheckBox gramBox = screen.findViewById(R.id.g2VCBID);
        CheckBox voriBox = screen.findViewById(R.id.v2GCBID);
        type(screen, R.id.gramETId, "5");

        voriBox.setChecked(true);
        assertFalse(gramBox.isChecked());
        assertEquals(View.GONE, screen.findViewById(R.id.g2VLLTId).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.v2GLLTId).getVisibility());
        // Switching mode clears the input of the panel being hidden.
        assertEquals("", text(screen, R.id.gramETId));

        type(screen, R.id.voriETId, "2");
        voriBox.setChecked(false);
        assertEquals(true, gramBox.isChecked());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.g2VLLTId).getVisibility());
        assertEquals("", text(screen, R.id.voriETId));
    }

    @Test
    public void emptyGramAndOutOfRangeWeightAreRefused() {
        Conversion screen = Robolectric.setupActivity(Conversion.class);
        click(screen, R.id.g2VBtnId);
        assertEquals("Please Enter Gram", ((EditText) screen.findViewById(R.id.gramETId)).getError().toString());
        type(screen, R.id.gramETId, ".");
        click(screen, R.id.g2VBtnId);
        // A lone dot is not a number, so the gram field gets the invalid-value error rather than
        // the empty-field one.
        assertEquals("Please Enter a valid value", ((EditText) screen.findViewById(R.id.gramETId)).getError().toString());

        ((CheckBox) screen.findViewById(R.id.v2GCBID)).setChecked(true);
        // Ana must be 0 to 15. Both 16 and -1 are refused in the result text rather than as a
        // field error.
        type(screen, R.id.anaETId, "16");
        click(screen, R.id.v2GBtnId);
        assertEquals("Please Enter a valid value", text(screen, R.id.v2GResultTVId));
        type(screen, R.id.anaETId, "-1");
        click(screen, R.id.v2GBtnId);
        assertEquals("Please Enter a valid value", text(screen, R.id.v2GResultTVId));
    }

    @Test
    public void sixthCalculationLoadsAnAdBeforeTheCountRefills() {
        Conversion screen = Robolectric.setupActivity(Conversion.class);
        type(screen, R.id.gramETId, "1");
        for (int i = 0; i < 5; i++) click(screen, R.id.g2VBtnId);

        type(screen, R.id.gramETId, "2");
        click(screen, R.id.g2VBtnId);
        assertEquals("Please wait, A Ads will be loaded, after you can do calculation", ShadowToast.getTextOfLatestToast());
        // The sixth click only shows the toast, so the result still reads the 1 gram answer
        // although 2 was typed.
        assertEquals("0 ভরি\n1 আনা\n2 রতি\n2 পয়েন্ট", text(screen, R.id.g2VresultTVId));

        click(screen, R.id.g2VBtnId);
        // 2 gram is about 164.6 point: 2 ana use 120, 4 rothi use 40, and the 4.6 left shows as 5.
        assertEquals("0 ভরি\n2 আনা\n4 রতি\n5 পয়েন্ট", text(screen, R.id.g2VresultTVId));
    }
}
