/*
 * The path is rebuilt in onSizeChanged from the new size and filled in onDraw before the children
 * draw. setWillNotDraw(false) is what makes onDraw run for this layout. Once set, the content
 * color is applied to the existing children and, through onViewAdded, to later ones.
 */
package com.dordavel.channel.plugin.android.component.bezier;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;

import com.dordavel.channel.plugin.android.R;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.view.base.ChFrameLayout;

// button drawn as a rounded square whose corners are cubic bezier curves; its content (icons, texts) takes the content color
public class BezierButton extends ChFrameLayout {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shape = new Path();

    @Nullable
    private Integer contentColor;

    public BezierButton(@NonNull Context context) {
        this(context, null);
    }

    public BezierButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
        // A default semantic color fills the shape before any setBackColor call.
        setBackColor(new ColorSpec.Semantic(R.color.ch_bg_black_lighter));
    }

    public void setBackColor(@NonNull ColorSpec colorSpec) {
        // The ColorSpec is resolved against this view, and invalidate redraws the shape in the new
        // color.
        backPaint.setColor(getThemedColor(this, colorSpec));
        invalidate();
    }

    public void setContentColor(@NonNull ColorSpec colorSpec) {
        contentColor = getThemedColor(this, colorSpec);
        for (int i = 0; i < getChildCount(); i++) {
            applyContentColor(getChildAt(i));
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        applyContentColor(child);
    }

    private void applyContentColor(View view) {
        // Until a content color is set, children keep their own colors.
        if (contentColor == null) {
            return;
        }
        if (view instanceof ImageView) {
            // Images get a tint and TextViews get a text color. Other views, such as nested
            // layouts, are left unchanged.
            ImageViewCompat.setImageTintList((ImageView) view, ColorStateList.valueOf(contentColor));
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(contentColor);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // r is half the shorter side, so the short sides are fully rounded. At 200x80, r is 40 and
        // the top edge runs straight from 40 to 160.
        float r = Math.min(w, h) / 2f;
        shape.reset();
        shape.moveTo(r, 0f);
        shape.lineTo(w - r, 0f);
        // Both control points sit on the corner itself, which makes each corner squarer than a
        // circular arc.
        shape.cubicTo(w, 0f, w, 0f, w, r);
        shape.lineTo(w, h - r);
        shape.cubicTo(w, h, w, h, w - r, h);
        shape.lineTo(r, h);
        shape.cubicTo(0f, h, 0f, h, 0f, h - r);
        shape.lineTo(0f, r);
        shape.cubicTo(0f, 0f, 0f, 0f, r, 0f);
        shape.close();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // The background is drawn first so that the children paint over it.
        canvas.drawPath(shape, backPaint);
        super.onDraw(canvas);
    }
}
