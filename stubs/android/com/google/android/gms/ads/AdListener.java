// Stand-in for the Google Mobile Ads AdListener (not served by the Maven registry).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
