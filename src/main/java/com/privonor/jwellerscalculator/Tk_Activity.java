/*
 * Prices a weight at a whole-taka rate per vori. The rate must be filled in and blank weight parts
 * count as 0. Each part is checked against its range before the price is worked out, shown with
 * two decimals and stored as a Price log row. When the static from flag equals Sum, the weight
 * fields are first filled from the int extras of the starting intent.
 */
package com.privonor.jwellerscalculator;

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
 * Price of a weight at a rate per vori. Minus_Activity hands its result here with from = "Sum".
 */
public class Tk_Activity extends AppCompatActivity {

    EditText priceEt, voriEt, anaEt, rothiEt, pointEt;
    Button calculation;
    TextView result;
    /**
     * The default is lower-case sum, which does not match the Sum check below, so a plain start
     * leaves the weight fields empty.
     */
    public static String from = "sum";

    AppDatabase appDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tk);

        priceEt = findViewById(R.id.Price);
        voriEt = findViewById(R.id.Vori);
        anaEt = findViewById(R.id.Ana);
        rothiEt = findViewById(R.id.Rothi);
        pointEt = findViewById(R.id.Point);
        calculation = findViewById(R.id.calculation);
        result = findViewById(R.id.result);

        appDatabase = AppDatabase.getDBInstance(getApplicationContext());

        // The weight handed on by Minus_Activity.
        if (from.equals("Sum")) {
            voriEt.setText(String.valueOf(getIntent().getIntExtra("vori", 0)));
            anaEt.setText(String.valueOf(getIntent().getIntExtra("ana", 0)));
            rothiEt.setText(String.valueOf(getIntent().getIntExtra("roti", 0)));
            pointEt.setText(String.valueOf(getIntent().getIntExtra("point", 0)));
        }

        calculation.setOnClickListener(v -> {
            // Only the rate is required; returning here stores nothing and leaves the result text
            // as it was.
            if (priceEt.length() == 0) {
                priceEt.setError("Please Enter the Price");
                priceEt.requestFocus();
                return;
            }
            if (voriEt.length() == 0) voriEt.setText("0");
            if (anaEt.length() == 0) anaEt.setText("0");
            if (rothiEt.length() == 0) rothiEt.setText("0");
            if (pointEt.length() == 0) pointEt.setText("0");

            int inputPrice, inputVori, inputAna, inputRothi, inputPoint;
            try {
                inputPrice = Integer.parseInt(priceEt.getText().toString());
                inputVori = Integer.parseInt(voriEt.getText().toString());
                inputAna = Integer.parseInt(anaEt.getText().toString());
                inputRothi = Integer.parseInt(rothiEt.getText().toString());
                inputPoint = Integer.parseInt(pointEt.getText().toString());
            } catch (NumberFormatException tooLong) {
                // A number too long for an int is refused like any other invalid value.
                inputPrice = inputVori = inputAna = inputRothi = inputPoint = -1;
            }

            // The ranges match the sum screen: ana 0–15, rothi 0–5, point 0–9. The rate and vori
            // only need to be non-negative.
            if (inputPrice >= 0 && inputVori >= 0 && inputAna >= 0 && inputAna < 16 && inputRothi >= 0 && inputRothi < 6 && inputPoint >= 0 && inputPoint < 10) {
                // The same unit prices as Mojuri_Activity: an ana is 1/16, a rothi 1/96 and a point 1/960 of a vori.
                double total = inputPrice * (inputVori + inputAna / 16.0 + inputRothi / 96.0 + inputPoint / 960.0);
                // For example, rate 960 with 0 vori, 8 ana, 0 rothi and 1 point gives 960 × (0.5 +
                // 1/960) = 481.00.
                result.setText("মোট টাকা: " + String.format("%.2f", total));

                LogModel logModel = new LogModel();
                logModel.setView("Price");
                logModel.setCategory("Price");
                logModel.setDate(new SimpleDateFormat("EEE, d MMM yyyy hh:mm:aaa").format(Calendar.getInstance().getTime()));
                // The rate goes in the rate column and the price in totalPrice; the history card
                // shows these as the market rate and the total.
                logModel.setRate(inputPrice);
                logModel.setVori(inputVori);
                logModel.setAna(inputAna);
                logModel.setRothi(inputRothi);
                logModel.setPoint(inputPoint);
                logModel.setTotalPrice((float) total);
                appDatabase.logDao().insert(logModel);
            } else {
                // An invalid entry stores no row.
                result.setText(" Please Enter a valid value");
            }
            result.setVisibility(View.VISIBLE);
        });
    }
}
