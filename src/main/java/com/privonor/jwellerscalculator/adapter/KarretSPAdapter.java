/*
 * Supplies a spinner with one text row per KarretModel, labelled with that model's karret name.
 * The closed spinner view and each drop-down entry are both built the same way: spinner_sample is
 * inflated fresh on every call and its spTitleId text view is filled, so convertView is never
 * reused. Item ids are simply list positions.
 */
package com.privonor.jwellerscalculator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.privonor.jwellerscalculator.R;
import com.privonor.jwellerscalculator.db.KarretModel;

import java.util.List;

public class KarretSPAdapter extends BaseAdapter implements SpinnerAdapter {
    /**
     * Positions index straight into this list, so getCount, getItem and both view methods must all
     * see the same contents.
     */
    List<KarretModel> karretModelList;
    Context context;

    public KarretSPAdapter(List<KarretModel> karretModelList, Context context) {
        this.karretModelList = karretModelList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return karretModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return karretModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = View.inflate(context, R.layout.spinner_sample,null);

        TextView spTitleTv = view.findViewById(R.id.spTitleId);
        spTitleTv.setText(karretModelList.get(position).getKarretName());

        // The inner TextView is handed back rather than the inflated root, so the spinner shows
        // just that text view.
        return spTitleTv;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.spinner_sample,null);

        TextView spTitleTv = view.findViewById(R.id.spTitleId);
        spTitleTv.setText(karretModelList.get(position).getKarretName());

        return spTitleTv;
    }

}
