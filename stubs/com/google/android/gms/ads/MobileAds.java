/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app
 * calls, and no ad is ever fetched or shown. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Reports completion at once: there is nothing to set up. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once; the real SDK does so later.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
