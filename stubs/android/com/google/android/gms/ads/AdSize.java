// Stand-in for the Google Mobile Ads AdSize (not served by the Maven registry): the banner size only.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int mWidthDp;
    final int mHeightDp;

    private AdSize(int widthDp, int heightDp) {
        mWidthDp = widthDp;
        mHeightDp = heightDp;
    }
}
