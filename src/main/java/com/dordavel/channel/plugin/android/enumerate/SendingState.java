/*
 * Two sending states, WAITING and FAIL; the enum declares no others.
 */
package com.dordavel.channel.plugin.android.enumerate;

public enum SendingState {
    WAITING,
    FAIL
}
