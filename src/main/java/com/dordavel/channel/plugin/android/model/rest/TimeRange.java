/*
 * Read-only slot for one weekday: a day key plus a from and to pair, exposed through getters only.
 */
package com.dordavel.channel.plugin.android.model.rest;

public class TimeRange {

    // "mon", "tue", ...
    private String dayOfWeek;

    // minutes from midnight
    private int from;

    private int to;

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }
}
