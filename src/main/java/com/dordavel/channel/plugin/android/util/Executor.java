/*
 * Runs a link action. Only LinkType.URL does anything, opening the url through an ACTION_VIEW
 * intent; other types are ignored.
 */
package com.dordavel.channel.plugin.android.util;

import android.content.Context;

import com.dordavel.channel.plugin.android.enumerate.LinkType;

public class Executor {

    public static void executeLinkAction(Context context, String url, LinkType linkType) {
        if (linkType == LinkType.URL) {
            IntentUtils.setUrl(context, url).startActivity();
        }
    }
}
