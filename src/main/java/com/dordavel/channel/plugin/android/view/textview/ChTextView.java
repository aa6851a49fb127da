/*
 * Text view whose text and hint are held as TextSpec values and resolved into displayed strings,
 * so translated keys can be re-resolved when the language changes. XML attributes or the setters
 * store a spec, and each store calls updateText, which writes the resolved text and hint through
 * the superclass. While attached to a window it keeps a language binding whose callback runs
 * updateText; the binding is released on detach. Colors can also be given as ColorSpec values
 * resolved through the themed-view helpers.
 */
package com.dordavel.channel.plugin.android.view.textview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.selector.SettingsSelector;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.model.text.TextSpec;
import io.channel.plugin.android.view.base.ChannelThemedView;

public class ChTextView extends AppCompatTextView implements ChannelThemedView {

    @Nullable
    private Binder binder;

    /**
     * Kept from construction so updateText can resolve specs against the same context.
     */
    @Nullable
    private Context context;

    /**
     * Null means updateText leaves the current text untouched rather than clearing it.
     */
    @Nullable
    private TextSpec textSpec;

    @Nullable
    private TextSpec hintTextSpec;

    public ChTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ChTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * With no attributes, only the context is stored: no text, hint, themed colors or background
     * override are read.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        if (attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChTextView);
        try {
            String text = a.getString(R.styleable.ChTextView_ch_tv_text);
            if (text != null) {
                setTextSpec(new TextSpec.Plain(text));
            }
            // Read after the plain text, so when both ch_tv_text and ch_tv_textKey are set the
            // translated key replaces the plain text.
            String textKey = a.getString(R.styleable.ChTextView_ch_tv_textKey);
            if (textKey != null) {
                setTextSpec(new TextSpec.Translate(textKey));
            }
            String hintKey = a.getString(R.styleable.ChTextView_ch_tv_hintKey);
            if (hintKey != null) {
                setHintTextSpec(new TextSpec.Translate(hintKey));
            }
        } finally {
            a.recycle();
        }

        // Themed color lists are applied only when the helper returns one; otherwise the
        // superclass's colors stay as inflated.
        ColorStateList textColor = getThemedStateColorList(this, attrs, android.R.attr.textColor);
        if (textColor != null) {
            setTextColor(textColor);
        }

        ColorStateList hintTextColor = getThemedStateColorList(this, attrs, android.R.attr.textColorHint);
        if (hintTextColor != null) {
            setHintTextColor(hintTextColor);
        }

        overrideBackground(this, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // Skipped in the layout editor; the callback re-resolves both specs with the current
            // language, and the returned binder is kept for release on detach.
            binder = SettingsSelector.bindLanguage(language -> {
                updateText();
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Released before super so the language callback is dropped while the view is still
        // detaching.
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * These String and Spanned overloads store a plain spec instead of setting text directly, so
     * later language updates keep the same text.
     */
    public void setText(@Nullable String text) {
        setTextSpec(new TextSpec.Plain(text));
    }

    public void setText(@Nullable Spanned text) {
        setTextSpec(new TextSpec.Plain(text));
    }

    public void setTextKey(@NonNull String key) {
        setTextSpec(new TextSpec.Translate(key));
    }

    public void setTextSpec(@Nullable TextSpec textSpec) {
        this.textSpec = textSpec;
        updateText();
    }

    public void setHintTextSpec(@Nullable TextSpec hintTextSpec) {
        this.hintTextSpec = hintTextSpec;
        updateText();
    }

    /**
     * Writes through super so the spec-storing overloads here are not re-entered; a null hint spec
     * leaves the existing hint as is.
     */
    private void updateText() {
        if (textSpec != null) {
            super.setText(textSpec.getText(context));
        }
        if (hintTextSpec != null) {
            super.setHint(hintTextSpec.getText(context));
        }
    }

    /**
     * Resolves the ColorSpec against this view's theme before applying it as an int color.
     */
    public final void setTextColor(@NonNull ColorSpec colorSpec) {
        super.setTextColor(getThemedColor(this, colorSpec));
    }

    public final void setLinkTextColor(@NonNull ColorSpec colorSpec) {
        super.setLinkTextColor(getThemedColor(this, colorSpec));
    }

    public final void setHintTextColor(@NonNull ColorSpec colorSpec) {
        super.setHintTextColor(getThemedColor(this, colorSpec));
    }

    /**
     * Raw-int color setters are kept final and deprecated; they bypass ColorSpec theming.
     */
    @Deprecated
    @Override
    public final void setTextColor(@ColorInt int color) {
        super.setTextColor(color);
    }

    @Deprecated
    @Override
    public final void setBackgroundColor(@ColorInt int color) {
        super.setBackgroundColor(color);
    }
}
