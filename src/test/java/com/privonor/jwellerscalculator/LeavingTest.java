/*
 * Checks that on five calculator screens both the back key and the up arrow raise a dialog, and
 * that the screen finishes whichever button is pressed.
 */
package com.privonor.jwellerscalculator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LeavingTest extends AppTestBase {

    private static final Class<?>[] SCREENS = {Conversion.class, KhadHisabActivity.class, PakaHisab_Activity.class, Mojuri_Activity.class, Minus_Activity.class};

    private static void answer(int button) {
        // Takes the latest dialog, checks it is showing, presses the given button, and idles the
        // main looper so the button's work runs before the assert.
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        question.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void backAndUpAskAboutAnAdAndCloseEitherWay() {
        for (Class<?> screen : SCREENS) {
            Activity declined = Robolectric.setupActivity((Class<Activity>) screen);
            declined.onBackPressed();
            answer(DialogInterface.BUTTON_NEGATIVE);
            // The class name is the assert message, so a failure names the screen.
            assertTrue(screen.getSimpleName(), declined.isFinishing());

            Activity agreed = Robolectric.setupActivity((Class<Activity>) screen);
            agreed.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            answer(DialogInterface.BUTTON_POSITIVE);
            assertTrue(screen.getSimpleName(), agreed.isFinishing());
        }
    }
}
