/*
 * Returns Glide's RequestManager for a context, used for loading images.
 */
package com.dordavel.channel.plugin.android.manager;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideManager {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
