/*
 * Draws the content description, white, bold and centred, on top of the drawn image; with no
 * description it draws only the image.
 */
package it.teltarex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageButton;

// An image button whose art is a plain stand-in shape: it shows its content description as its word over the shape.
public class LabeledImageButton extends AppCompatImageButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabeledImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 10sp is converted to pixels, so the label follows the user's font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() != null) {
            // Centres the text vertically, since ascent is negative: height 100, ascent -10 and
            // descent 3 give (100+10-3)/2 = 53.5.
            float baseline = (getHeight() - mPaint.ascent() - mPaint.descent()) / 2;
            canvas.drawText(getContentDescription().toString(), getWidth() / 2f, baseline, mPaint);
        }
    }
}
