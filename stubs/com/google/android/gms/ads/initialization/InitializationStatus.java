/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app
 * calls, and no ad is ever fetched or shown. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
