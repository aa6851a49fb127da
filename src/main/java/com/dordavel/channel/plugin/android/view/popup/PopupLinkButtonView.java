/*
 * A pill-shaped, borderless popup button holding one line of bold 14sp centered text, cut with an
 * ellipsis when too long. setPopupButtonColor picks the fill and text color from a
 * LinkButtonColor: BLACK gets a light grey fill with dark text, and every other value gets a
 * colored fill with white text. It starts as cobalt.
 */
package com.dordavel.channel.plugin.android.view.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.enumerate.LinkButtonColor;
import com.dordavel.channel.plugin.android.util.Utils;
import com.dordavel.channel.plugin.android.view.layout.ChBorderLayout;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.model.color.ColorSpec;

public class PopupLinkButtonView extends ChBorderLayout {

    private final ChTextView textLinkButton;

    public PopupLinkButtonView(@NonNull Context context) {
        super(context);

        int horizontalPadding = (int) Utils.dpToPx(context, 12f);
        int verticalPadding = (int) Utils.dpToPx(context, 10f);

        textLinkButton = new ChTextView(context);
        textLinkButton.setGravity(Gravity.CENTER);
        textLinkButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        textLinkButton.setTypeface(Typeface.DEFAULT_BOLD);
        textLinkButton.setMaxLines(1);
        textLinkButton.setEllipsize(TextUtils.TruncateAt.END);
        // Padding sits on the text view, so its 12dp sides and 10dp top and bottom set the
        // button's size around one line.
        textLinkButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        addView(textLinkButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Overrides the grey border set up by ChBorderLayout, so the fill alone outlines the
        // button.
        setBorderColor(ColorSpec.TRANSPARENT);
        setPopupButtonColor(LinkButtonColor.COBALT);
    }

    public void setText(String text) {
        textLinkButton.setText(text);
    }

    public void setPopupButtonColor(@NonNull LinkButtonColor color) {
        if (color == LinkButtonColor.BLACK) {
            setBackColor(new ColorSpec.Semantic(R.color.ch_bg_black_lighter));
            textLinkButton.setTextColor(new ColorSpec.Semantic(R.color.ch_txt_black_darkest));
        } else {
            // Text color is the same white for every colored fill; only the background depends on
            // the color.
            setBackColor(new ColorSpec.Semantic(getBackColorResId(color)));
            textLinkButton.setTextColor(new ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_dark));
        }
    }

    private static int getBackColorResId(LinkButtonColor color) {
        switch (color) {
            case GREEN:
                return R.color.ch_bgtxt_green_normal;
            case ORANGE:
                return R.color.ch_bgtxt_orange_normal;
            case RED:
                return R.color.ch_bgtxt_red_normal;
            case PINK:
                return R.color.ch_bgtxt_pink_normal;
            case PURPLE:
                return R.color.ch_bgtxt_purple_normal;
            // COBALT and any value not listed fall back to the cobalt fill, which is also the
            // starting color.
            default:
                return R.color.ch_bgtxt_cobalt_normal;
        }
    }
}
