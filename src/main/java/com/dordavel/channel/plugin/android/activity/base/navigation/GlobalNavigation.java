/*
 * A horizontal bar built in code, with a bold title at the start that takes all spare width and a
 * row of buttons at the end. Buttons are added by enum key, with at most one view per key. Every
 * click goes through onButtonClick to the single listener, which only hears EXIT clicks, as
 * onCloseButtonClick. The title is set by a text key rather than by literal text.
 */
package com.dordavel.channel.plugin.android.activity.base.navigation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.util.Utils;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import java.util.EnumMap;
import java.util.Map;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.button.CancelButton;

public class GlobalNavigation extends ChLinearLayout {

    public enum Button {
        EXIT
    }

    private final ChTextView textTitle;
    private final LinearLayout layoutButtons;
    /**
     * EnumMap keyed by Button. It records which buttons already exist so that addButton can ignore
     * repeats.
     */
    private final Map<Button, View> buttons = new EnumMap<>(Button.class);

    @Nullable
    private OnGlobalNavigationButtonClickListener listener;

    public GlobalNavigation(@NonNull Context context) {
        this(context, null);
    }

    public GlobalNavigation(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlobalNavigation(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sets a 56dp minimum height and 16dp side padding. dpToPx gives a float, so the casts
        // truncate to whole pixels.
        setMinimumHeight((int) Utils.dpToPx(context, 56f));
        int padding = (int) Utils.dpToPx(context, 16f);
        setPadding(padding, 0, padding, 0);

        textTitle = new ChTextView(context);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
        textTitle.setTypeface(Typeface.DEFAULT_BOLD);
        textTitle.setTextColor(new ColorSpec.Semantic(R.color.ch_txt_black_darkest));
        // Width 0 with weight 1 lets the title fill whatever the buttons leave, which pushes the
        // buttons to the end.
        addView(textTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        layoutButtons = new LinearLayout(context);
        layoutButtons.setOrientation(HORIZONTAL);
        layoutButtons.setGravity(Gravity.CENTER_VERTICAL);
        addView(layoutButtons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitleKey(String titleKey) {
        textTitle.setTextKey(titleKey);
    }

    public void addButton(Button button) {
        // Adding the same Button twice does nothing, so callers can repeat the call without
        // getting duplicate views.
        if (buttons.containsKey(button)) {
            return;
        }
        CancelButton view = new CancelButton(getContext());
        view.setType(CancelButton.Type.Light);
        // The lambda captures the enum key, so dispatch depends only on which Button was clicked.
        view.setOnClickListener(v -> onButtonClick(button));
        buttons.put(button, view);
        layoutButtons.addView(view);
    }

    public void setButtonClickListener(@Nullable OnGlobalNavigationButtonClickListener listener) {
        this.listener = listener;
    }

    private void onButtonClick(Button button) {
        // Clicks arriving before a listener is set, or after it is cleared with null, are dropped.
        if (listener != null && button == Button.EXIT) {
            listener.onCloseButtonClick();
        }
    }
}
