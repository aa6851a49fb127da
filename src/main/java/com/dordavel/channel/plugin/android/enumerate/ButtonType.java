/*
 * Button kinds; CANCEL is the only constant this enum declares.
 */
package com.dordavel.channel.plugin.android.enumerate;

public enum ButtonType {
    CANCEL
}
