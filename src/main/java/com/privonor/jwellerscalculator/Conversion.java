/*
 * Converts between grams and a four-level weight (vori, ana, rothi, point) in one activity, with a
 * pair of checkboxes that act as a mutually exclusive switch between two input panels. Both
 * directions pass through a common smallest unit, thoi, where one vori is 960 thoi, one ana 60 and
 * one rothi 10. Each direction has its own counter of free calculations. Once a counter reaches
 * zero, a click loads an interstitial ad, and the load callback refills the counter. Back and up
 * navigation open a dialog whose positive button loads an interstitial and then finishes the
 * activity; its negative button leaves normally.
 */
package com.privonor.jwellerscalculator;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

public class Conversion extends AppCompatActivity {
    private CheckBox g2VCB, v2GCB;
    private LinearLayout g2VLLT, v2GLLT;
    private EditText gramET, voriET, anaET, rothiET, pointET;

    private Button v2GBtn;
    private Button g2VBtn;

    private TextView g2VresultTV;
    private TextView v2GResultTV;

    /**
     * Free gram-to-vori calculations left. Every click decrements it, whether or not the input is
     * valid, and only the callbacks in loadInterstitialAdsForCalculation put it back to 5.
     */
    private int CALCULATION_LIMIT_G2V =5;

    /**
     * Counter for the vori-to-gram direction, kept apart from the gram one so each button has its
     * own allowance.
     */
    private int CALCULATION_LIMIT_V2G =5;

    private AdView mAdView, mAdView2;
    /**
     * Holds the latest interstitial from either loader. Both loaders overwrite it, and a failed
     * load sets it to null.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * @param savedInstanceState
     * super is to implement by default onCreate of parent class
     * setContentView is to set the xml file design in this class for view
     * findViewById is to view the view in java using its ID
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversion);
        FirebaseAnalytics.getInstance(this);
        //To go back to parent class we need to write this function
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);


        g2VCB = findViewById(R.id.g2VCBID);
        v2GCB = findViewById(R.id.v2GCBID);

        g2VLLT = findViewById(R.id.g2VLLTId);
        v2GLLT = findViewById(R.id.v2GLLTId);

        gramET = findViewById(R.id.gramETId);

        voriET = findViewById(R.id.voriETId);
        anaET = findViewById(R.id.anaETId);
        rothiET = findViewById(R.id.rothiETId);
        pointET = findViewById(R.id.pointETId);

        g2VBtn=findViewById(R.id.g2VBtnId);
        v2GBtn=findViewById(R.id.v2GBtnId);

        g2VresultTV=findViewById(R.id.g2VresultTVId);
        v2GResultTV=findViewById(R.id.v2GResultTVId);

        // Any exception while building or loading banners is only printed, so the converter still
        // opens without ads.
        try{
            AdView mAdView1 = new AdView(this);
            mAdView1.setAdSize(AdSize.BANNER);
            mAdView1.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_1");

            AdView bannerView2 = new AdView(this);
            bannerView2.setAdSize(AdSize.BANNER);
            bannerView2.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_2");

            //ad MOB for ad show
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });

            // The banners that load are the ones inflated from the layout, each with its own
            // request.
            mAdView = findViewById(R.id.adView);
            mAdView2= findViewById(R.id.adView2);

            AdRequest adRequest1 = new AdRequest.Builder().build();
            AdRequest adRequest2 = new AdRequest.Builder().build();


            mAdView.loadAd(adRequest1);

            mAdView2.loadAd(adRequest2);
        }
        catch(Exception e){
            e.printStackTrace();
        }


        // CompoundButton fires this listener only on a real change, so the setChecked calls below
        // trigger the other box's listener at most once and then stop. The two listeners together
        // keep exactly one panel visible.
        g2VCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Entering gram mode clears every vori input and hides the old vori result so no
                // stale answer stays on screen.
                if(isChecked){
                    g2VLLT.setVisibility(View.VISIBLE);
                    v2GLLT.setVisibility(View.GONE);
                    v2GCB.setChecked(false);
                    g2VCB.setChecked(true);
                    voriET.setText("");
                    anaET.setText("");
                    rothiET.setText("");
                    pointET.setText("");
                    v2GResultTV.setVisibility(View.GONE);
                }
                else{
                    // Unchecking gram mode forces the other box on, so the two boxes can never
                    // both be off.
                    v2GCB.setChecked(true);
                    g2VCB.setChecked(false);
                    v2GLLT.setVisibility(View.VISIBLE);
                    g2VLLT.setVisibility(View.GONE);
                    gramET.setText("");
                    g2VresultTV.setVisibility(View.GONE);

                }
            }
        });

        // Checking this box unchecks g2VCB, whose listener then clears the gram field and its
        // result. That is why this branch clears nothing itself.
        v2GCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    v2GCB.setChecked(true);
                    g2VCB.setChecked(false);
                    v2GLLT.setVisibility(View.VISIBLE);
                    g2VLLT.setVisibility(View.GONE);

                }
                else{
                    g2VLLT.setVisibility(View.VISIBLE);
                    v2GLLT.setVisibility(View.GONE);
                    v2GCB.setChecked(false);
                    g2VCB.setChecked(true);

                }
            }
        });

        //check gram and convert to thakar maan
        g2VBtn.setOnClickListener((clickedView) -> {
                    // The counter is spent before the input is checked, so an empty or invalid
                    // entry still uses one of the free calculations.
                    if (CALCULATION_LIMIT_G2V > 0) {
                        CALCULATION_LIMIT_G2V--;
                        // length() counts characters, so an empty field is flagged. Text that is no
                        // number, such as a lone decimal point, is flagged as invalid.
                        if (gramET.length() ==0) gramET.setError("Please Enter Gram");

                        else{
                            double gramValue;
                            try {
                                gramValue=Double.parseDouble(gramET.getText().toString());
                            } catch (NumberFormatException notANumber) {
                                gramET.setError("Please Enter a valid value");
                                return;
                            }

                            double thoiPerGram = 82.30591121568763;
                            // Rounds to whole thoi before splitting. For example, 10 grams gives
                            // 823.059, which rounds to 823 thoi.
                            int thoiValue = (int) Math.round(gramValue *  thoiPerGram);

                            // Splits thoi by place values 960, 60 and 10. Tracing 823: 823/960 = 0
                            // vori, 823/60 = 13 ana, remainder 43 gives 4 rothi and 3 points.
                            int voriValue = thoiValue / 960;
                            int anaValue = (thoiValue % 960) / 60;
                            int rothiValue = ((thoiValue % 960) % 60) / 10;
                            int pointValue = ((thoiValue % 960) % 60) % 10;
                            g2VresultTV.setVisibility(View.VISIBLE);
                            g2VresultTV.animate();
                            g2VresultTV.setText(voriValue + " ভরি"
                                    + "\n" + anaValue + " আনা"
                                    + "\n" + rothiValue + " রতি"
                                    + "\n" + pointValue + " পয়েন্ট");
                        }
                    } else {
                        // At zero nothing is calculated; the click only starts an ad load, and the
                        // user must click again after the counter is refilled.
                        Toast.makeText(this, "Please wait, A Ads will be loaded, after you can do calculation", Toast.LENGTH_SHORT).show();
                        loadInterstitialAdsForCalculation();
                    }
                }
        );


        // Follows the same spend-first counter rule as the gram button.
        v2GBtn.setOnClickListener((clickedView) -> {
                    if (CALCULATION_LIMIT_V2G > 0) {
                        CALCULATION_LIMIT_V2G--;
                        double gramValue;
                        // Empty fields are written back as "0" in the form itself, so any part
                        // left blank counts as zero and the user sees it.
                        if (voriET.length() ==0) voriET.setText("0");
                        if (anaET.length() ==0) anaET.setText("0");
                        if (rothiET.length() == 0) rothiET.setText("0");
                        if (pointET.length() == 0) pointET.setText("0");

                        int tempVori, tempAna, tempRothi, tempPoint;
                        try {
                            tempVori = Integer.parseInt(voriET.getText().toString());
                            tempAna = Integer.parseInt(anaET.getText().toString());
                            tempRothi = Integer.parseInt(rothiET.getText().toString());
                            tempPoint = Integer.parseInt(pointET.getText().toString());
                        } catch (NumberFormatException tooLong) {
                            // A number too long for an int is refused like any other invalid value.
                            tempVori = tempAna = tempRothi = tempPoint = -1;
                        }

                        // The upper bounds follow the place values: 16 ana make one vori (16*60 =
                        // 960), 6 rothi make one ana and 10 points make one rothi. Vori has no
                        // upper bound. The -1 sentinel fails the first check.
                        if (tempVori >= 0 && tempAna >= 0 && tempAna < 16 && tempRothi >= 0 && tempRothi < 6 && tempPoint >= 0 && tempPoint < 10) {
                            double gramPerThoi = 0.012149795625;
                            // Example: 1 vori, 0 ana, 0 rothi, 0 point gives 960 thoi, and 960 *
                            // 0.012149795625 shows as "11.6638" grams.
                            int totalThoi = tempVori * 960 + tempAna * 60 + tempRothi * 10 + tempPoint;
                            gramValue = totalThoi * gramPerThoi;
                            v2GResultTV.setText(String.format("%.4f", gramValue) + " গ্রাম");
                        } else {
                            v2GResultTV.setText("Please Enter a valid value");
                        }
                        // The result view is shown for both valid and invalid input, since the
                        // error message goes into the same TextView.
                        v2GResultTV.animate();
                        v2GResultTV.setVisibility(View.VISIBLE);
                    }
                    else {
                        Toast.makeText(this, "Please wait, A Ads will be loaded, after you can do calculation", Toast.LENGTH_SHORT).show();
                        loadInterstitialAdsForCalculation();
                    }
                }
        );

    }


    /**
     * @param item
     * This method i call to go back when i click back button on this activity
     * onBackPressed method to go back or not
     * onOptionsItemSelected to see if any item of activity is selected in initial
     * item.getItemId to get the id of this activity and compare with android native
     * on alert dialog is called when we press back button to call dialog message
     * here
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int clickedItem = item.getItemId();
        // The toolbar up arrow goes through onBackPressed, so it shows the same dialog as the
        // system back button.
        if (clickedItem == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
            try {
                // The dialog is not cancelable, so the user must choose one of the two buttons. If
                // building it throws, the exception is printed and the activity stays open.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("একটি এড স্পন্সর করতে চান? ")
                        .setCancelable(false)
                        .setPositiveButton("হ্যা! অবশ্যই", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // loadInterstitialAds finishes the activity once the load succeeds
                                // or fails, so this button also leaves the screen.
                                loadInterstitialAds();
                            }
                        })
                        .setNegativeButton("দুঃখিত! এখন না",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        // Calling the superclass method skips this override, which
                                        // avoids reopening the dialog and lets the default back
                                        // behaviour close the activity.
                                        Conversion.super.onBackPressed();

                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();
            }
            catch (Exception e){
                e.printStackTrace();
            }

    }


    /**
     * Loads an interstitial for the exit path. Control returns at once, and the callbacks later
     * show the ad, if any, and end the activity.
     */
    private void loadInterstitialAds() {
        String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.e("Ads Status: ", "onAdLoaded");
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(Conversion.this);
                        } else {
                            Log.e("Ads Status: ", "The interstitial ad wasn't ready yet.");
                        }
                        // finish() runs straight after show(), so the activity is closed whether
                        // or not an ad was shown.
                        finish();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("Ads Status: ", adError.toString());
                        mInterstitialAd = null;
                        finish();

                    }
                });

    }

    /**
     * Loads an interstitial to unlock more calculations. Unlike the exit loader, it never finishes
     * the activity. Every tap made while a counter is zero starts a separate load.
     */
    private void loadInterstitialAdsForCalculation() {
        String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.e("Ads Status: ", "onAdLoaded");
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(Conversion.this);
                            // Counters are refilled once an ad has loaded and been shown, or has
                            // failed to load, so no network does not block the calculator.
                            if(CALCULATION_LIMIT_G2V ==0) CALCULATION_LIMIT_G2V =5;
                            if(CALCULATION_LIMIT_V2G ==0) CALCULATION_LIMIT_V2G =5;

                        } else {
                            Log.e("Ads Status: ", "The interstitial ad wasn't ready yet.");
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("Ads Status: ", adError.toString());
                        mInterstitialAd = null;
                        // A failed load refills in the same way as a shown ad, so a missing ad
                        // never leaves a button locked at zero.
                        if(CALCULATION_LIMIT_G2V ==0) CALCULATION_LIMIT_G2V =5;
                        if(CALCULATION_LIMIT_V2G ==0) CALCULATION_LIMIT_V2G =5;

                    }
                });

    }
}
