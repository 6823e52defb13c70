/*
 * Works out the alloy (khad) part of a gold piece from its weight in vori, ana, rothi and point
 * and a chosen karat, then shows it and builds a card that can be saved or shared as an image.
 * onCreate fills the karat spinner, whose selection sets the alloy points per vori, and wires the
 * calculate button. Each valid calculation opens the card through openDialog, which also stores a
 * LogModel row through AppDatabase. saveImage renders the card's layout into a bitmap, inserts it
 * into MediaStore, and then either confirms the save or opens a share chooser. A counter puts
 * calculations behind interstitial ads, and the back key offers an ad before the screen closes.
 */
package com.privonor.jwellerscalculator;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import com.privonor.jwellerscalculator.adapter.KarretSPAdapter;
import com.privonor.jwellerscalculator.db.AppDatabase;
import com.privonor.jwellerscalculator.db.KarretModel;
import com.privonor.jwellerscalculator.db.LogModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class KhadHisabActivity extends AppCompatActivity {

    /**
     * Views of the result card, rebound by findDLId each time a card is inflated, so they always
     * refer to the most recently opened card.
     */
    TextView titleDlTv,timeDLTv,currentPriceDLTv, weightDLTv, totalPriceDLTv;
    Button saveImageDLBtn,shareImageDLBtn, calculation, resetBtn,saveBtn;
    LinearLayout imageLLt;

    // Google mobile ads
    private AdView mAdView;
    private Spinner karretTypeSp;
    private InterstitialAd mInterstitialAd;

    private static final int REQUEST_WRITE_STORAGE = 1;
    private static final int REQUEST_READ_STORAGE = 1;

    /**
     * Weights are counted in points: 1 vori = 16 ana = 960 points, 1 ana = 6 rothi = 60 points,
     * and 1 rothi = 10 points.
     */
    public static int ONE_VORI = 960;
    public static int ONE_ANA = 60;
    public static int ONE_ROTHI = 10;
    public static int ONE_POINT = 1;
    public static String from = "sum";

    /**
     * aUnit holds the alloy points per vori of the selected karat, where 0 means no karat is
     * chosen. unit holds the pure points per vori, which is 960 minus aUnit.
     */
    int aUnit = 0;
    int unit = 0;
    /**
     * These keep the last parsed weight, and openDialog reads them later, including when the save
     * button reopens the card.
     */
    int inputVori = 0;
    int inputAna = 0;
    int inputRothi = 0;
    int inputPoint = 0;

    LogModel logModel;

    float RESULT;
    /**
     * The alloy result in whole units. pointWithExtra is resultPoint plus the fraction that the
     * int casts drop.
     */
    private int resultVori;
    private int resultAna;
    private int resultRothi;
    private int resultPoint;
    private float pointWithExtra;

    AppDatabase appDatabase;
    TextView result,unitET;
    EditText voriEt, anaEt, rothiEt, pointEt;
    /**
     * The list index equals the spinner position, because the adapter is built from this same
     * list.
     */
    List<KarretModel> karretModelList = new ArrayList<>();
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Number of calculations allowed before an interstitial ad must be shown. It is reset to 5
     * after an ad is shown, or fails to load.
     */
    private int CALCULATION_LIMIT = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_khad_hisab);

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

        karretTypeSp = findViewById(R.id.karretTypeSpId);

        //show back button on toolbar
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        appDatabase = AppDatabase.getDBInstance(getApplicationContext());


        // Position 0 is a placeholder with 0 alloy points, so choosing it makes the calculate
        // handler refuse to work.
        karretModelList.add(0, new KarretModel("সিলেক্ট করুন", 0, 0));
        // Alloy points per vori are 22 karat = 60 + 2*10 = 80 (1 ana 2 rothi), 21 karat = 130, 20
        // karat = 160 and 18 karat = 240 (4 ana), which match the hint texts set in
        // onItemSelected.
        karretModelList.add(1, new KarretModel("২২ ক্যারেট", 22, ONE_ANA + ONE_ROTHI * 2));
        karretModelList.add(2, new KarretModel("২১ ক্যারেট", 21, ONE_ANA * 2 + ONE_ROTHI));
        karretModelList.add(3, new KarretModel("২০ ক্যারেট", 20, ONE_ANA * 2 + ONE_ROTHI * 4));
        karretModelList.add(4, new KarretModel("১৮ ক্যারেট", 18, ONE_ANA * 4));

        // Create the adapter
        KarretSPAdapter adapter = new KarretSPAdapter(karretModelList, this);
        karretTypeSp.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        karretTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                KarretModel karretModel = karretModelList.get(position);
                // aUnit is set before the switch, so the switch below only changes the hint text.
                aUnit = karretModel.getPoint();

                switch (karretModel.getType()) {
                    case 18:
                        unitET.setText("খাদঃ ৪ আনা");
                        break;
                    case 20:
                        unitET.setText("খাদঃ ২ আনা ৪ রতি");
                        break;
                    case 21:
                        unitET.setText("খাদঃ ২ আনা ১ রতি");
                        break;
                    case 22:
                        unitET.setText("খাদঃ ১ আনা ২ রতি");
                        break;
                    default:
                        unitET.setText("অনুগ্রহ করে টাইপ সিলেক্ট করুন");
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Having nothing selected counts the same as the placeholder, and any calculation
                // is refused.
                aUnit = 0;
            }
        });


        // set Banner id and load ads

        //build identifier
        String BANNER_AD_ID = "ca-app-pub-0000000000000000/0000000000";

        // Ad setup is wrapped so that a failure is only logged and the calculator still works.
        try {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(BANNER_AD_ID);

            //initialize ads
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });

            //get and load ads from google
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The banner is loaded into the AdView from the layout.
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        calculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CALCULATION_LIMIT > 0) {
                    // The counter drops before any check, so a press refused for a missing karat
                    // or for invalid input still uses one of the calculations.
                    CALCULATION_LIMIT --;
                    resultVori = 0;
                    resultAna = 0;
                    resultRothi = 0;
                    resultPoint = 0;
                    pointWithExtra = 0;


                    if (aUnit == 0) {
                        Toast.makeText(KhadHisabActivity.this, "অনুগ্রহ করে টাইপ সিলেক্ট করুন", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // An empty field is written back as "0" in the EditText itself, so the user
                    // sees the zero and parsing does not fail on an empty string.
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

                    // For example, 18 karat gives unit = 960 - 240 = 720 pure points per vori.
                    unit = ONE_VORI - aUnit;
                    try {
                        inputVori = Integer.parseInt(voriEt.getText().toString());
                        inputAna = Integer.parseInt(anaEt.getText().toString());
                        inputRothi = Integer.parseInt(rothiEt.getText().toString());
                        inputPoint = Integer.parseInt(pointEt.getText().toString());
                    } catch (NumberFormatException tooLong) {
                        // A number too long for an int is refused like any other invalid value.
                        inputVori = -1;
                    }

                    // validate the input ranges before calculating
                    int saveVisibility = View.VISIBLE;
                    // The ranges follow the units: ana runs 0–15 because 16 ana make a vori, rothi
                    // runs 0–5 because 6 make an ana, and point runs 0–9 because 10 make a rothi.
                    // Vori has no upper limit beyond what parses as an int.
                    if (unit < 0 || inputVori < 0 || inputAna < 0 || inputAna >= 16 || inputRothi < 0 || inputRothi >= 6 || inputPoint < 0 || inputPoint >= 10) {
                        result.setText(" Please Enter a valid value");
                        saveVisibility = View.GONE;
                    } else {

                        //one sum calculation
                        int totalPointFromVoriAnaRotiPoint = (inputVori * ONE_VORI) + (inputAna * ONE_ANA) + (inputRothi * ONE_ROTHI) + inputPoint;
                        // The total weight is counted in points, for example 1 vori 1 ana = 960 +
                        // 60 = 1020. percentagePakaUnit is the pure share, which is 720 / 960 =
                        // 0.75 for 18 karat.
                        float percentagePakaUnit = (float) unit / ONE_VORI;
                        float totalWisePakaUnit = totalPointFromVoriAnaRotiPoint * percentagePakaUnit;
                        // Total minus pure equals total*aUnit/960, the alloy in points. With the
                        // 18-karat example it is 1020 - 765 = 255.
                        float pakaRemoveForkarat = totalPointFromVoriAnaRotiPoint - totalWisePakaUnit;

                        //total calculation - convert Vori,Ana,Rothi & Point
                        resultVori = (int) pakaRemoveForkarat / ONE_VORI;
                        // Each cast applies to the point value before the integer division. For
                        // 255 points this gives vori 255/960 = 0, ana 255/60 = 4, rothi of the
                        // remainder 15 = 1, and point 5.
                        resultAna = (int) (pakaRemoveForkarat % ONE_VORI) / ONE_ANA;
                        resultRothi = (int) ((pakaRemoveForkarat % ONE_VORI) % ONE_ANA) / ONE_ROTHI;
                        resultPoint = (int) ((pakaRemoveForkarat % ONE_VORI) % ONE_ANA) % ONE_ROTHI / ONE_POINT;
                        // The fractional part cut off by the casts is added back onto the point
                        // part only. For the exact 255 it is 0, which shows 5.0.
                        pointWithExtra = resultPoint + (pakaRemoveForkarat - (int) pakaRemoveForkarat);


                        result.setText("খাদ এর পরিমাণঃ\n" + "ভরিঃ " + resultVori + "\n" + "আনাঃ " + resultAna + "\n" + "রতিঃ " + resultRothi + "\n" + "পয়েন্টঃ " + pointWithExtra);
                        // Opening the dialog from here also inserts a log row. The dialog therefore
                        // opens, and a row is stored, only for valid input.
                        openDialog(true);
                    }

                    // The result area and the reset button are shown for both valid and invalid
                    // input. Save is shown only when a card was produced.
                    result.animate();
                    result.setVisibility(View.VISIBLE);

                    resetBtn.setVisibility(View.VISIBLE);
                    saveBtn.setVisibility(saveVisibility);

                    //for reset
                    resetBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both listeners are attached again on every press. Reset clears the
                            // inputs, moves the spinner back to the placeholder and hides all
                            // outputs.
                            unitET.setText("");
                            karretTypeSp.setSelection(0);
                            voriEt.setText("");
                            anaEt.setText("");
                            rothiEt.setText("");
                            pointEt.setText("");
                            result.setVisibility(View.GONE);
                            resetBtn.setVisibility(View.GONE);
                            saveBtn.setVisibility(View.GONE);
                        }
                    });

                    //for save image
                    saveBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The save button is visible only after valid input, so this reopens
                            // the card from the last valid values without storing a second log
                            // row.
                            openDialog(false);
                        }
                    });
                } else {
                    // This press does not calculate. Once the ad callback refills the counter, the
                    // user has to press again.
                    Toast.makeText(KhadHisabActivity.this, "Please wait, A Ads will be loaded, after you can do calculation", Toast.LENGTH_SHORT).show();
                    loadInterstitialAdsForCalculation();
                }

            }
        });
    }

    /**
     * Builds the shareable result card from the current field values. It must run after a
     * calculation because it reads unit, the inputs and the result fields as they stand. The log
     * row is stored only when store is true, so reopening the card stores no copy.
     */
    private void openDialog(boolean store) {
        //inflate calculate_tk_image_sample_row -> imageLayout

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.calculate_tk_image_sample_row, null, false);

        // This must run before the texts are set below, because it binds the card fields to this
        // newly inflated layout.
        findDLId(view);

        builder.setView(view);

        final AlertDialog imagedialog = builder.create();
        //remove alertDialog background color
        imagedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        imagedialog.show();

        // get current date and time
        Date c = Calendar.getInstance().getTime();

        // The format uses the default locale and a 12-hour clock with an AM/PM marker. The same
        // string dates the card and the log row and forms part of the image file name.
        SimpleDateFormat df = new SimpleDateFormat("EEE, d MMM yyyy hh:mm:aaa");
        String formattedDate = df.format(c);

        // set value dialog view
        titleDlTv.setText("গহনার খাদ হিসাব");
        timeDLTv.setText("সময়ঃ " + formattedDate);
        // This shows unit, the pure points per vori, for example 720 for 18 karat.
        currentPriceDLTv.setText("প্রতি ভরিতে বাদ যাবেঃ " + unit + " পয়েন্ট");
        weightDLTv.setText("গহনার ওজনঃ " + inputVori + " ভরি " + inputAna + " আনা " + inputRothi + " রতি " + inputPoint + " পয়েন্ট");
        totalPriceDLTv.setText("খাদ এর পরিমাণঃ " + resultVori + " ভরি, " + resultAna + " আনা, " + resultRothi + " রতি, " + pointWithExtra + " পয়েন্ট");

        // Every call builds a new LogModel. It records the input weight, the pure unit and the
        // alloy result, with the fractional point kept in PakaPoint.
        logModel = new LogModel();
        logModel.setView("Sonaton");
        logModel.setCategory("KhadHisab");
        logModel.setDate(formattedDate);

        logModel.setPakaUnit(unit);
        logModel.setVori(inputVori);
        logModel.setAna(inputAna);
        logModel.setRothi(inputRothi);
        logModel.setPoint(inputPoint);

        logModel.setPakaVori(resultVori);
        logModel.setPakaAna(resultAna);
        logModel.setPakaRothi(resultRothi);
        logModel.setPakaPoint(pointWithExtra);

        if (store) appDatabase.logDao().insert(logModel);

        // The lambda captures formattedDate, so the file name matches the time printed on this
        // card.
        saveImageDLBtn.setOnClickListener(v -> {
            // Saving needs write permission. Without it, this tap only requests the permission and
            // saves nothing.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_WRITE_STORAGE);

            } else {
                // Permission has already been granted
                saveImage("Save", formattedDate);
            }
        });

        // Sharing skips the permission check and also inserts the image into MediaStore before
        // sending it.
        shareImageDLBtn.setOnClickListener(v -> saveImage("Share", formattedDate));
    }

    /**
     * Captures imageLLt, which belongs to the card from the latest openDialog call. shareAnsSave
     * is expected to be "Save" or "Share"; any other value inserts the image and shows nothing.
     */
    private void saveImage(String shareAnsSave, String formattedDate) {
        try {
            imageLLt.setDrawingCacheEnabled(true);
            imageLLt.buildDrawingCache();
            imageLLt.setDrawingCacheQuality(LinearLayout.DRAWING_CACHE_QUALITY_HIGH);
            // The bitmap comes from the drawing cache built just above, so the cache must be
            // enabled and built first.
            Bitmap bitmap = imageLLt.getDrawingCache();

            // The name embeds the formatted date as it stands, including its spaces, commas and
            // colons.
            String picNAme = "Sonaton_" + formattedDate + ".jpg";

            // public pictures folder on external storage
            File folderRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

            // The target is a Pictures folder inside the public Pictures directory. Here it is
            // used only for the delete check below.
            File file = new File(folderRoot.getAbsolutePath() + "/Pictures");
            File myPath = new File(file, picNAme);

            //if there are any file exist that file will delete
            try {
                if (myPath.exists()) {
                    myPath.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // insertImage returns null on failure, in which case Uri.parse throws. The outer catch
            // then tells the user that the image could not be saved.
            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, picNAme, "Jewellery Price Image"));

            if (shareAnsSave.equals("Save")) {
                Toast.makeText(getApplicationContext(), "Saved in Gallery", Toast.LENGTH_SHORT).show();
            } else if (shareAnsSave.equals("Share")) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpg");
                // The content URI returned by MediaStore is what the receiving app gets as the
                // image stream.
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intent, "Share"));
            }
            // The drawing cache is turned off again once the image has been handed on.
            imageLLt.setDrawingCacheEnabled(false);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Could not save the image", Toast.LENGTH_SHORT).show();
        }
    }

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
        //if back on toolbar button is pressed
        if (item.getItemId() == android.R.id.home) {
            // back button pressed
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            // The prompt cannot be cancelled, so the user must pick a button. The positive button
            // loads an ad, and the screen closes once that load succeeds or fails. The negative
            // button leaves the screen directly.
            builder.setMessage("একটি এড স্পন্সর করতে চান? ")
                    .setCancelable(false)
                    .setPositiveButton("হ্যা! অবশ্যই", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            loadInterstitialAds();
                        }
                    })
                    .setNegativeButton("দুঃখিত! এখন না", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            KhadHisabActivity.super.onBackPressed();
                        }
                    });
            androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //interstitial ads method, called when the user agrees on back pressed
    private void loadInterstitialAds() {
        // The load is asynchronous and the activity stays open until a callback runs. Both
        // callbacks end with finish(), so the screen closes whether or not an ad arrives.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/1111111111", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.e("Ads Status: ", "onAdLoaded");

                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(KhadHisabActivity.this);
                        } else {
                            Log.e("Ads Status: ", "The interstitial ad wasn't ready yet.");
                        }

                        // finish() runs right after show(), so the activity closes behind the ad.
                        finish();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.e("Ads Status: ", loadAdError.toString());
                        mInterstitialAd = null;

                        finish();
                    }
                });
    }

    /**
     * A failed load refills the limit too, so no network does not block the calculator.
     */
    private void loadInterstitialAdsForCalculation() {
        // Unlike the back-button ad, this one does not close the screen. The counter stays at 0
        // until a callback runs, so each calculate press during the load starts one more load.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/1111111111", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.e("Ads Status: ", "onAdLoaded");

                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(KhadHisabActivity.this);
                            // The counter is reset when an ad was obtained and shown, which
                            // unlocks another 5 calculations.
                            CALCULATION_LIMIT = 5;
                        } else {
                            Log.e("Ads Status: ", "The interstitial ad wasn't ready yet.");
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.e("Ads Status: ", loadAdError.toString());
                        mInterstitialAd = null;
                        CALCULATION_LIMIT = 5;

                    }
                });
    }
}
