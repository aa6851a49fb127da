/*
 * An edit text subclass whose three standard view constructors hand their arguments unchanged to
 * the themed edit text base; it adds no listeners, fields or behavior of its own.
 */
package com.dordavel.channel.plugin.android.view.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.channel.plugin.android.view.base.ChEditText;

public class WatchedEditText extends ChEditText {

    public WatchedEditText(@NonNull Context context) {
        super(context);
    }

    public WatchedEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WatchedEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
