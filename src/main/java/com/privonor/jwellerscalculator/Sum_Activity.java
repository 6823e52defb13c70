/*
 * Adds two weights given in vori, ana, rothi and point, shows the carried total, and stores both
 * inputs and the total as one log row. A weight handed in by another screen arrives as int extras
 * and fills the first row of fields when the static from flag matches. After a valid sum two
 * buttons appear. Each sets its target screen's static from flag and then starts that screen with
 * the total through handOn, which closes this screen.
 */
package com.privonor.jwellerscalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privonor.jwellerscalculator.db.AppDatabase;
import com.privonor.jwellerscalculator.db.LogModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Two weights added, carrying 10 point to a rothi, 6 rothi to an ana and 16 ana to a vori. Minus_Activity
 * hands its result here as the first weight with from = "MinusToSum".
 */
public class Sum_Activity extends AppCompatActivity {

    EditText vori1, vori2, ana1, ana2, rothi1, rothi2, point1, point2;
    Button sumBtn, needGoToMinusBtn, needGoToMojuriBtn;
    TextView sumResultTv;

    /**
     * Static, so the sending screen sets it before this screen starts, and it keeps its value for
     * later openings in the same process until something assigns it again.
     */
    public static String from = "";
    /**
     * Hold the last valid total, which handOn sends; the hand-on buttons are shown only after
     * these have been set.
     */
    int pointResult = 0, rothiResult = 0, anaResult = 0, voriResult = 0;

    AppDatabase appDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sum);

        vori1 = findViewById(R.id.Vori1);
        vori2 = findViewById(R.id.Vori2);
        ana1 = findViewById(R.id.Ana1);
        ana2 = findViewById(R.id.Ana2);
        rothi1 = findViewById(R.id.Rothi1);
        rothi2 = findViewById(R.id.Rothi2);
        point1 = findViewById(R.id.Point1);
        point2 = findViewById(R.id.Point2);
        sumBtn = findViewById(R.id.sumBtnId);
        sumResultTv = findViewById(R.id.sumResultTvId);
        needGoToMinusBtn = findViewById(R.id.needGoToMinusBtnId);
        needGoToMojuriBtn = findViewById(R.id.needGoToMojuriBtnId);

        appDatabase = AppDatabase.getDBInstance(getApplicationContext());

        // The weight handed on by Minus_Activity.
        if (from.equals("MinusToSum")) {
            // Missing extras fall back to 0; the rothi key is spelled roti, as handOn puts it.
            vori1.setText(String.valueOf(getIntent().getIntExtra("vori", 0)));
            ana1.setText(String.valueOf(getIntent().getIntExtra("ana", 0)));
            rothi1.setText(String.valueOf(getIntent().getIntExtra("roti", 0)));
            point1.setText(String.valueOf(getIntent().getIntExtra("point", 0)));
        }

        sumBtn.setOnClickListener(v -> {
            EditText[] fields = {vori1, ana1, rothi1, point1, vori2, ana2, rothi2, point2};
            for (EditText field : fields) {
                // A blank field counts as 0, and the 0 is written back into it so the user sees
                // the value that was used.
                if (field.length() == 0) field.setText("0");
            }
            int inputVori1, inputAna1, inputRothi1, inputPoint1, inputVori2, inputAna2, inputRothi2, inputPoint2;
            try {
                inputVori1 = Integer.parseInt(vori1.getText().toString());
                inputAna1 = Integer.parseInt(ana1.getText().toString());
                inputRothi1 = Integer.parseInt(rothi1.getText().toString());
                inputPoint1 = Integer.parseInt(point1.getText().toString());
                inputVori2 = Integer.parseInt(vori2.getText().toString());
                inputAna2 = Integer.parseInt(ana2.getText().toString());
                inputRothi2 = Integer.parseInt(rothi2.getText().toString());
                inputPoint2 = Integer.parseInt(point2.getText().toString());
            } catch (NumberFormatException tooLong) {
                // A number too long for an int is refused like any other invalid value.
                inputVori1 = inputAna1 = inputRothi1 = inputPoint1 = inputVori2 = inputAna2 = inputRothi2 = inputPoint2 = -1;
            }

            // Each part must stay below its carry limit: ana 0–15, rothi 0–5, point 0–9. Vori only
            // has to be non-negative.
            if (inputVori1 >= 0 && inputAna1 >= 0 && inputAna1 < 16 && inputRothi1 >= 0 && inputRothi1 < 6 && inputPoint1 >= 0 && inputPoint1 < 10
                    && inputVori2 >= 0 && inputAna2 >= 0 && inputAna2 < 16 && inputRothi2 >= 0 && inputRothi2 < 6 && inputPoint2 >= 0 && inputPoint2 < 10) {
                // Carries run from the smallest unit up. For example, 7+5 point is 12, giving 1
                // rothi carried and 2 point; 4+3+1 rothi is 8, giving 1 ana and 2 rothi; 10+7+1
                // ana is 18, giving 1 vori and 2 ana.
                pointResult = inputPoint1 + inputPoint2;
                rothiResult = inputRothi1 + inputRothi2 + pointResult / 10;
                pointResult = pointResult % 10;
                anaResult = inputAna1 + inputAna2 + rothiResult / 6;
                rothiResult = rothiResult % 6;
                voriResult = inputVori1 + inputVori2 + anaResult / 16;
                anaResult = anaResult % 16;
                sumResultTv.setText(voriResult + " ভরি, " + anaResult + " আনা, " + rothiResult + " রতি, " + pointResult + " পয়েন্ট");

                // The row is written on the main thread, which the database builder allows; view
                // and category are both Sum.
                LogModel logModel = new LogModel();
                logModel.setView("Sum");
                logModel.setCategory("Sum");
                logModel.setDate(new SimpleDateFormat("EEE, d MMM yyyy hh:mm:aaa").format(Calendar.getInstance().getTime()));
                logModel.setVori(inputVori1);
                logModel.setAna(inputAna1);
                logModel.setRothi(inputRothi1);
                logModel.setPoint(inputPoint1);
                logModel.setVori2(inputVori2);
                logModel.setAna2(inputAna2);
                logModel.setRothi2(inputRothi2);
                logModel.setPoint2(inputPoint2);
                logModel.setVori_total(voriResult);
                logModel.setAna_total(anaResult);
                logModel.setRothi_total(rothiResult);
                logModel.setPoint_total(pointResult);
                appDatabase.logDao().insert(logModel);

                // Hand-on is offered only after a valid result, so the totals that handOn reads
                // are current.
                needGoToMinusBtn.setVisibility(View.VISIBLE);
                needGoToMojuriBtn.setVisibility(View.VISIBLE);
            } else {
                sumResultTv.setText("Please Enter a valid value");
                // Hidden again on a bad entry, because the total fields still hold the previous
                // result and would pass it on.
                needGoToMinusBtn.setVisibility(View.GONE);
                needGoToMojuriBtn.setVisibility(View.GONE);
            }
            sumResultTv.setVisibility(View.VISIBLE);
        });

        needGoToMinusBtn.setOnClickListener(view -> {
            // The target's flag must be set before the screen starts, because its onCreate reads
            // the flag to decide whether to load the extras.
            Minus_Activity.from = "SumToMinus";
            handOn(Minus_Activity.class);
        });

        needGoToMojuriBtn.setOnClickListener(view -> {
            Mojuri_Activity.from = "Sum";
            handOn(Mojuri_Activity.class);
        });
    }

    /**
     * Sends the last valid total as int extras under vori, ana, roti and point, then finishes, so
     * going back from the target does not return here.
     */
    private void handOn(Class<?> screen) {
        Intent intent = new Intent(Sum_Activity.this, screen);
        intent.putExtra("vori", voriResult);
        intent.putExtra("ana", anaResult);
        intent.putExtra("roti", rothiResult);
        intent.putExtra("point", pointResult);
        startActivity(intent);
        finish();
    }
}
