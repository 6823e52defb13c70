/*
 * Shows the home screen, where seven buttons each start one calculator screen and a list below
 * shows the rows stored in the shared Room database. onCreate wires the buttons and the list's
 * layout manager once. onResume builds a new adapter from the full log each time the screen
 * returns to the front.
 */
package com.privonor.jwellerscalculator;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privonor.jwellerscalculator.adapter.LogReportAdapter;
import com.privonor.jwellerscalculator.db.AppDatabase;

/**
 * Home screen: one button for each calculator screen, and the saved history below them.
 */
public class MainActivity extends AppCompatActivity {

    RecyclerView logRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The two arrays are paired by index, so a new screen needs its button id and its class at
        // the same position in both; MainActivityTest expects the same order.
        int[] buttons = {R.id.conversionScreenBtnId, R.id.khadScreenBtnId, R.id.pakaScreenBtnId, R.id.mojuriScreenBtnId, R.id.minusScreenBtnId, R.id.sumScreenBtnId, R.id.tkScreenBtnId};
        Class<?>[] screens = {Conversion.class, KhadHisabActivity.class, PakaHisab_Activity.class, Mojuri_Activity.class, Minus_Activity.class, Sum_Activity.class, Tk_Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Copied to a local on each pass so each listener captures its own class, not the loop
            // index.
            Class<?> screen = screens[i];
            findViewById(buttons[i]).setOnClickListener(v -> startActivity(new Intent(this, screen)));
        }

        logRecyclerView = findViewById(R.id.logRecyclerViewId);
        logRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    // Loaded again on every return, so a row stored on another screen shows at once.
    @Override
    protected void onResume() {
        super.onResume();
        logRecyclerView.setAdapter(new LogReportAdapter(this, AppDatabase.getDBInstance(getApplicationContext()).logDao().getAllLog()));
    }
}
