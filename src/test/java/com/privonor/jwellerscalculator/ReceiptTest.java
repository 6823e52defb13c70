/*
 * Checks the receipt dialog that each calculation opens: saving its card to the gallery, which
 * first needs storage permission, and sharing it through a chooser wrapping a send intent with an
 * image stream. One helper does both clicks on the latest dialog and is reused for the Mojuri,
 * Khad, PakaHisab and Minus screens.
 */
package com.privonor.jwellerscalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReceiptTest extends AppTestBase {

    /**
     * Expects the permission to be granted already: saving must raise the toast, and the share
     * click must start a chooser whose inner send intent carries a stream extra.
     */
    private static void savesAndShares(Activity screen) {
        Dialog receipt = ShadowAlertDialog.getLatestAlertDialog();
        receipt.findViewById(R.id.saveImageBtnId).performClick();
        assertEquals("Saved in Gallery", ShadowToast.getTextOfLatestToast());

        receipt.findViewById(R.id.shareImageBtnId).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveAsksForStoragePermissionFirst() {
        Mojuri_Activity screen = Robolectric.setupActivity(Mojuri_Activity.class);
        type(screen, R.id.Price, "960");
        type(screen, WEIGHT, "1", "", "", "");
        click(screen, R.id.calculation);
        // Without the permission, the save click requests WRITE_EXTERNAL_STORAGE; after it is
        // granted, the same dialog saves and shares.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.saveImageBtnId).performClick();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        savesAndShares(screen);
    }

    @Test
    public void everyScreensCardSavesToGalleryAndShares() {
        // Granted once up front, so each screen's receipt can save on the first click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        KhadHisabActivity khad = Robolectric.setupActivity(KhadHisabActivity.class);
        ((Spinner) khad.findViewById(R.id.karretTypeSpId)).setSelection(1);
        // Idling the main looper lets the spinner's posted selection callback run before the
        // weight is typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(khad, WEIGHT, "1", "", "", "");
        click(khad, R.id.calculation);
        savesAndShares(khad);

        PakaHisab_Activity paka = Robolectric.setupActivity(PakaHisab_Activity.class);
        type(paka, R.id.removePerVori, "10");
        type(paka, WEIGHT, "1", "", "", "");
        click(paka, R.id.calculation);
        savesAndShares(paka);

        Minus_Activity minus = Robolectric.setupActivity(Minus_Activity.class);
        // 2 vori less 1 vori is a valid difference, so a receipt opens.
        type(minus, WEIGHT1, "2", "", "", "");
        type(minus, WEIGHT2, "1", "", "", "");
        click(minus, R.id.minusBtnId);
        savesAndShares(minus);
    }
}
