/*
 * Shows a round profile avatar: a grey oval background, a centered uppercase initial, and above it
 * an image view that GlideManager fills with the avatar URL cropped to a circle. set() refreshes
 * both from a profile. onMeasure makes any dimension the parent doesn't fix exactly 32dp.
 */
package com.dordavel.channel.plugin.android.view.layout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.manager.GlideManager;
import com.dordavel.channel.plugin.android.util.Utils;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.model.entity.ProfileEntity;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;

public class AvatarLayout extends ChFrameLayout {

    private static final float DEFAULT_SIZE_DP = 32f;

    private final ChTextView textInitial;
    private final ChImageView imageAvatar;

    public AvatarLayout(@NonNull Context context) {
        this(context, null);
    }

    public AvatarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // The oval fills the view's bounds, so it reads as a circle only when the view is square,
        // as onMeasure makes it by default.
        circle.setColor(getThemedColor(this, new ColorSpec.Semantic(R.color.ch_bg_black_lighter)));
        setBackground(circle);

        // the initial of the name shows until (or unless) the avatar image covers it
        textInitial = new ChTextView(context);
        textInitial.setGravity(Gravity.CENTER);
        textInitial.setTextColor(new ColorSpec.Semantic(R.color.ch_txt_black_dark));
        addView(textInitial, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        imageAvatar = new ChImageView(context);
        imageAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageAvatar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A null profile, name or URL counts as empty, clearing the initial or the image.
     */
    public void set(@Nullable ProfileEntity profile) {
        String name = profile != null ? profile.getName() : null;
        String avatarUrl = profile != null ? profile.getAvatarUrl() : null;

        // Takes the first character after trimming, uppercased in the default locale: " xy " gives
        // "X", and a blank name gives no text.
        textInitial.setText(name == null || name.trim().isEmpty() ? "" : name.trim().substring(0, 1).toUpperCase());

        if (avatarUrl == null || avatarUrl.isEmpty()) {
            // Clearing cancels a pending load and drops an image from an earlier set() call, so
            // the initial shows through again.
            GlideManager.with(getContext()).clear(imageAvatar);
        } else {
            GlideManager.with(getContext()).load(avatarUrl).circleCrop().into(imageAvatar);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A width or height not given EXACTLY, whether AT_MOST or UNSPECIFIED, becomes exactly
        // 32dp, even under a smaller AT_MOST bound; an exact size from the parent is kept.
        int defaultSize = (int) Utils.dpToPx(getContext(), DEFAULT_SIZE_DP);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(defaultSize, MeasureSpec.EXACTLY);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(defaultSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
