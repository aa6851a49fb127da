// Stand-in for the Google Mobile Ads OnInitializationCompleteListener (not served by the Maven registry).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
