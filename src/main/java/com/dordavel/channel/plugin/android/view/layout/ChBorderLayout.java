/*
 * A frame layout whose background is one pill-shaped GradientDrawable with a 1dp stroke;
 * setBorderColor and setBackColor recolor that same drawable's stroke and fill. It starts with a
 * light grey border and a transparent fill.
 */
package com.dordavel.channel.plugin.android.view.layout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.util.Utils;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.view.base.ChFrameLayout;

public class ChBorderLayout extends ChFrameLayout {

    private final GradientDrawable shape = new GradientDrawable();
    /**
     * Kept so setBorderColor can restate the width, since GradientDrawable's setStroke takes width
     * and color together.
     */
    private final int borderWidth;

    public ChBorderLayout(@NonNull Context context) {
        this(context, null);
    }

    public ChBorderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChBorderLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        borderWidth = (int) Utils.dpToPx(context, 1f);
        // a radius larger than the view rounds it into a pill (a circle when square)
        shape.setCornerRadius(Utils.dpToPx(context, 999f));
        // Later setter calls edit this same drawable, so colors change without replacing the
        // background.
        setBorderColor(new ColorSpec.Semantic(R.color.ch_bdr_black_light));
        setBackColor(ColorSpec.TRANSPARENT);
        setBackground(shape);
    }

    public void setBorderColor(@NonNull ColorSpec colorSpec) {
        shape.setStroke(borderWidth, getThemedColor(this, colorSpec));
    }

    public void setBackColor(@NonNull ColorSpec colorSpec) {
        shape.setColor(getThemedColor(this, colorSpec));
    }
}
