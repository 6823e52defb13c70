/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app
 * calls, and no ad is ever fetched or shown. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {

    /** Set by a test alone: every load then fails, as with no network. */
    public static boolean offline;

    /** Hands the callback a loaded stand-in ad at once, or its failure when offline. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        // Calls back within load; the real SDK does so later.
        if (offline) {
            callback.onAdFailedToLoad(new LoadAdError());
        } else {
            callback.onAdLoaded(new InterstitialAd());
        }
    }

    /** Displays nothing. */
    public void show(Activity activity) {
    }
}
