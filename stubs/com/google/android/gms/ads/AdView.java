/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app
 * calls, and no ad is ever fetched or shown. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain, empty view where the banner would be. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Fetches nothing here, unlike the real view.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
