/*
 * A tappable button whose colors follow its press state: it inflates its layout, shows the parsed
 * title, and listens to its own touches. While attached to a window it holds a color binding that
 * stores the current bubble color set in colorSet. Touch events set isClicked and repaint through
 * changeColor, and lifting the finger runs the supplied Runnable. The binding is released on
 * detach and created again on the next attach.
 */
package com.dordavel.channel.plugin.android.activity.chat.view.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.view.layout.ChBorderLayout;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.model.color.BubbleColorSet;
import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.selector.ColorSelector;
import io.channel.plugin.android.util.MessageParserUtils;
import io.channel.plugin.android.view.base.ChFrameLayout;

public class HandlingButtonView extends ChFrameLayout implements View.OnTouchListener {

    private final ColorSpec defaultBackColor = new ColorSpec.Semantic(R.color.ch_bg_white_low);
    private final ColorSpec defaultTextColor = new ColorSpec.Semantic(R.color.ch_txt_black_darkest);
    private final ColorSpec defaultBorderColor = new ColorSpec.Semantic(R.color.ch_bdr_black_light);

    private Binder colorBinder;

    private final ChBorderLayout borderActionButton;
    private final ChTextView textHandlingButton;

    /**
     * Starts from the default colors until the first binding callback replaces it; changeColor
     * reads it only while the button is pressed.
     */
    private BubbleColorSet colorSet = new BubbleColorSet(defaultTextColor, defaultBackColor);
    private boolean isClicked = false;

    int index;

    private final Runnable listener;

    public HandlingButtonView(Context context, String actionButtonTitle, int index, Runnable listener) {
        super(context);

        this.index = index;
        this.listener =  listener;

        LayoutInflater
                .from(context)
                .inflate(R.layout.ch_holder_item_action_button, this);

        this.borderActionButton = findViewById(R.id.ch_borderActionButton);
        this.textHandlingButton = findViewById(R.id.ch_textHandlingButton);

        setOnTouchListener(this);

        textHandlingButton.setText(MessageParserUtils.parseText(actionButtonTitle).toString());
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any earlier binder is unbound first, so a repeated attach never leaves two bindings
        // alive.
        if (this.colorBinder != null) {
            this.colorBinder.unbind();
            this.colorBinder = null;
        }
        // The callback stores the new set and repaints at once, so a button held down picks up a
        // color change mid-press.
        this.colorBinder = ColorSelector.bindBubbleColorSet(
                getContext(), colorSet -> {
                    this.colorSet = colorSet;
                    changeColor();
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.colorBinder != null) {
            this.colorBinder.unbind();
            this.colorBinder = null;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true for every action consumes the whole gesture, which is what lets the view
        // receive ACTION_UP after ACTION_DOWN.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isClicked = true;
                changeColor();
                break;
            // The listener runs on every ACTION_UP, even if the finger slid off the view first;
            // only ACTION_CANCEL skips it.
            case MotionEvent.ACTION_UP:
                isClicked = false;
                changeColor();
                listener.run();
                break;
            case MotionEvent.ACTION_CANCEL:
                isClicked = false;
                changeColor();
                break;
        }
        return true;
    }

    private void changeColor() {
        // When pressed, border and fill both take the set's back color, so the border merges into
        // the fill; when released, all three colors use the fixed defaults whatever colorSet
        // holds.
        borderActionButton.setBorderColor(isClicked? colorSet.getBackColor(): defaultBorderColor);
        borderActionButton.setBackColor(isClicked? colorSet.getBackColor(): defaultBackColor);
        textHandlingButton.setTextColor(isClicked? colorSet.getTextColor(): defaultTextColor);
    }
}
