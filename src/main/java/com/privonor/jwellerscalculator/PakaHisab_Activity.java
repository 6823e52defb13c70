/*
 * Converts a jewellery weight given in vori, ana, rothi and point into the weight left after a set
 * number of points is removed from each vori, and shows the result. A press of the calculate
 * button checks the fields and does the arithmetic in points. It then fills the shared result
 * fields, which openDialog reads to build a summary card, store a log row, and save or share the
 * card as a picture. Presses are rationed by a counter that an interstitial ad load refills.
 * Leaving through back or the up arrow first asks whether to watch an ad.
 */
package com.privonor.jwellerscalculator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.privonor.jwellerscalculator.db.AppDatabase;
import com.privonor.jwellerscalculator.db.LogModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PakaHisab_Activity extends AppCompatActivity {
    EditText anaEt, rothiEt, voriEt, pointEt, unitET;
    Button calculation, resetBtn, saveBtn;
    Button saveImageDLBtn, shareImageDLBtn;
    TextView timeDLTv, currentPriceDLTv, weightDLTv, totalPriceDLTv, titleDlTv;
    LinearLayout imageLLt;
    float RESULT;
    /**
     * Parts of the last result, reset to zero at the start of each press and read later by
     * openDialog; pointWithExtra adds the fraction that the whole-point split drops.
     */
    private int pakaVori, pakaAna, pakaRothi, pakaPoint;
    private float pointWithExtra;
    TextView result;
    /**
     * The last parsed inputs. They stay in fields because openDialog, possibly reopened from the
     * save button, prints and logs them after the click handler has returned.
     */
    int unit = 0, inputVori = 0, inputAna = 0, inputRothi = 0, inputPoint = 0;
    /**
     * Presses left before an ad is needed. loadInterstitialAdsForCalculation sets it back to 5.
     */
    private int CALCULATION_LIMIT = 5;
    private static final int REQUEST_READ_STORAGE = 1;
    private static final int REQUEST_WRITE_STORAGE = 1;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * These are the sizes of each unit in points, used by the calculation.
     */
    public static  int ONE_POINT = 1;
    /**
     * One rothi is 10 points, one ana is 6 rothi (60 points), and one vori is 16 ana (960 points).
     * The validity checks and the split in the click handler rely on these ratios.
     */
    public static  int ONE_ROTHI = 10;
    public static  int ONE_ANA = 60;
    public static  int ONE_VORI = 960;

    public static String  from ="sum";

    AppDatabase appDatabase;
    LogModel logModel;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paka_hisab);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        unitET = findViewById(R.id.removePerVori);
        voriEt = findViewById(R.id.Vori);
        anaEt = findViewById(R.id.Ana);
        rothiEt = findViewById(R.id.Rothi);
        pointEt = findViewById(R.id.Point);
        calculation = findViewById(R.id.calculation);
        result = findViewById(R.id.result);
        resetBtn = findViewById(R.id.resetBtnId);
        saveBtn = findViewById(R.id.saveImageBtnId);

        // The up arrow comes back through onOptionsItemSelected, which sends it to onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appDatabase = AppDatabase.getDBInstance(getApplicationContext());

        // Ad setup is wrapped so that a failure there is only printed and the calculator below is
        // still wired.
        try {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }

            });

            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }


        calculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter drops before any checks, so a press that is then refused for a
                // missing unit or bad values still uses up one of the five.
                if (CALCULATION_LIMIT > 0) {
                    CALCULATION_LIMIT = CALCULATION_LIMIT - 1;

                    // Cleared so that a refused press leaves no figures from an earlier result in
                    // the shared fields.
                    pakaVori = 0;
                    pakaAna = 0;
                    pakaRothi = 0;
                    pakaPoint = 0;
                    pointWithExtra = 0;

                    if (unitET.length() == 0) {
                        unitET.setError("Please Enter the Unit (Point)");
                        unitET.requestFocus();
                        return;
                    }
                    // Empty weight fields are written back as "0", so they parse and the user sees
                    // the zero. The unit field alone is required.
                    if (voriEt.length() == 0) {
                        voriEt.setText("0");
                    }
                    if (anaEt.length() == 0) {
                        anaEt.setText("0");
                    }
                    if (rothiEt.length() == 0) {
                        rothiEt.setText("0");
                    }
                    if (pointEt.length() == 0) {
                        pointEt.setText("0");
                    }
                    // Fields are parsed in order, so a failure stops at the first bad field. Any
                    // that follow keep the values from the previous press.
                    try {
                        unit = Integer.parseInt(unitET.getText().toString());
                        inputVori = Integer.parseInt(voriEt.getText().toString());
                        inputAna = Integer.parseInt(anaEt.getText().toString());
                        inputRothi = Integer.parseInt(rothiEt.getText().toString());
                        inputPoint = Integer.parseInt(pointEt.getText().toString());
                    } catch (NumberFormatException tooLong) {
                        // A number too long for an int is refused like any other invalid value.
                        inputVori = -1;
                    }

                    // The save button stays hidden unless this press produced a valid result.
                    int saveVisibility = View.GONE;
                    // The upper bounds keep each part below one of the next larger unit: 16 ana
                    // make a vori, 6 rothi an ana and 10 points a rothi. A negative vori from a
                    // failed parse lands in the else branch.
                    if (unit >= 0 && inputVori >= 0 && inputAna >= 0 && inputAna < 16 && inputRothi >= 0 && inputRothi < 6 && inputPoint >= 0 && inputPoint < 10) {

                        // Total weight in points, less the given points per vori
                        float totalPoint = ONE_VORI * inputVori + ONE_ANA * inputAna + ONE_ROTHI * inputRothi + inputPoint;
                        // Removing unit points from every vori is the same as removing the
                        // fraction unit/960 of the whole weight. For example, unit 96 gives 0.1,
                        // so 1 vori (960 points) becomes 864 points.
                        float unitPercent = ((float) unit / ONE_VORI);
                        totalPoint = totalPoint - (totalPoint * unitPercent);


                        // Split the whole points back into vori, ana, rothi and point
                        // The cast truncates toward zero, so only whole points are split into
                        // units. The dropped fraction is added back onto the point field further
                        // down.
                        int remainingPoint = (int) totalPoint;

                        // Continuing the example, 864 points give 0 vori and 14 ana (840 points),
                        // leaving 24. That gives 2 rothi, leaving 4 points, and pointWithExtra is
                        // 4.0. A weight of 5 points with unit 96 gives about 4.5: 4 whole points
                        // plus the 0.5 fraction.
                        pakaVori = remainingPoint / ONE_VORI;
                        remainingPoint = remainingPoint - pakaVori * ONE_VORI;
                        pakaAna = remainingPoint / ONE_ANA;
                        remainingPoint = remainingPoint - pakaAna * ONE_ANA;
                        pakaRothi = remainingPoint / ONE_ROTHI;
                        remainingPoint = remainingPoint - pakaRothi * ONE_ROTHI;
                        pakaPoint = remainingPoint;
                        pointWithExtra = pakaPoint + ( totalPoint - (int) totalPoint);

                        // Shows each of the four parts on its own line, the point part with its
                        // fractional remainder.
                        result.setText("\u09b8\u09a8\u09be\u09a4\u09a8 \u0993\u099c\u09a8\u0983\n" + "\u09ad\u09b0\u09bf\u0983 " + pakaVori + "\n\u0986\u09a8\u09be\u0983 " + pakaAna + "\n\u09b0\u09a4\u09bf\u0983 " + pakaRothi + "\n\u09aa\u09df\u09c7\u09a8\u09cd\u099f\u0983 " + pointWithExtra);

                        // true makes openDialog store this result as a log row.
                        openDialog(true);
                        saveVisibility = View.VISIBLE;
                    } else {
                        result.setText(" Please Enter a valid value");
                    }
                    result.animate();
                    result.setVisibility(View.VISIBLE);
                    resetBtn.setVisibility(View.VISIBLE);
                    saveBtn.setVisibility(saveVisibility);

                    // Both listeners are set again on every calculation, each time replacing the
                    // one set before. They do nothing until a calculation has made the buttons
                    // visible; the save button shows only for a valid result.
                    resetBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            unitET.setText("");
                            voriEt.setText("");
                            anaEt.setText("");
                            rothiEt.setText("");
                            pointEt.setText("");
                            result.setVisibility(View.GONE);
                            resetBtn.setVisibility(View.GONE);
                            saveBtn.setVisibility(View.GONE);
                        }
                    });

                    saveBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This reopens the dialog with the figures from the last successful
                            // calculation, whose log row is already stored.
                            openDialog(false);
                        }
                    });

                } else {
                    // Every press made while the counter is at zero starts another ad load.
                    Toast.makeText(PakaHisab_Activity.this, "Please wait, A Ads will be loaded, after you can do calculation", Toast.LENGTH_SHORT).show();
                    loadInterstitialAdsForCalculation();
                }
            }

        });

    }

    /**
     * Builds the summary card from the current field values, logs it to the database when store
     * is true and wires the save and share actions. The formatDate captured here names the image
     * file, so a save and a share from the same dialog use the same file name.
     */
    private void openDialog(boolean store) {

        // Each call builds a new dialog, so a new set of card views.
        AlertDialog.Builder builder = new AlertDialog.Builder(PakaHisab_Activity.this);
        LayoutInflater layoutInflater = getLayoutInflater();

        View view = layoutInflater.inflate(R.layout.calculate_tk_image_sample_row, null, false);

        // Must run before the setText calls and the button wiring, since it rebinds the shared
        // card fields to this dialog's views. saveImage then captures this dialog's card.
        findDLId(view);

        builder.setView(view);

        AlertDialog alertDialog = builder.create();
        // A transparent window background lets the card layout's own edges show instead of the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();

        Date dateNow = Calendar.getInstance().getTime();
        // The text goes only down to the minute. Two dialogs opened in the same minute get the
        // same date text and so the same image file name.
        SimpleDateFormat dateFormatFull = new SimpleDateFormat("EEE, d MMM yyyy hh:mm:aaa");
        String formatDate = dateFormatFull.format(dateNow);

        titleDlTv.setText("\u0997\u09b9\u09a8\u09be\u09b0 \u09b8\u09a8\u09be\u09a4\u09a8 \u09b9\u09bf\u09b8\u09be\u09ac");
        timeDLTv.setText("\u09b8\u09ae\u09df\u0983 " + formatDate);
        currentPriceDLTv.setText("\u09aa\u09cd\u09b0\u09a4\u09bf \u09ad\u09b0\u09bf\u09a4\u09c7 \u09ac\u09be\u09a6 \u09af\u09be\u09ac\u09c7\u0983 " + unit + " \u09aa\u09df\u09c7\u09a8\u09cd\u099f");
        weightDLTv.setText("\u0997\u09b9\u09a8\u09be\u09b0 \u0993\u099c\u09a8\u0983 " + inputVori + " \u09ad\u09b0\u09bf " + inputAna + " \u0986\u09a8\u09be " + inputRothi + " \u09b0\u09a4\u09bf " + inputPoint+ " \u09aa\u09df\u09c7\u09a8\u09cd\u099f");
        totalPriceDLTv.setText("\u09b8\u09a8\u09be\u09a4\u09a8 \u0993\u099c\u09a8\u0983 " + pakaVori + " \u09ad\u09b0\u09bf, "
                + pakaAna + " \u0986\u09a8\u09be, " + pakaRothi + " \u09b0\u09a4\u09bf, " + pointWithExtra + " \u09aa\u09df\u09c7\u09a8\u09cd\u099f");

        // Records both the input weight and the result so the calculation can be stored as one
        // row.
        logModel = new LogModel();
        logModel.setView("Sonaton");
        logModel.setCategory("PakaHisab");
        logModel.setDate(formatDate);
        logModel.setPakaUnit(unit);
        logModel.setVori(inputVori);
        logModel.setAna(inputAna);
        logModel.setRothi(inputRothi);
        logModel.setPoint(inputPoint);
        logModel.setPakaVori(pakaVori);
        logModel.setPakaAna(pakaAna);
        logModel.setPakaRothi(pakaRothi);
        logModel.setPakaPoint(pointWithExtra);

        // The row is written when a calculation opens the dialog, before the user chooses to save
        // or share anything.
        if (store) appDatabase.logDao().insert(logModel);

        saveImageDLBtn.setOnClickListener(view1 -> {
            // When the permission is missing, this tap only asks for it and nothing is saved. A
            // later tap with the permission granted saves the image.
            if (ContextCompat.checkSelfPermission(PakaHisab_Activity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(PakaHisab_Activity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
            } else {
                saveImage("Save", formatDate);
            }
        });

        // Share goes straight to saveImage without the permission check that save makes.
        shareImageDLBtn.setOnClickListener(view12 -> saveImage("Share", formatDate));
    }


    /**
     * imageSaveOrShare must be exactly "Save" or "Share". Any other value still inserts the image
     * into the gallery but gives no feedback. A failure is caught and told in a toast.
     */
    private void saveImage(String imageSaveOrShare, String formatDate) {
        try {
            // Draws the card's layout into a bitmap through the view's drawing cache. The quality
            // is set after the cache has been built.
            imageLLt.setDrawingCacheEnabled(true);
            imageLLt.buildDrawingCache();
            imageLLt.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            Bitmap bitmap = imageLLt.getDrawingCache();
            // The name is built from the dialog's date text, so it matches between a save and a
            // share from one dialog.
            String fileName = "Sonaton" + "_" + formatDate + ".jpg";
            File sddir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File myDir = new File(sddir.getAbsolutePath() + "/Pictures");
            File file = new File(myDir, fileName);
            try {
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The bitmap is added to the device's media store, and the returned content URI is
            // what the share intent hands to the chosen app.
            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, fileName, "Jewellery Price Image"));

            // equals is called on the argument, so a null here would go to the outer catch and
            // show the failure toast.
            if (imageSaveOrShare.equals("Save")) {
                Toast.makeText(getApplicationContext(), "Saved in Gallery", Toast.LENGTH_SHORT).show();
            } else if (imageSaveOrShare.equals("Share")) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(shareIntent, "Share"));
            }
            imageLLt.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Could not save the image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the shared card fields to the views of the given inflated dialog layout.
     */
    private void findDLId(View view) {
        titleDlTv = view.findViewById(R.id.imageTitleTVId);
        timeDLTv = view.findViewById(R.id.timeTVId);
        currentPriceDLTv = view.findViewById(R.id.currentPriceTVId);
        weightDLTv = view.findViewById(R.id.weightTVId);
        totalPriceDLTv = view.findViewById(R.id.totalPriceTVId);
        saveImageDLBtn = view.findViewById(R.id.saveImageBtnId);
        shareImageDLBtn = view.findViewById(R.id.shareImageBtnId);
        imageLLt = view.findViewById(R.id.imageLLTId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow is treated like the back key, so it also shows the ad prompt.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            // The prompt is not cancelable, so only its two buttons can close it. One loads an ad
            // and then leaves, the other leaves at once.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(PakaHisab_Activity.this);

            builder.setMessage("\u098f\u0995\u099f\u09bf \u098f\u09a1 \u09b8\u09cd\u09aa\u09a8\u09cd\u09b8\u09b0 \u0995\u09b0\u09a4\u09c7 \u099a\u09be\u09a8? ")
                    .setCancelable(false)
                    .setPositiveButton("\u09b9\u09cd\u09af\u09be! \u0985\u09ac\u09b6\u09cd\u09af\u0987", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            loadInterstitialAds();
                        }
                    })
                    .setNegativeButton("\u09a6\u09c1\u0983\u0996\u09bf\u09a4! \u098f\u0996\u09a8 \u09a8\u09be", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            dialog.cancel();
                            // Calls the superclass directly because calling this class's
                            // onBackPressed would show the prompt again.
                            PakaHisab_Activity.super.onBackPressed();
                        }
                    });
            androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.show();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used only from the back prompt. The activity finishes whether the ad loads or fails, so the
     * prompt always ends in leaving.
     */
    private void loadInterstitialAds() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.e("Ads Status: ", "onAdLoaded");
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(PakaHisab_Activity.this);

                        } else {
                            Log.e("Ads Status: ", "The interstitial ad wasn't ready yet.");
                        }
                        // finish() runs straight after show() on the load path.
                        finish();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.e("Ads Status: ", loadAdError.toString());
                        mInterstitialAd = null;
                        finish();
                    }
                }
        );
    }

    /**
     * Used when the press counter is used up. Unlike loadInterstitialAds it never finishes the
     * activity, so the user stays on the calculator. While a load is pending the counter stays at
     * zero.
     */
    private void loadInterstitialAdsForCalculation() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.e("Ads Status: ", "onAdLoaded");
                        if (mInterstitialAd != null) {

                            mInterstitialAd.show(PakaHisab_Activity.this);
                            // The counter is refilled when an ad loads and is shown, or fails to
                            // load, so no network does not block the calculator.
                            CALCULATION_LIMIT = 5;

                        } else {
                            Log.e("Ads Status: ", "The interstitial ad wasn't ready yet.");
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.e("Ads Status: ", loadAdError.toString());
                        mInterstitialAd = null;
                        CALCULATION_LIMIT = 5;
                    }
                }
        );
    }

}
