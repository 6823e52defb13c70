/*
 * Subtracts one jewellery weight, given in vori, ana, rothi and point, from another, borrowing 10
 * points per rothi, 6 rothi per ana and 16 ana per vori. The minus button parses both rows,
 * subtracts with borrows and shows the result. A valid result is logged to the app database
 * through openDialog, and buttons appear that hand it to Tk_Activity or Sum_Activity, feed it back
 * into a row, or clear everything. The result dialog can render itself to a bitmap that saveImage
 * stores in the gallery or shares. A calculation counter gates the button behind an interstitial
 * ad, and leaving the screen first offers another interstitial.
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

/**
 * All calculation state lives in instance fields, so the click handlers and dialogs opened later
 * read the values of the most recent press.
 */
public class Minus_Activity extends AppCompatActivity {

    /**
     * Fields ending in 1 hold the weight being subtracted from; fields ending in 2 hold the weight
     * taken away.
     */
    EditText vori1, vori2, ana1, ana2, rothi1, rothi2, point1, point2;
    /**
     * upperBtn and lowerBtn belong to the need-more dialog, and saveImageDLBtn and shareImageDLBtn
     * belong to the result dialog; they are rebound each time those dialogs are inflated.
     */
    Button minusBtn,resetBtn,saveBtn, gotoBalanceBtn, needMoreBtn, needGoToSumBtn,upperBtn,lowerBtn,saveImageDLBtn, shareImageDLBtn;
    /**
     * The last five belong to the result dialog and are filled by openDialog after findDLId binds
     * them.
     */
    TextView minusResultTv, timeDLTv, titleTv,firstWeightTv,secondWeightTv,totalWeightTv;

    /**
     * Static, so a value written by another screen before it starts this one is still there in
     * onCreate; only SumToMinus makes the first row prefill from the intent, and nothing here
     * clears it.
     */
    public static String from = "";
    /**
     * Results of the latest subtraction; they stay set after the dialog closes and are what the
     * hand-on and need-more buttons pass along.
     */
    int pointResult = 0, rothiResult = 0, anaResult = 0, voriResult = 0;
    /**
     * Working copies parsed from the rows; the borrow steps add to them, so after a calculation
     * they no longer hold what was typed.
     */
    int inputVori1 = 0, inputAna1 = 0, inputRothi1 = 0, inputPoint1 = 0, inputVori2 = 0, inputAna2 = 0, inputRothi2 = 0, inputPoint2 = 0;
    /**
     * Untouched copies of the parsed inputs, taken before any borrow, used for the dialog text and
     * the log row.
     */
    int inputVori11 = 0, inputAna11 = 0, inputRothi11 = 0, inputPoint11 = 0, inputVori22 = 0, inputAna22 = 0, inputRothi22 = 0, inputPoint22 = 0;

    /**
     * Request code passed with the storage permission request in openDialog.
     */
    private static final int REQUEST_WRITE_STORAGE = 1;
    /**
     * Result layout of the most recently opened result dialog, captured as the image by saveImage.
     */
    LinearLayout imageLLt;

    LogModel logModel;
    AppDatabase appDatabase;

    /**
     * Calculations left before an interstitial is required; it drops by one on every press while
     * positive, whether the input is valid or not, and is set back to 5 by
     * loadInterstitialAdsForCalculation.
     */
    private int CALCULATION_LIMIT = 5;

    //Firebase
    private FirebaseAnalytics mFirebaseAnalytics;

    //ads
    private AdView mAdView;
    /**
     * Holds the last interstitial delivered by either load method; set to null when a load fails.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minus);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        
        vori1 = findViewById(R.id.Vori1);
        vori2 = findViewById(R.id.Vori2);
        ana1 = findViewById(R.id.Ana1);
        ana2 = findViewById(R.id.Ana2);
        rothi1 = findViewById(R.id.Rothi1);
        rothi2 = findViewById(R.id.Rothi2);
        point1 = findViewById(R.id.Point1);
        point2 = findViewById(R.id.Point2);
        minusBtn = findViewById(R.id.minusBtnId);
        resetBtn = findViewById(R.id.resetBtnId);
        saveBtn = findViewById(R.id.saveImageBtnId);
        minusResultTv = findViewById(R.id.minusResultTvId);
        gotoBalanceBtn = findViewById(R.id.gotoBalanceBtnId);
        needMoreBtn = findViewById(R.id.needMoreMinusBtnId);
        needGoToSumBtn = findViewById(R.id.needGoToSumBtnId);

        //Getting Action Bar in the toolBar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //initializing the appDatabase
        appDatabase = AppDatabase.getDBInstance(getApplicationContext());

        //initializing the admob
        try {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // Initialization completes asynchronously with an empty callback, and the banner
            // request below does not wait for it; any exception in this block is only printed, so
            // the calculator still opens.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                }
            });
            // The banner that loads is the adView from the layout.
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } //end of ads

        catch (Exception e) {
            e.printStackTrace();
        }

        //getting value from Sum activity if needed
        try {
            // Reads the same extra keys, including roti, that this screen sends to Sum_Activity
            // and Tk_Activity, with 0 when an extra is absent; only the first row is filled, so
            // the incoming weight becomes the one subtracted from.
            if (getIntent() != null && from.equals("SumToMinus")) {

                //getting values to show
                vori1.setText(String.valueOf(getIntent().getIntExtra("vori", 0)));
                ana1.setText(String.valueOf(getIntent().getIntExtra("ana", 0)));
                rothi1.setText(String.valueOf(getIntent().getIntExtra("roti", 0)));
                point1.setText(String.valueOf(getIntent().getIntExtra("point", 0)));
            }

        }

        catch (NullPointerException e) {
            e.printStackTrace();
            Log.e("Error", "onCreate: Error: " + e.toString());
        }

        // Every other button listener is attached inside this handler, so they are set again on
        // each press while the limit is positive; they read the result fields when clicked, so
        // they pass the latest values.
        minusBtn.setOnClickListener(v -> {

            // Each calculation uses up one of five; at zero the button only requests an
            // interstitial, and the count goes back to 5 once that ad is shown or fails to load.
            if (CALCULATION_LIMIT > 0) {

                ///This is a way to limit the Calculation by Admob Manually
                CALCULATION_LIMIT = CALCULATION_LIMIT - 1;

                //replacing empty field with 0 for avoiding crash.
                if (vori1.length() == 0) vori1.setText("0");
                if (ana1.length() == 0) ana1.setText("0");
                if (rothi1.length() == 0) rothi1.setText("0");
                if (point1.length() == 0) point1.setText("0");

                // The zeros are written back into the boxes, so the user sees 0 wherever a field
                // was left empty.
                if (vori2.length() == 0) vori2.setText("0");
                if (ana2.length() == 0) ana2.setText("0");
                if (rothi2.length() == 0) rothi2.setText("0");
                if (point2.length() == 0) point2.setText("0");

                // Each value is copied into its untouched twin right after parsing, before the
                // borrow steps below change the working copies.
                try {
                    // If parsing stops part way, the fields parsed before it hold new values and
                    // the rest keep those of the previous press; the -1 set in the catch sends the
                    // press to the invalid branch either way.
                    inputVori1 = Integer.parseInt(vori1.getText().toString());
                    inputVori11 = inputVori1;
                    inputAna1 = Integer.parseInt(ana1.getText().toString());
                    inputAna11 = inputAna1;
                    inputRothi1 = Integer.parseInt(rothi1.getText().toString());
                    inputRothi11 = inputRothi1;
                    inputPoint1 = Integer.parseInt(point1.getText().toString());
                    inputPoint11 = inputPoint1;
                    inputVori2 = Integer.parseInt(vori2.getText().toString());
                    inputVori22 = inputVori2;
                    inputAna2 = Integer.parseInt(ana2.getText().toString());
                    inputAna22 = inputAna2;
                    inputRothi2 = Integer.parseInt(rothi2.getText().toString());
                    inputRothi22 = inputRothi2;
                    inputPoint2 = Integer.parseInt(point2.getText().toString());
                    inputPoint22 = inputPoint2;
                } catch (NumberFormatException tooLong) {
                    // A number too long for an int is refused like any other invalid value.
                    inputAna1 = -1;
                }

                // Only ana 0 to 15, rothi 0 to 5 and point 0 to 9 on both sides reach the
                // subtraction; vori has no range check, so its size is limited only by parsing.
                // The save and hand-on buttons show only for a valid result.
                int nextVisibility = View.GONE;
                // Range check on the working copies; after a parse failure inputAna1 is -1, so
                // that case ends in the invalid branch.
                if (!(inputAna1 >= 16 || inputAna1 < 0) && !(inputAna2 >= 16 || inputAna2 < 0) && inputRothi1 >= 0 && inputRothi1 < 6 &&
                        inputRothi2 >= 0 && inputRothi2 < 6 && inputPoint1 >= 0 && inputPoint1 < 10

                        && inputPoint2 >= 0 && inputPoint2 < 10) {


                    // Point borrow: when the second point is larger, ten points are borrowed by
                    // adding 1 to the second rothi instead of lowering the first. Example: 5 vori
                    // 2 ana 1 rothi 3 point minus 2 vori 3 ana 4 rothi 7 point gives 13 - 7 = 6
                    // points and a second rothi of 5.
                    if (inputPoint2 > inputPoint1) {
                        inputPoint1 = inputPoint1 + 10;
                        pointResult = inputPoint1 - inputPoint2;
                        inputRothi2 = inputRothi2 + 1;

                    } else pointResult = inputPoint1 - inputPoint2;
                    // Rothi borrow at six per ana, run after the point step so its carry is
                    // counted; in the example 5 > 1, so 7 - 5 = 2 and the second ana becomes 4. A
                    // carry can lift the second rothi to 6, which exceeds any valid first rothi
                    // and so always borrows again.
                    if (inputRothi2 > inputRothi1) {
                        inputRothi1 = inputRothi1 + 6;
                        rothiResult = inputRothi1 - inputRothi2;
                        inputAna2 = inputAna2 + 1;
                    } else rothiResult = inputRothi1 - inputRothi2;

                    // Ana borrow at sixteen per vori; in the example 4 > 2, so 18 - 4 = 14 and the
                    // second vori becomes 3.
                    if (inputAna2 > inputAna1) {
                        inputAna1 = inputAna1 + 16;
                        anaResult = inputAna1 - inputAna2;
                        inputVori2 = inputVori2 + 1;
                    } else anaResult = inputAna1 - inputAna2;

                    // Only the vori step can refuse the input, as there is no unit above to borrow
                    // from. In the example 5 >= 3 gives 2, so the result is 2 vori 14 ana 2 rothi
                    // 6 point.
                    if (inputVori1 >= inputVori2) {
                        voriResult = inputVori1 - inputVori2;
                        minusResultTv.setText(voriResult + " ভরি, " + anaResult + " আনা, " + rothiResult + " রথি, " + pointResult + " পয়েন্ট");
                        minusResultTv.setVisibility(View.VISIBLE);

                        //opening a dialog box for Image saving
                        openDialog(true);
                        // openDialog has already stored the log row at this point; the buttons
                        // that pass the result on are shown only from here.
                        nextVisibility = View.VISIBLE;

                    } else {
                        // Reached when the second weight is larger; the point, rothi and ana
                        // results already hold this attempt's values, but the buttons that pass
                        // them on stay hidden.
                        minusResultTv.setText("Please Enter a valid value");
                        minusResultTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    minusResultTv.setText("Please Enter a valid value");
                    minusResultTv.setVisibility(View.VISIBLE);
                }

                // Reset shows after every press, valid or not, so a refused entry can still be
                // cleared.
                resetBtn.setVisibility(View.VISIBLE);
                saveBtn.setVisibility(nextVisibility);

                //paving way to next Operation
                gotoBalanceBtn.setVisibility(nextVisibility);
                needMoreBtn.setVisibility(nextVisibility);
                needGoToSumBtn.setVisibility(nextVisibility);

                //ready to transfer on the Main tk input activity
                gotoBalanceBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Sets Tk_Activity's static from before starting it; the four extras use
                        // the same keys this screen reads in onCreate.
                        Tk_Activity.from = "Sum";

                        Intent balanceToMainTkIntent = new Intent(Minus_Activity.this, Tk_Activity.class);
                        balanceToMainTkIntent.putExtra("vori", voriResult);
                        balanceToMainTkIntent.putExtra("ana", anaResult);
                        balanceToMainTkIntent.putExtra("roti", rothiResult);
                        balanceToMainTkIntent.putExtra("point", pointResult);

                        startActivity(balanceToMainTkIntent);
                        // finish removes this screen from the back stack, so going back from
                        // Tk_Activity does not return here.
                        finish();
                    }
                });

                //ready to transfer on the Sum Activity
                needGoToSumBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Sets Sum_Activity's static from to MinusToSum and sends the result with
                        // the same four keys, then finishes this screen.
                        Sum_Activity.from = "MinusToSum";
                        Intent goToSumIntent = new Intent(Minus_Activity.this, Sum_Activity.class);
                        goToSumIntent.putExtra("vori", voriResult);
                        goToSumIntent.putExtra("ana", anaResult);
                        goToSumIntent.putExtra("roti", rothiResult);
                        goToSumIntent.putExtra("point", pointResult);
                        startActivity(goToSumIntent);
                        finish();
                    }
                });

                //ready to do another minus operation
                needMoreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A fresh dialog is built on each tap; upperBtn and lowerBtn are rebound
                        // to its views, and either choice dismisses it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(Minus_Activity.this);
                        View dl = getLayoutInflater().inflate(R.layout.need_more_minus_dl, null, false);
                        builder.setView(dl);

                        AlertDialog alertDialog = builder.create();
                        alertDialog.setCanceledOnTouchOutside(true);

                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();

                        upperBtn = dl.findViewById(R.id.upMinusBtnId);
                        lowerBtn = dl.findViewById(R.id.downMinusBtnId);

                        //result values send at top
                        upperBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The result goes into the first row and the second row is
                                // cleared, so the next press subtracts a new weight from the
                                // result.
                                vori1.setText("" + voriResult);
                                ana1.setText("" + anaResult);
                                rothi1.setText("" + rothiResult);
                                point1.setText("" + pointResult);

                                vori2.setText("");
                                ana2.setText("");
                                rothi2.setText("");
                                point2.setText("");

                                // The result and the follow-up buttons stay hidden until the next
                                // minus press shows them again.
                                minusResultTv.setVisibility(View.GONE);

                                resetBtn.setVisibility(View.GONE);
                                saveBtn.setVisibility(View.GONE);

                                gotoBalanceBtn.setVisibility(View.GONE);
                                needMoreBtn.setVisibility(View.GONE);
                                needGoToSumBtn.setVisibility(View.GONE);

                                alertDialog.dismiss();
                            }
                        });

                        //result values send at bottom
                        lowerBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The result goes into the second row and the first row is
                                // cleared, so the next press subtracts the result from a new
                                // weight.
                                vori2.setText("" + voriResult);
                                ana2.setText("" + anaResult);
                                rothi2.setText("" + rothiResult);
                                point2.setText("" + pointResult);

                                vori1.setText("");
                                ana1.setText("");
                                rothi1.setText("");
                                point1.setText("");

                                minusResultTv.setVisibility(View.GONE);

                                resetBtn.setVisibility(View.GONE);
                                saveBtn.setVisibility(View.GONE);

                                gotoBalanceBtn.setVisibility(View.GONE);
                                needMoreBtn.setVisibility(View.GONE);
                                needGoToSumBtn.setVisibility(View.GONE);

                                alertDialog.dismiss();
                            }
                        });
                    }
                });

                //reset all plate to empty for new operation
                resetBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Clears every row and hides everything but the inputs; the stored results
                        // and the calculation limit are left unchanged.
                        vori1.setText("");
                        vori2.setText("");
                        ana1.setText("");
                        ana2.setText("");
                        rothi1.setText("");
                        rothi2.setText("");
                        point1.setText("");
                        point2.setText("");

                        minusResultTv.setVisibility(View.GONE);

                        resetBtn.setVisibility(View.GONE);
                        saveBtn.setVisibility(View.GONE);

                        gotoBalanceBtn.setVisibility(View.GONE);
                        needMoreBtn.setVisibility(View.GONE);
                        needGoToSumBtn.setVisibility(View.GONE);
                    }
                });

                //while need to save the image result
                saveBtn.setOnClickListener(view -> {
                    // Reopens the result dialog without inserting another log row.
                    openDialog(false);
                });

            } else {
                // With no calculations left, this press calculates nothing and only starts an
                // interstitial load; each such press starts another load.
                Toast.makeText(Minus_Activity.this, "Please wait, A Ads will be loaded, after you can do calculation", Toast.LENGTH_SHORT).show();
                loadInterstitialAdsForCalculation();
            }
        });

    } //End of on Create


    /**
     * A call with store true inserts one log row; the save button reopens the dialog with store
     * false, so the same calculation is not stored another time.
     */
    private void openDialog(boolean store) {

        AlertDialog.Builder builder = new AlertDialog.Builder(Minus_Activity.this);
        // Each call inflates a new view; findDLId points the dialog fields and imageLLt at it, so
        // saveImage captures the newest dialog.
        View dl = getLayoutInflater().inflate(R.layout.sum_result_image_row, null, false);

        findDLId(dl);

        builder.setView(dl);
        AlertDialog alertDialog = builder.create();

        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        Calendar calendar = Calendar.getInstance();
        Date c = calendar.getTime();
        // Twelve-hour time to the minute with the AM/PM marker, in the device locale; the same
        // string is shown, logged and used in the saved file name, so two saves within one minute
        // share a name.
        SimpleDateFormat df = new SimpleDateFormat("EEE, d MMM yyyy hh:mm:aaa");
        String formattedDate = df.format(c);

        //filling values in the Textview
        timeDLTv.setText("সময়ঃ " + formattedDate);
        titleTv.setText("গহনা দুইটির বিয়োগের হিসাব");
        // The untouched copies are used here because the borrow steps changed the working copies.
        firstWeightTv.setText("১ম গহনার ওজনঃ " + inputVori11 + " ভরি " + inputAna11 + " আনা " + inputRothi11 + " রতি " + inputPoint11 + " পয়েন্ট");
        secondWeightTv.setText("২য় গহনার ওজনঃ " + inputVori22 + " ভরি " + inputAna22 + " আনা " + inputRothi22 + " রতি " + inputPoint22 + " পয়েন্ট");
        totalWeightTv.setText("বিয়োগফলঃ " + voriResult + " ভরি " + anaResult + " আনা " + rothiResult + " রতি " + pointResult + " পয়েন্ট");

        //Before going to save the Data in our Database
        logModel =  new LogModel();
        logModel.setView("Sum");
        // The row keeps both input weights and the result in separate fields, under the category
        // Minus.
        logModel.setCategory("Minus");
        logModel.setDate(formattedDate);
        logModel.setVori(inputVori11);
        logModel.setAna(inputAna11);
        logModel.setRothi(inputRothi11);
        logModel.setPoint(inputPoint11);
        logModel.setVori2(inputVori22);
        logModel.setAna2(inputAna22);
        logModel.setRothi2(inputRothi22);
        logModel.setPoint2(inputPoint22);
        logModel.setVori_total(voriResult);
        logModel.setAna_total(anaResult);
        logModel.setRothi_total(rothiResult);
        logModel.setPoint_total(pointResult);

        //save the values to the Database
        if (store) appDatabase.logDao().insert(logModel);

        //save the result image to the gallery
        saveImageDLBtn.setOnClickListener(view -> {
            // Without the write permission, the tap only asks for it and saves nothing; a later
            // tap with the permission granted does the save.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
            } else {
                saveImage("Save", formattedDate);
            }
        });

        //image share to other app
        shareImageDLBtn.setOnClickListener(view -> {
            // Share goes to saveImage without a permission check; the URI it shares is the one the
            // gallery insert returns.
            saveImage("Share", formattedDate);
        });
    }

    private void saveImage(String route, String formattedDate) {
        try {
            // The drawing cache turns the dialog's result layout into a bitmap; it is turned off
            // again only on the success path, and a failure is told in a toast.
            imageLLt.setDrawingCacheEnabled(true);
            imageLLt.buildDrawingCache();
            imageLLt.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            Bitmap bitmap = imageLLt.getDrawingCache();

            // The name is built from the dialog's formatted date, so it contains spaces, commas
            // and colons.
            String fileName = "Minus_" + formattedDate + ".jpg";
            File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The file checked for deletion sits in a Pictures folder inside the public pictures
            // directory; insertImage gets fileName only as a title, so MediaStore decides where
            // the gallery copy goes.
            File myDir = new File(root.getAbsolutePath() + "/Pictures");

            //delete if exists to prevent duplicate
            File file = new File(myDir, fileName);
            try {
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // insertImage returns null when it fails; Uri.parse would then throw, and the outer
            // catch shows the failure instead of the saved toast or the share.
            String savedImageURL = MediaStore.Images.Media.insertImage(
                    getContentResolver(),
                    bitmap,
                    fileName,
                    "Jewellery Price Image"
            );

            Uri savedImageURI = Uri.parse(savedImageURL);
            //running route class
            if (route.equals("Save")) {
                //It will save the image in gallery
                Toast.makeText(getApplicationContext(), "Saved in Gallery", Toast.LENGTH_SHORT).show();
            } else if (route.equals("Share")) {
                // Share sends the gallery content URI, typed image/jpg, through a chooser; a route
                // other than Save or Share still inserts the image but shows nothing.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, savedImageURI);
                startActivity(Intent.createChooser(shareIntent, "Share"));
            }
            imageLLt.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();   //e.printStackTrace() for knowing Error
            Toast.makeText(getApplicationContext(), "Could not save the image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must run on the freshly inflated dialog view before openDialog fills text or attaches
     * listeners; the ids are looked up in that view, not in the activity layout.
     */
    private void findDLId(View dl) {
        timeDLTv = dl.findViewById(R.id.timeTVId);
        titleTv = dl.findViewById(R.id.imageTitleTVId);
        firstWeightTv = dl.findViewById(R.id.firstWeightValue);
        secondWeightTv = dl.findViewById(R.id.secondWeightValueTVId);
        totalWeightTv = dl.findViewById(R.id.totalWeightValueTVId);
        saveImageDLBtn = dl.findViewById(R.id.saveImageBtnId);
        shareImageDLBtn = dl.findViewById(R.id.shareImageBtnId);
        imageLLt = dl.findViewById(R.id.imageLLTId);
    }

    //creating a method and adding the Back Button to the ActionBar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow goes through onBackPressed, so it shows the same ad prompt as
        // the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

            // The prompt cannot be cancelled. Yes loads an interstitial whose callbacks finish the
            // screen; no closes it through the normal back handling.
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
                            // Calls the superclass version directly, since calling onBackPressed
                            // here would show this prompt again.
                            Minus_Activity.super.onBackPressed();//ends the current activity
                        }
                    });
            androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadInterstitialAds() {
        // Loading is asynchronous, and nothing closes the screen until one of the callbacks runs,
        // so the screen stays open while the ad loads.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/1111111111", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.e("Ads Status: ", "onAdLoaded");
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Minus_Activity.this);
                } else {
                    Log.e("Ads Status: ", "The interstitial ad wasn't ready yet.");
                }
                // finish runs right after show in both branches, so a loaded ad always ends with
                // this screen closing.
                finish();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.e("Ads Status: ", loadAdError.toString());
                mInterstitialAd = null;
                // A failed load also closes the screen, so the yes choice leads out whether or not
                // an ad arrives.
                finish();
            }
        });
    }

    private void loadInterstitialAdsForCalculation() {
        // Uses the same ad unit as loadInterstitialAds, but neither callback finishes the screen;
        // they only restore the calculation limit.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/1111111111", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.e("Ads Status: ", "onAdLoaded");
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Minus_Activity.this);
                    // The limit goes back to 5 after an ad is shown, or when loading fails, so no
                    // network does not block the calculator.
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
