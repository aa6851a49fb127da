/*
 * A card holding one centered text view built in code. The view has 16dp padding on every side and
 * a dark semantic color, and shows the text for the key "ch.error.default.title".
 */
package com.dordavel.channel.plugin.android.activity.lounge.view.lounge_media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.util.Utils;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.view.base.ChCardView;

public class LoungeMediaErrorCardView extends ChCardView {

    public LoungeMediaErrorCardView(@NonNull Context context) {
        this(context, null);
    }

    public LoungeMediaErrorCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the text view is added whether the card is
     * inflated from XML or created in code.
     */
    public LoungeMediaErrorCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int padding = (int) Utils.dpToPx(context, 16f);

        ChTextView textView = new ChTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(new ColorSpec.Semantic(R.color.ch_txt_black_dark));
        textView.setTextKey("ch.error.default.title");

        // The text fills the card's width and takes its height from the text.
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
