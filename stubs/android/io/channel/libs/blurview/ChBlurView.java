// Replacement for BlurView's ChBlurView (BlurView isn't served by the Maven registry): a FrameLayout that draws a translucent overlay instead of blurring what lies behind it.
package io.channel.libs.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ChBlurView extends FrameLayout {

    private static final int OVERLAY_COLOR = Color.argb(230, 255, 255, 255);

    public ChBlurView(Context context) {
        this(context, null);
    }

    public ChBlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /**
     * The root is ignored, as are the settings below, whereas the real BlurView blurs that root's
     * content behind this view.
     */
    public ChBlurView setupWith(ViewGroup rootView) {
        return this;
    }

    public ChBlurView setBlurAlgorithm(RenderScriptBlur algorithm) {
        return this;
    }

    public ChBlurView setBlurRadius(float radius) {
        return this;
    }

    public ChBlurView setBlurAutoUpdate(boolean enabled) {
        return this;
    }

    public ChBlurView setHasFixedTransformationMatrix(boolean hasFixedTransformationMatrix) {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(OVERLAY_COLOR);
    }
}
