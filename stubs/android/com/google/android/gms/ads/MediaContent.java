// Stand-in for the Google Mobile Ads MediaContent (not served by the Maven registry): an image only.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();
}
