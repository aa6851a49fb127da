/*
 * Link kinds; URL is the only constant declared here.
 */
package com.dordavel.channel.plugin.android.enumerate;

public enum LinkType {
    URL
}
