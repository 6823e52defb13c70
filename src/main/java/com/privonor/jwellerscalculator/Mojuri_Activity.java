/*
 * Computes a jeweller's making charge in taka from a per-vori rate and a weight in vori, ana,
 * rothi and point, then shows a receipt dialog that can be saved to the gallery or shared as an
 * image. A click on the calculate button drives the whole path: it spends one calculation from a
 * counter, checks and parses the five fields into the input fields, derives per-unit prices,
 * stores the total in RESULT and calls openDialog. openDialog reads those same fields to fill the
 * receipt and build a log row. The receipt's Save and Share buttons turn the receipt layout into a
 * bitmap through saveImage. Interstitial ads gate further calculations and leaving the screen.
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

public class Mojuri_Activity extends AppCompatActivity {

    EditText priceEt, voriEt, anaEt, rothiEt, pointEt ;
    Button calculation, saveBtn, resetBtn, shareImageDLBtn, saveImageDLBtn;
    TextView result, definate, titleDlTv, timeDLTv, currentPriceDLTv, weightDLTv, totalPriceDLTv;
    /**
     * Parsed inputs are kept as fields so that openDialog, and a later tap on the save button, see
     * the values of the last calculation.
     */
    int inputPrice = 0, inputVori = 0, inputAna = 0, inputRothi = 0, inputPoint = 0;
    /**
     * Unit sizes counted in points: 1 rothi = 10 points, 1 ana = 6 rothi = 60 points, 1 vori = 16
     * ana = 960 points. These are the same ratios the calculation divides by.
     */
    public static int ONE_VORI=960, ONE_ROTHI = 10, ONE_ANA = 60, ONE_POINT = 1;
    /**
     * The prefill in onCreate compares this against "Sum" with exact case, so the initial "sum"
     * does not match and the weight fields start empty until this holds "Sum".
     */
    public static String from = "sum";
    /**
     * Total of the last valid calculation, read again by openDialog for the receipt text and the
     * log row.
     */
    double RESULT;
    LinearLayout imageLLt;
    /**
     * Both request codes are 1; only the write code is passed to requestPermissions, from the
     * receipt's Save button.
     */
    private static final int REQUEST_READ_STORAGE = 1;
    private static final int REQUEST_WRITE_STORAGE = 1;

    private AdView mAdView;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Holds the most recently loaded interstitial, or null after a failed load.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Calculations left before an ad is required. Starting at 5, clicks one to five decrement it
     * and calculate, and the sixth click starts an ad load instead.
     */
    private int CALCULATION_LIMIT = 5;

    /**
     * Rebuilt on every openDialog call, so it holds only the last receipt's row.
     */
    LogModel logModel;
    AppDatabase appDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_mojuri);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        priceEt = findViewById(R.id.Price);
        voriEt = findViewById(R.id.Vori);
        anaEt = findViewById(R.id.Ana);
        rothiEt = findViewById(R.id.Rothi);
        pointEt = findViewById(R.id.Point);
        calculation = findViewById(R.id.calculation);
        result = findViewById(R.id.result);
        definate = findViewById(R.id.definateDetailsTVId);
        resetBtn = findViewById(R.id.resetBtnId);
        // The activity's save button. The receipt dialog's Save button has the same id but is
        // looked up inside the dialog view in findDLId, so the two fields refer to different
        // buttons.
        saveBtn = findViewById(R.id.saveImageBtnId);

        // Arrow image for back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Database handle used by openDialog, which inserts on the calling thread.
        appDatabase = AppDatabase.getDBInstance(getApplicationContext());

        // Ads
        try{
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

            // Initialize the Mobile Ads SDK
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            // The banner request goes to the layout's adView and starts without waiting for
            // initialize to report back. Any exception in ad setup is caught, so the calculator
            // still opens.
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Data received from Sum Activity.
        try {
            // Copies a weight passed in the intent into the four weight fields, with 0 for a
            // missing extra; the rothi value comes from the extra named "roti". The price field is
            // left for the user.
            if(getIntent()!=null && from.equals("Sum")){
                voriEt.setText(String.valueOf(getIntent().getIntExtra("vori", 0)));
                anaEt.setText(String.valueOf(getIntent().getIntExtra("ana", 0)));
                rothiEt.setText(String.valueOf(getIntent().getIntExtra("roti", 0)));
                pointEt.setText(String.valueOf(getIntent().getIntExtra("point", 0)));
            }
        } catch (NullPointerException e){
            e.printStackTrace();
            Log.e("Error", "onCreate: Error: "+e.toString());
        }

        calculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // After a number of calculations, an interstitial ad has to be shown before calculating again.
                if(CALCULATION_LIMIT>0){
                    // The counter drops before any validation, so a click rejected below still
                    // uses up one calculation.
                    CALCULATION_LIMIT--;
                }else{
                    Toast.makeText(Mojuri_Activity.this,"Please wait, A Ads will be loaded, after you can do calculation", Toast.LENGTH_SHORT).show();
                    // The ad load resets the counter to 5 whether it succeeds or fails; until then
                    // each click lands here and starts another load.
                    loadInterstitialAdsForCalculation();
                    return;
                }

                // An empty price stops the calculation. Empty weight fields are instead filled
                // with 0 below, so parseInt accepts them.
                if (priceEt.length() == 0) {
                    priceEt.setError("Please Enter the Price");
                    priceEt.requestFocus();
                    return;
                }

                if(voriEt.length()==0)
                    voriEt.setText("0");
                if(anaEt.length()==0)
                    anaEt.setText("0");
                if(rothiEt.length()==0)
                    rothiEt.setText("0");
                if(pointEt.length()==0)
                    pointEt.setText("0");

                // Input price from edittext. A number too long for an int is refused like any other
                // invalid value.
                try {
                    inputPrice = Integer.parseInt(priceEt.getText().toString());
                } catch (NumberFormatException tooLong) {
                    priceEt.setError("Please Enter a valid value");
                    priceEt.requestFocus();
                    return;
                }
                try {
                    inputVori = Integer.parseInt(voriEt.getText().toString());
                    inputAna = Integer.parseInt(anaEt.getText().toString());
                    inputRothi = Integer.parseInt(rothiEt.getText().toString());
                    inputPoint = Integer.parseInt(pointEt.getText().toString());
                } catch (NumberFormatException tooLong) {
                    // A bad value in any weight field marks the weight invalid through inputVori =
                    // -1, which fails the range check below. Fields parsed before the failing one
                    // keep their new values, and later ones keep the previous click's values.
                    inputVori = -1;
                }

                /** CALCULATION. */
                // One single voreee price.
                float priceVori = inputPrice;
                // Per-unit prices follow the unit ratios: at 9600 per vori, ana = 9600/16 = 600,
                // rothi = 600/6 = 100, point = 100/10 = 10.
                float priceAna = priceVori / 16;
                float priceRoti = priceAna / 6;
                float pricePoint = priceRoti / 10;

                /** DESPLAYING 1 UNIT PRICE/s. */
                definate.setText("১ ভরি: " + String.format("%.2f", priceVori) + " টাকা \n"
                        + "১ আনা: " + String.format("%.2f", priceAna) + " টাকা \n"
                        + "১ রতি: " + String.format("%.2f", priceRoti) + " টাকা \n"
                        + "১ পয়েন্ট: " + String.format("%.2f", pricePoint) + " টাকা");
                // The per-unit prices are shown even when the weight below turns out invalid.
                definate.setVisibility(View.VISIBLE);

                /** Only a valid weight (ana < 16, rothi < 6, point < 10) is calculated. */
                int saveVisibility = View.GONE;
                // parseInt accepts a leading minus sign, so negative values reach this check and
                // are refused here.
                if (inputPrice >= 0 && inputVori >= 0 && inputAna >= 0 && inputAna < 16 && inputRothi >= 0 && inputRothi < 6 && inputPoint >= 0 && inputPoint < 10){

                    // Double sum over the four units (a float sum loses the last paisa). Example at
                    // price 20000 for 3 vori 9 ana 5 rothi 3 point: 60000 + 1250*9 + 208.33*5 +
                    // 20.83*3 = 72354.17.
                    RESULT = (priceVori * (double)inputVori) + (priceAna * (double)inputAna) +(priceRoti * (double)inputRothi)+ (pricePoint * (double)inputPoint);
                    result.setText("মোট টাকা: " + String.format("%.2f", RESULT));
                    // Each valid calculation opens the receipt dialog and stores its log row. The
                    // save button, shown only for a valid result, opens the dialog again without
                    // storing the row twice.
                    openDialog(true);
                    saveVisibility = View.VISIBLE;

                }else {
                    // An invalid weight leaves saveVisibility at GONE, so the save button cannot
                    // reopen a receipt for these inputs.
                    result.setText(" Please Enter a valid value");
                }

                result.animate();
                result.setVisibility(View.VISIBLE);
                resetBtn.setVisibility(View.VISIBLE);
                saveBtn.setVisibility(saveVisibility);

                /** As a Reset Button's data, it will reset all view's data. */
                resetBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both listeners are attached again on each click that gets past the price
                        // check, replacing the earlier ones. Reset clears only the fields and
                        // hides the outputs; inputPrice, the weights and RESULT keep their last
                        // values.
                        priceEt.setText("");
                        voriEt.setText("");
                        anaEt.setText("");
                        rothiEt.setText("");
                        pointEt.setText("");

                        definate.setVisibility(View.GONE);
                        result.setVisibility(View.GONE);
                        resetBtn.setVisibility(View.GONE);
                        saveBtn.setVisibility(View.GONE);

                    }
                });

                saveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rebuilds the receipt from the stored fields and RESULT, with a fresh
                        // time, and skips the insert.
                        openDialog(false);
                    }
                });


            }
        });

    }

    /**
     * This builds the receipt dialog from the last calculated inputs and RESULT, shows it, and
     * when store is true stores one LogModel row. The insert runs on the calling thread.
     */
    private void openDialog(boolean store){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater factory = getLayoutInflater();

        // Inflated with no parent, so the dialog gives the layout its place. findDLId then points
        // the DL fields at this dialog's views, replacing those of any earlier dialog.
        final View view = factory.inflate(R.layout.calculate_tk_image_sample_row, null, false);
        findDLId(view);
        alertDialogBuilder.setView(view);

        final AlertDialog dialog = alertDialogBuilder.create();
        // A transparent window background, so only the inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // Data to show.
        Date c = Calendar.getInstance().getTime();
        // A 12-hour clock with an am/pm marker in the default locale. The same string goes to the
        // receipt, the log row and the image filename.
        SimpleDateFormat df = new SimpleDateFormat("EEE, d MMM yyyy hh:mm:aaa");
        String formattedDate = df.format(c);

        titleDlTv.setText("গহনার মজুরী হিসাব");
        timeDLTv.setText("সময়ঃ " + formattedDate);
        currentPriceDLTv.setText("বর্তমান বাজার মজুরীঃ " + inputPrice + " টাকা (প্রতি ভরি)");
        weightDLTv.setText("গহনার ওজনঃ " + inputVori + " ভরি " + inputAna + " আনা " + inputRothi + " রতি " + inputPoint + " পয়েন্ট");
        totalPriceDLTv.setText("মোট মজুরীঃ " + String.format("%.2f", RESULT) + " টাকা মাত্র");

        // Save data to database.
        logModel = new LogModel();
        logModel.setView("Price");
        logModel.setCategory("Mojuri");
        logModel.setDate(formattedDate);
        logModel.setRate(inputPrice);
        logModel.setVori(inputVori);
        logModel.setAna(inputAna);
        logModel.setRothi(inputRothi);
        logModel.setPoint(inputPoint);
        // Stored as float, which keeps about seven significant digits, so a total such as 72354.17
        // is held only approximately.
        logModel.setTotalPrice((float) RESULT);
        // The row is built on every call but inserted only when store is true.
        if (store) appDatabase.logDao().insert(logModel);

        saveImageDLBtn.setOnClickListener((View v) ->{
            // Without the write permission this click only asks for it; the image is saved on a
            // later click once it is granted. Share does not check this permission.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,
                        new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_WRITE_STORAGE);
            }else {
                // formattedDate is captured from this openDialog call, so both buttons name the
                // image with the time this receipt was built.
                saveImage("Save", formattedDate);
            }
        });

        shareImageDLBtn.setOnClickListener(v -> {
            saveImage("Share", formattedDate);
        });

    }


    /**
     * status selects the outcome: "Save" shows a toast and "Share" opens a chooser. Any other
     * value only inserts the image into the gallery. A failure is caught and told in a toast.
     */
    private void saveImage(String status, String formattedDate){
        try {
            Bitmap bitmap;
            // Renders the receipt layout of the dialog opened last into a bitmap through the view
            // drawing cache.
            imageLLt.setDrawingCacheEnabled(true);
            imageLLt.buildDrawingCache();
            imageLLt.setDrawingCacheQuality(LinearLayout.DRAWING_CACHE_QUALITY_HIGH);

            bitmap = imageLLt.getDrawingCache();

            // The date string keeps its spaces, commas and colons in the name.
            String filename = "Mojuri_"+formattedDate+".jpg";
            File sd = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File dest = new File(sd.getAbsolutePath() + "/Pictures");
            File file = new File(dest, filename);

            try {
                // Removes an existing file of this name under Pictures/Pictures; a failure here is
                // only logged, and the save goes on.
                if(file.exists ()){
                    file.delete();
                }
            } catch(Exception e) {
                e.printStackTrace();
            }

            // MediaStore picks where the bitmap is stored; filename is passed as its title.
            String path = MediaStore.Images.Media.insertImage(
                    getContentResolver(), bitmap, filename , "Jewellery Price Image");

            // insertImage returns null when the insert fails, and Uri.parse(null) then throws. The
            // outer catch stops that, so nothing is saved or shared, and says so.
            Uri savedImageURI = Uri.parse(path);
            if(status.equals("Save")) {
                Toast.makeText(getApplicationContext(), "Saved in Gallery", Toast.LENGTH_SHORT).show();
            }else if(status.equals("Share")){
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("image/jpg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, savedImageURI);
                startActivity(Intent.createChooser(shareIntent, "Share"));
            }

            // Reached only when nothing above threw.
            imageLLt.setDrawingCacheEnabled(false);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Could not save the image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * openDialog calls this on each new dialog view, before any DL field is used, so the fields
     * always refer to the newest dialog.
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

    // Go back to home activity.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow goes through onBackPressed, so it gets the same ad prompt as the back
            // key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Asks whether to watch an ad before leaving.
    @Override
    public void onBackPressed(){
        try {
            // setCancelable(false) means neither back nor a touch outside dismisses the prompt;
            // one of the two buttons must be chosen.
            androidx.appcompat.app.AlertDialog.Builder builder = new  androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setMessage("একটি এড স্পন্সর করতে চান? ")
                    .setCancelable(false)
                    .setPositiveButton("হ্যা! অবশ্যই", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The activity stays open until the ad load ends; loadInterstitialAds
                            // finishes it in both outcomes.
                            loadInterstitialAds();
                        }
                    })
                    .setNegativeButton("দুঃখিত! এখন না", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            // Calls the superclass, because calling onBackPressed here would show
                            // this prompt again.
                            Mojuri_Activity.super.onBackPressed();
                        }
                    });
            androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Load interstitial ad before back to home page.
    private void loadInterstitialAds() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,"YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.e("Ads Status: ", "onAdLoaded");

                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(Mojuri_Activity.this);
                        } else {
                            Log.e("Ads Status: ", "The interstitial ad wasn't ready yet.");
                        }

                        // The activity finishes right after show on success, and without an ad on
                        // failure.
                        finish();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.e("Ads Status: ", loadAdError.toString());
                        mInterstitialAd = null;
                        finish();
                    }
                });
    }



    /**
     * Unlike loadInterstitialAds, this keeps the activity open. A shown ad resets the calculation
     * counter, and so does a failed load, so no network does not block the calculator.
     */
    private void loadInterstitialAdsForCalculation() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,"YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.e("Ads Status: ", "onAdLoaded");

                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(Mojuri_Activity.this);
                            // The counter is reset when show is called, not when the ad is closed.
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
                });
    }

}

/** EXAMPLE-2: 3 Vori 9 Ana, 5 Rothi, 3 Point
 * Ana: 9/16= 0.5625
 * Vori: 3.5625
 * TK: 71250
 * ----------------------
 * Rothi: 5
 * Vori: 3.5625+ 0.052= 3.614
 * TK: 72280
 * --------------------------
 * Point:3
 * Vori: 3.614 + 0.0031= 3.617
 * TK: 72340
 * */
