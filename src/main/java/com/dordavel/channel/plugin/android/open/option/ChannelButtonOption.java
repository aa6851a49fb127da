/*
 * Immutable placement of the channel button: a side from ChannelButtonPosition plus horizontal and
 * vertical float margins. All three are taken as given in the constructor, so a null position
 * passes through.
 */
package com.dordavel.channel.plugin.android.open.option;

import com.dordavel.channel.plugin.android.open.enumerate.ChannelButtonPosition;

public class ChannelButtonOption {
    private final ChannelButtonPosition position;
    private final float xMargin;
    private final float yMargin;

    public ChannelButtonOption(ChannelButtonPosition position, float xMargin, float yMargin) {
        this.position = position;
        this.xMargin = xMargin;
        this.yMargin = yMargin;
    }

    public ChannelButtonPosition getPosition() {
        return position;
    }

    public float getXMargin() {
        return xMargin;
    }

    public float getYMargin() {
        return yMargin;
    }
}
