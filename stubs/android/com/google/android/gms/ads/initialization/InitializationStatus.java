// Stand-in for the Google Mobile Ads InitializationStatus (not served by the Maven registry): a type only.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
