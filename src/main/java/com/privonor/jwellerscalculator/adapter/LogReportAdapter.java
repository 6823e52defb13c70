/*
 * Shows saved calculation log entries in a RecyclerView, picking one of four row layouts from each
 * LogModel's view string. getItemViewType maps that string to a type code, onCreateViewHolder
 * inflates the matching layout, and one shared ViewHolder looks up every widget id that any of the
 * layouts might hold. onBindViewHolder sets the time, wires the delete, save and share buttons,
 * then writes labelled text chosen by type and category. Delete removes the entry from the
 * database held in appDatabase and from the in-memory list. Save and share render the imageLLt
 * layout to a bitmap and insert it into the MediaStore gallery.
 */
package com.privonor.jwellerscalculator.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.privonor.jwellerscalculator.R;
import com.privonor.jwellerscalculator.db.AppDatabase;
import com.privonor.jwellerscalculator.db.LogModel;

import java.io.File;
import java.util.List;

public class LogReportAdapter extends RecyclerView.Adapter<LogReportAdapter.ViewHolder> {
    Context context;
    List<LogModel> logModelList;
    private AdLoader adLoader;
    boolean ADSINIT = false;
    /**
     * Type codes returned by getItemViewType; 0 is returned for any view string that matches none
     * of these.
     */
    public static int PRICE_VIEW = 1, SUM_VIEW = 2, BUDGET_VIEW = 3,SONATON_VIEW=4;

    AppDatabase appDatabase; // Initialize the AppDatabase instance

    public LogReportAdapter(Context context, List<LogModel> logModelList) {
        this.context = context;
        this.logModelList = logModelList;
        appDatabase = AppDatabase.getDBInstance(context.getApplicationContext()); // Initialize the AppDatabase instance
    }


    @Override
    public int getItemViewType(int position) {
        try {
            // Matching is exact and case-sensitive: "Price" gives 1, "Sum" 2, "Budget" 3,
            // "Sonaton" 4, and anything else gives 0.
            if (logModelList.get(position).getView().equals("Price")) {
                return PRICE_VIEW;
            } else if (logModelList.get(position).getView().equals("Sum")) {
                return SUM_VIEW;
            } else if (logModelList.get(position).getView().equals("Budget")) {
                return BUDGET_VIEW;
            }
            else if (logModelList.get(position).getView().equals("Sonaton")) {
                return SONATON_VIEW;
            }else {
                return 0;
            }
        } catch (Exception e) {
            // A null view string or a bad position throws into here, and the base
            // RecyclerView.Adapter implementation then returns 0.
            e.printStackTrace();
            return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All four layouts share one ViewHolder class, which is why that class looks up ids that
        // only some of the layouts contain.
        if (viewType == PRICE_VIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.calculate_tk_image_sample_row, parent, false);
            return new ViewHolder(view);
        } else if (viewType == SUM_VIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.sum_result_image_row, parent, false);
            return new ViewHolder(view);
        } else if (viewType == BUDGET_VIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.budget_result_image_row, parent, false);
            return new ViewHolder(view);
        }else if (viewType == SONATON_VIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.sonaton_result_image_row, parent, false);
            return new ViewHolder(view);
        }
        return null;
    }





    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LogModel logModel = logModelList.get(position);
        // This runs before any type check, so every layout needs a timeTVId view.
        holder.timeDLTv.setText("সময়ঃ " + logModel.getDate());

        // If a layout has no deleteImageBtnId, deleteBtn is null; the resulting
        // NullPointerException is caught and printed, and that row simply has no delete action.
        try {
            holder.deleteBtn.setVisibility(View.VISIBLE);
            // The listener captures the position and logModel from this bind. On click it deletes
            // the entity through the DAO, removes that index from the list, and redraws every row
            // with notifyDataSetChanged.
            holder.deleteBtn.setOnClickListener(view -> {
                appDatabase.logDao().delete(logModel);
                logModelList.remove(position);
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Download Function
        try {
            // Enabling and building the drawing cache turns what imageLLt currently shows on
            // screen into a bitmap. The cache is switched off again at the end of this click
            // handler.
            holder.saveImageDLBtn.setOnClickListener(view -> {
                holder.imageLLt.setDrawingCacheEnabled(true);
                holder.imageLLt.buildDrawingCache();
                holder.imageLLt.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

                Bitmap bitmap = holder.imageLLt.getDrawingCache();

                String category = logModel.getCategory();
                String date = logModel.getDate();
                // For example, a category of "Price" and a date string d give "Price_d.jpg". This
                // name is used both for the file check below and as the gallery title.
                String imageName = category + "_" + date + ".jpg";

                File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The path resolves to a Pictures folder inside the public Pictures directory. A
                // file of that name there is deleted before the insert, which itself writes
                // through the content resolver rather than to this path.
                File myDirectory = new File(directory.getAbsolutePath() + "/Pictures");
                File file = new File(myDirectory, imageName);
                try {
                    // Check if the file exists, and delete it if necessary
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // insertImage stores the bitmap in the MediaStore and returns the new image's
                // content URI as a string.
                String imageUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, imageName, "Jewellery Price Image");
                // insertImage returns null when the gallery takes no image.
                if (imageUrl == null) {
                    Toast.makeText(context.getApplicationContext(), "Could not save the image", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(context.getApplicationContext(), "Saved in Gallery", Toast.LENGTH_SHORT).show();
                holder.imageLLt.setDrawingCacheEnabled(false);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Share code
        try {
            // Share repeats the save steps, then hands the newly inserted gallery URI to an app
            // chooser.
            holder.shareImageDLBtn.setOnClickListener(v -> {
                holder.imageLLt.setDrawingCacheEnabled(true);
                holder.imageLLt.buildDrawingCache();
                holder.imageLLt.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

                Bitmap bmp = holder.imageLLt.getDrawingCache();

                String category = logModel.getCategory();
                String date = logModel.getDate();
                String imgName = category + "_" + date + ".jpg";

                File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File myDirectory = new File(directory.getAbsolutePath() + "/Pictures");
                File file = new File(myDirectory, imgName);
                try {
                    // Check if the file exists, and delete it if necessary
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, imgName, "Jewellery Price Image");
                // insertImage returns null when the gallery takes no image; there is nothing to share.
                if (url == null) {
                    Toast.makeText(context.getApplicationContext(), "Could not save the image", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri imageUri = Uri.parse(url);

                // ACTION_SEND with EXTRA_STREAM passes the content URI to the app the user picks,
                // and createChooser shows the picker titled "Share".
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("image/jpg");
                i.putExtra(Intent.EXTRA_STREAM, imageUri);
                context.startActivity(Intent.createChooser(i, "Share"));
                holder.imageLLt.setDrawingCacheEnabled(false);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }





        //Sonaton View
        if (holder.getItemViewType()==SONATON_VIEW && logModel.getCategory().equals("PakaHisab")){

            //  Weight
            String weight = "গহনার ওজনঃ " + logModel.getVori() + " ভরি " +
                    logModel.getAna() + " আনা " +
                    logModel.getRothi() + " রতি " +
                    logModel.getPoint() + " পয়েন্ট";
            // This block runs only for SONATON_VIEW rows whose category is PakaHisab. The weight
            // text joins vori, ana, rothi and point exactly as stored, with no carrying between
            // units.
            holder.weightDLTv.setText(weight);


            //Deduction per vori
            String deduction= "প্রতি ভরিতে বাদ যাবেঃ " + logModel.getPakaUnit() + " পয়েন্ট";
            holder.unitTv.setText(deduction);

            //result
            String result= "সনাতন গহনার ওজনঃ " + logModel.getPakaVori() + " ভরি " + logModel.getPakaAna() + " আনা " +logModel.getPakaRothi() +" রতি "+logModel.getPakaPoint()+" পয়েন্ট";
            holder.resultTv.setText(result);
        }
        // The KhadHisab branch fills the same three views and differs only in the result label. A
        // SONATON_VIEW row with any other category gets none of these three fields set here.
        if (holder.getItemViewType()==SONATON_VIEW && logModel.getCategory().equals("KhadHisab")){

            //  Weight
            String weight = "গহনার ওজনঃ " + logModel.getVori() + " ভরি " +
                    logModel.getAna() + " আনা " +
                    logModel.getRothi() + " রতি " +
                    logModel.getPoint() + " পয়েন্ট";
            holder.weightDLTv.setText(weight);


            //Deduction per vori
            String deduction= "প্রতি ভরিতে বাদ যাবেঃ " + logModel.getPakaUnit() + " পয়েন্ট";
            holder.unitTv.setText(deduction);

            //result
            String result= "খাদ এর পরিমাণঃ " + logModel.getPakaVori() + " ভরি " + logModel.getPakaAna() + " আনা " +logModel.getPakaRothi() +" রতি "+logModel.getPakaPoint()+" পয়েন্ট";
            holder.resultTv.setText(result);
        }


        //PRICE VIEW
        if (holder.getItemViewType() == PRICE_VIEW) {

            // The view string is tested again inside the type check. A category of "Price" selects
            // the price title and rate label; any other category selects the alternative title and
            // rate label.
            if (logModel.getView().equals("Price")) {
                if (logModel.getCategory().equals("Price")) {
                    //Title
                    String title = "ওজন অনুযায়ী গহনার দাম";
                    holder.titleTv.setText(title);

                    //  Current Price
                    String tkPrice = "বর্তমান বাজার দরঃ " + logModel.getRate() + " টাকা (প্রতি ভরি)";
                    holder.currentPriceDLTv.setText(tkPrice);

                } else {
                    //Title
                    String title = "ওজন অনুযায়ী গহনার মজুরী";
                    holder.titleTv.setText(title);
                    //  Current Price
                    String mojuriPrice = "বর্তমান বাজার মজুরীঃ " + logModel.getRate() + " টাকা (প্রতি ভরি)";
                    holder.currentPriceDLTv.setText(mojuriPrice);
                }
                //  Weight
                String weight = "গহনার ওজনঃ " + logModel.getVori() + " ভরি " +
                        logModel.getAna() + " আনা " +
                        logModel.getRothi() + " রতি " +
                        logModel.getPoint() + " পয়েন্ট";
                holder.weightDLTv.setText(weight);

                // Total Price
                String totalPrice = "মোট মূল্যঃ " + String.format("%.2f", logModel.getTotalPrice()) + " টাকা মাত্র";
                // String.format with "%.2f" rounds to two decimals using the default locale, so
                // 1234.5 becomes "1234.50".
                holder.totalPriceDLTv.setText(totalPrice);
            }


        } else if (holder.getItemViewType() == BUDGET_VIEW) {
            //  Current Price
            String tkPrice = "বর্তমান বাজার দরঃ " + logModel.getRate() + " টাকা (প্রতি ভরি)";
            // The budget branch concatenates its numbers with no formatting, so a float rate shows
            // in Java's default form, for example "5000.0".
            holder.currentPriceDLTv.setText(tkPrice);
            //Total budget cost
            String totalBudgetCost = "সর্বমোট খরচঃ " + logModel.getTotalPrice() + " টাকা মাত্র";
            holder.totalCostDlTv.setText(totalBudgetCost);
            //EXTRA AMOUNT
            float extraTk = logModel.getBudgetPrice() - logModel.getTotalPrice();
            String extraTkResult = "টাকা অবশিষ্ট থাকবেঃ " + extraTk + " টাকা মাত্র";
            holder.extraMoneyDLTv.setText(extraTkResult);
            //  Weight
            String weight = "গহনার ওজনঃ " + logModel.getVori() + " ভরি " +
                    logModel.getAna() + " আনা " +
                    logModel.getRothi() + " রতি " +
                    logModel.getPoint() + " পয়েন্ট";
            holder.weightDLTv.setText(weight);
            //Budget
            String userBudget = "আপনার বাজেটঃ " + logModel.getBudgetPrice() + " টাকা মাত্র";
            holder.budgetDLTv.setText(userBudget);


        } else if (holder.getItemViewType() == SUM_VIEW) {

            // A category of "Sum" selects the addition title and label. Any other category is
            // treated as subtraction, and the same _total fields are then shown as the difference.
            if (logModel.getCategory().equals("Sum")) {
                String title = "গহনা দুইটির যোগের হিসাব";
                holder.titleTv.setText(title);

                //  Weight
                String totalWeight = "মোট ওজনঃ " + logModel.getVori_total() + " ভরি " +
                        logModel.getAna_total()  + " আনা " +
                        logModel.getRothi_total() + " রতি " +
                        logModel.getPoint_total() + " পয়েন্ট";
                holder.totalWeightTv.setText(totalWeight);

            } else {
                String title = "গহনা দুইটির বিয়োগের হিসাব";
                holder.titleTv.setText(title);

                //  Weight
                String totalWeight = "বিয়োগফলঃ " + logModel.getVori_total() + " ভরি " +
                        logModel.getAna_total()  + " আনা " +
                        logModel.getRothi_total() + " রতি " +
                        logModel.getPoint_total() + " পয়েন্ট";
                holder.totalWeightTv.setText(totalWeight);
            }


            //1st weight
            String firstWeight = "১ম গহনার ওজনঃ " + logModel.getVori() + " ভরি " +
                    logModel.getAna() + " আনা " +
                    logModel.getRothi() + " রতি " +
                    logModel.getPoint() + " পয়েন্ট";
            // The first item's weight comes from the base vori, ana, rothi and point fields; the
            // second item's comes from their "2" counterparts.
            holder.firstWeightTv.setText(firstWeight);
            //2nd weight
            String secondWeight = "২য় গহনার ওজনঃ " + logModel.getVori2() + " ভরি " +
                    logModel.getAna2() + " আনা " +
                    logModel.getRothi2() + " রতি " +
                    logModel.getPoint2() + " পয়েন্ট";
            holder.secondWeightTv.setText(secondWeight);
        }


    }






    @Override
    public int getItemCount() {
        // If logModelList is null, size() throws, and the catch reports an empty list instead.
        try {
            return logModelList.size();
        }catch (Exception e){
            return 0;
        }

    }



    /**
     * One holder serves all four layouts. findViewById returns null for an id the inflated layout
     * lacks, so each field is usable only for the types whose layout defines it. onBindViewHolder
     * copes with this through its view-type checks and try blocks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeDLTv, currentPriceDLTv, weightDLTv, totalPriceDLTv, titleTv, totalWeightTv, firstWeightTv, secondWeightTv, budgetDLTv, totalCostDlTv, extraMoneyDLTv,unitTv,resultTv;
        Button deleteBtn, saveImageDLBtn, shareImageDLBtn;
        LinearLayout imageLLt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Initialize views for PRICE_VIEW
            timeDLTv = itemView.findViewById(R.id.timeTVId);
            currentPriceDLTv = itemView.findViewById(R.id.currentPriceTVId);
            weightDLTv = itemView.findViewById(R.id.weightTVId);
            totalPriceDLTv = itemView.findViewById(R.id.totalPriceTVId);
            saveImageDLBtn = itemView.findViewById(R.id.saveImageBtnId);
            shareImageDLBtn = itemView.findViewById(R.id.shareImageBtnId);
            imageLLt = itemView.findViewById(R.id.imageLLTId);



            // Initialize views for SUM_VIEW
            titleTv = itemView.findViewById(R.id.imageTitleTVId);
            firstWeightTv = itemView.findViewById(R.id.firstWeightValue);
            secondWeightTv = itemView.findViewById(R.id.secondWeightValueTVId);
            totalWeightTv = itemView.findViewById(R.id.totalWeightValueTVId);

            // Initialize views for BUDGET_VIEW
            deleteBtn = itemView.findViewById(R.id.deleteImageBtnId);
            budgetDLTv = itemView.findViewById(R.id.budgetTVId);
            totalCostDlTv = itemView.findViewById(R.id.totalCostTVId);
            extraMoneyDLTv = itemView.findViewById(R.id.extraMoneyTVId);

            // Initialize views for SONATON_VIEW
            unitTv = itemView.findViewById(R.id.unitTVId);
            resultTv = itemView.findViewById(R.id.resultTVId);


        }
    }



}
