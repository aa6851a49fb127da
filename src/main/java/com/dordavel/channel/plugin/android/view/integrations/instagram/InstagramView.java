/*
 * An empty frame layout view whose three standard view constructors pass their arguments straight
 * to the themed frame layout base; it adds no children, drawing or behavior.
 */
package com.dordavel.channel.plugin.android.view.integrations.instagram;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.channel.plugin.android.view.base.ChFrameLayout;

public class InstagramView extends ChFrameLayout {

    public InstagramView(@NonNull Context context) {
        super(context);
    }

    public InstagramView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InstagramView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
