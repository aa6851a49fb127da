/*
 * Switch whose label comes from an XML translation key and is reloaded on language changes while
 * attached. Every checked-change notification goes through one internal listener registered with
 * the superclass during init; it forwards to a single stored OnCheckedValueChangedListener along
 * with whether the change came from a user action. setChecked with a flag marks programmatic
 * changes for the length of that call. Standard listeners set through setOnCheckedChangeListener
 * are wrapped into the same field, so setting either kind replaces the other.
 */
package com.dordavel.channel.plugin.android.view.toggle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.selector.SettingsSelector;
import com.dordavel.channel.plugin.android.util.ResUtils;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.view.base.ChannelThemedView;

public final class ChToggleView extends SwitchCompat implements ChannelThemedView {

    @Nullable
    private Binder binder;

    @Nullable
    private OnCheckedValueChangedListener listener;

    /**
     * Only set from the ch_toggle_textKey attribute; null leaves the label empty when the language
     * binding fires.
     */
    @Nullable
    private String textKey;

    /**
     * True except during setChecked(checked, false), so changes from taps or the plain setChecked
     * report a user action.
     */
    private boolean isInUserAction = true;

    public ChToggleView(@NonNull Context context) {
        super(context);
        init(null);
    }

    public ChToggleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ChToggleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ChToggleView);
            try {
                textKey = a.getString(R.styleable.ChToggleView_ch_toggle_textKey);
            } finally {
                a.recycle();
            }
            // Themed colors are applied only when the helper returns a list; otherwise inflated
            // values remain.
            ColorStateList textColor = getThemedStateColorList(this, attrs, android.R.attr.textColor);
            if (textColor != null) {
                setTextColor(textColor);
            }
            ColorStateList trackTintList = getThemedStateColorList(this, attrs, androidx.appcompat.R.attr.trackTint);
            if (trackTintList != null) {
                setTrackTintList(trackTintList);
            }
            // Blanks the on/off labels in the layout editor preview.
            if (isInEditMode()) {
                setTextOn("");
                setTextOff("");
            }
        }
        // Registered once on the superclass; the override below never reaches super, so this
        // lambda stays the only real listener and reads the current field on each change.
        super.setOnCheckedChangeListener((button, isChecked) -> {
            if (listener != null) {
                listener.onCheckValueChanged(this, isChecked, isInUserAction);
            }
        });
    }

    /**
     * Wraps a standard listener into the single field and drops the user-action flag; passing null
     * clears whichever listener was stored.
     */
    @Override
    public void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
        if (listener == null) {
            this.listener = null;
        } else {
            this.listener = (view, isChecked, isInUserInteracting) -> listener.onCheckedChanged(view, isChecked);
        }
    }

    public void setOnCheckedValueChangedListener(@Nullable OnCheckedValueChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is set before setChecked and restored after, because the superclass calls the
     * listener synchronously inside setChecked; if the state does not change, no callback fires.
     */
    public void setChecked(boolean checked, boolean isInUserAction) {
        this.isInUserAction = isInUserAction;
        setChecked(checked);
        this.isInUserAction = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // Skipped in the layout editor; each callback reloads the label for textKey in the
            // given language.
            binder = SettingsSelector.bindLanguage(language -> setTextKey(language, textKey));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the language binding so callbacks stop while the view is detached; the field is
        // nulled so a reattach creates a fresh binding.
        super.onDetachedFromWindow();
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
    }

    /**
     * ResUtils resolves the key for the given language rather than the context's default locale.
     */
    private void setTextKey(Language language, @Nullable String textKey) {
        if (textKey != null) {
            setText(ResUtils.getString(getContext(), language, textKey));
        } else {
            setText(null);
        }
    }

    public void setTextColor(@NonNull ColorSpec colorSpec) {
        super.setTextColor(getThemedColor(this, colorSpec));
    }

    public void setBackgroundColor(@NonNull ColorSpec colorSpec) {
        super.setBackgroundColor(getThemedColor(this, colorSpec));
    }

    @Deprecated
    @Override
    public void setTextColor(@ColorInt int color) {
        super.setTextColor(color);
    }

    @Deprecated
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        super.setBackgroundColor(color);
    }

    /**
     * Listener that also learns whether the change came from a user action or from setChecked with
     * the flag false.
     */
    public interface OnCheckedValueChangedListener {
        void onCheckValueChanged(ChToggleView view, boolean isChecked, boolean isInUserAction);
    }
}
