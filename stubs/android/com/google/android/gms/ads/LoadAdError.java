// Stand-in for the Google Mobile Ads LoadAdError (not served by the Maven registry): a type only,
// as the stand-in ad loader never fails.
package com.google.android.gms.ads;

public class LoadAdError {
}
