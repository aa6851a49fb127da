/*
 * Screen transitions: none, or a slide in from bottom or right.
 */
package com.dordavel.channel.plugin.android.enumerate;

public enum Transition {
    NONE,
    SLIDE_FROM_BOTTOM,
    SLIDE_FROM_RIGHT
}
