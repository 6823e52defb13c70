/*
 * Tests the home screen. It checks that each button starts its screen and that each kind of stored
 * row is drawn in its own card with its own text. It also checks that a card can be saved as an
 * image, shared and deleted, and that a row stored elsewhere shows after returning. Rows go
 * straight into the database before the activity is set up, so the first onResume loads them.
 */
package com.privonor.jwellerscalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privonor.jwellerscalculator.db.AppDatabase;
import com.privonor.jwellerscalculator.db.LogModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    /**
     * Fills the columns the cards read, so one helper serves every card kind; the fixed date lets
     * the time text be matched exactly.
     */
    private static LogModel row(String view, String category) {
        LogModel row = new LogModel();
        row.setView(view);
        row.setCategory(category);
        row.setDate("Sat, 12 Dec 2026 10:00:AM");
        row.setRate(20000);
        row.setVori(1);
        row.setTotalPrice(20000);
        row.setBudgetPrice(25000);
        row.setVori_total(3);
        row.setPakaUnit(60);
        row.setPakaAna(15);
        AppDatabase.getDBInstance(RuntimeEnvironment.getApplication()).logDao().insert(row);
        return row;
    }

    /** Creates and binds the row at position through the list's own adapter. */
    private static View bound(RecyclerView list, int position) {
        // Binding through the adapter directly gives a card for any position, even one the
        // RecyclerView has not laid out.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void eachHomeButtonStartsItsScreen() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // Copies MainActivity's order of buttons and screens, so the two must change together.
        int[] buttons = {R.id.conversionScreenBtnId, R.id.khadScreenBtnId, R.id.pakaScreenBtnId, R.id.mojuriScreenBtnId, R.id.minusScreenBtnId, R.id.sumScreenBtnId, R.id.tkScreenBtnId};
        Class<?>[] screens = {Conversion.class, KhadHisabActivity.class, PakaHisab_Activity.class, Mojuri_Activity.class, Minus_Activity.class, Sum_Activity.class, Tk_Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // Each click records one started intent, and getNextStartedActivity takes them out in
            // that order.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void historyShowsEachKindInItsOwnCard() {
        // The view and category pair picks the card. Price/Price and Price/Mojuri get two price
        // titles, and Sum/Sum and Sum/Minus get total and difference wording. Budget and the two
        // Sonaton rows each get their own text.
        row("Price", "Price");
        row("Price", "Mojuri");
        row("Sum", "Sum");
        row("Sum", "Minus");
        row("Budget", "Budget");
        row("Sonaton", "PakaHisab");
        row("Sonaton", "KhadHisab");
        RecyclerView list = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.logRecyclerViewId);
        // The asserts below rely on positions following insertion order.
        assertEquals(7, list.getAdapter().getItemCount());

        View price = bound(list, 0);
        assertEquals("সময়ঃ Sat, 12 Dec 2026 10:00:AM", text(price, R.id.timeTVId));
        assertEquals("ওজন অনুযায়ী গহনার দাম", text(price, R.id.imageTitleTVId));
        assertEquals("বর্তমান বাজার দরঃ 20000 টাকা (প্রতি ভরি)", text(price, R.id.currentPriceTVId));
        assertEquals("মোট মূল্যঃ 20000.00 টাকা মাত্র", text(price, R.id.totalPriceTVId));
        assertEquals("ওজন অনুযায়ী গহনার মজুরী", text(bound(list, 1), R.id.imageTitleTVId));
        assertEquals("মোট ওজনঃ 3 ভরি 0 আনা 0 রতি 0 পয়েন্ট", text(bound(list, 2), R.id.totalWeightValueTVId));
        assertEquals("বিয়োগফলঃ 3 ভরি 0 আনা 0 রতি 0 পয়েন্ট", text(bound(list, 3), R.id.totalWeightValueTVId));
        // The leftover is budget minus total price: 25000 − 20000 = 5000.0.
        assertEquals("টাকা অবশিষ্ট থাকবেঃ 5000.0 টাকা মাত্র", text(bound(list, 4), R.id.extraMoneyTVId));
        // Both Sonaton cards show the paka weight fields, here 15 ana, and differ only in their
        // label.
        assertEquals("সনাতন গহনার ওজনঃ 0 ভরি 15 আনা 0 রতি 0.0 পয়েন্ট", text(bound(list, 5), R.id.resultTVId));
        assertEquals("খাদ এর পরিমাণঃ 0 ভরি 15 আনা 0 রতি 0.0 পয়েন্ট", text(bound(list, 6), R.id.resultTVId));
    }

    @Test
    public void historyRowIsSavedSharedAndDeleted() {
        row("Sum", "Sum");
        row("Price", "Price");
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = home.findViewById(R.id.logRecyclerViewId);
        // Needs a laid-out list; setupActivity runs the activity to visible, so position 0 has a
        // holder.
        View card = list.findViewHolderForAdapterPosition(0).itemView;

        card.findViewById(R.id.saveImageBtnId).performClick();
        assertEquals("Saved in Gallery", ShadowToast.getTextOfLatestToast());
        card.findViewById(R.id.shareImageBtnId).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());

        View delete = card.findViewById(R.id.deleteImageBtnId);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Delete removes the card from the adapter and the row from the database. Price remains,
        // so position 0 held the Sum row inserted first.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, rows().size());
        assertEquals("Price", rows().get(0).getView());
    }

    /** A gallery that takes no image, as on older Android without the storage permission. */
    public static class RefusingGallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * insert returns null, which the test expects the save code to report as a failure.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void refusedImageIsNeitherClaimedSavedNorShared() {
        row("Price", "Price");
        // Registered under the MediaStore authority, so gallery inserts go to RefusingGallery for
        // this test.
        Robolectric.setupContentProvider(RefusingGallery.class, MediaStore.AUTHORITY);
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        View card = ((RecyclerView) home.findViewById(R.id.logRecyclerViewId)).findViewHolderForAdapterPosition(0).itemView;

        card.findViewById(R.id.saveImageBtnId).performClick();
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
        card.findViewById(R.id.shareImageBtnId).performClick();
        // No chooser is started when the image could not be stored.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void calculationShowsInHistoryAfterGoingBack() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing and then resuming home runs onResume again, which rebuilds the adapter from the
        // database, including the row Tk_Activity stored.
        home.pause();
        Tk_Activity tk = Robolectric.setupActivity(Tk_Activity.class);
        type(tk, R.id.Price, "960");
        type(tk, WEIGHT, "1", "", "", "");
        click(tk, R.id.calculation);
        home.resume();
        RecyclerView list = home.get().findViewById(R.id.logRecyclerViewId);
        assertEquals(1, list.getAdapter().getItemCount());
        // A rate of 960 for 1 vori gives 960.00.
        assertTrue(text(bound(list, 0), R.id.totalPriceTVId).contains("960.00"));
    }
}
