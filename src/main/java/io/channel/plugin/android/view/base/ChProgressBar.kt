/*
 * Progress bar that, when inflated with attributes, replaces its progress drawable, progress tint
 * and background tint with versions resolved through the channel theme.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import io.channel.plugin.android.model.resource.DrawableResourceId

internal class ChProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr), ChannelThemedView {
    init {
        if (attrs != null) {
            // Only a drawable resource replaces the progress drawable. Any other kind, or null,
            // keeps the one ProgressBar loaded.
            when (val resourceId = getThemedResourceIdFrom(
                attributeSet = attrs,
                styleAttrRes = android.R.attr.progressDrawable
            )) {
                is DrawableResourceId -> {
                    progressDrawable = getThemedDrawable(resourceId.resId)
                }
                else -> Unit
            }
            // For tints, the resource id of whatever kind comes back is turned into a themed state
            // list. A missing attribute leaves the tint unchanged.
            getThemedResourceIdFrom(
                attributeSet = attrs,
                styleAttrRes = android.R.attr.progressTint
            )?.let {
                progressTintList = getThemedStateColorList(resId = it.resId)
            }
            getThemedResourceIdFrom(
                attributeSet = attrs,
                styleAttrRes = android.R.attr.progressBackgroundTint
            )?.let {
                progressBackgroundTintList = getThemedStateColorList(resId = it.resId)
            }
        }
    }
}
