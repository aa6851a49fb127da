/*
 * View helpers: a snapshot of a group's children, a bold toggle that keeps the typeface family,
 * and two ways to add system-bar sizes to top or bottom padding.
 */
package io.channel.plugin.android.extension

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnAttach

val ViewGroup.children: List<View>
    get() = (0 until childCount).map { getChildAt(it) }

fun TextView.setBold(bold: Boolean) {
    typeface = Typeface.create(typeface, if (bold) Typeface.BOLD else Typeface.NORMAL)
}

// Pads the view by the system bars with the insets dispatched to it
fun View.applyWindowSystemBarPadding(top: Boolean, bottom: Boolean) {
    // Padding read here stays the base, so each inset dispatch replaces the added amount instead
    // of stacking it.
    val initialTop = paddingTop
    val initialBottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            view.paddingLeft,
            initialTop + if (top) insets.top else 0,
            view.paddingRight,
            initialBottom + if (bottom) insets.bottom else 0,
        )
        // Insets are returned unconsumed, so children still receive them.
        windowInsets
    }
    ViewCompat.requestApplyInsets(this)
}

// Pads the view by the system bars of its root window, for views that don't receive dispatched insets
fun View.applyRootWindowSystemBarPadding(top: Boolean = false, bottom: Boolean = false) {
    val initialTop = paddingTop
    val initialBottom = paddingBottom
    // Runs once on attach with the insets of that moment; with none available the padding stays as
    // is, and later changes aren't followed.
    doOnAttach { view ->
        val insets = ViewCompat.getRootWindowInsets(view)
            ?.getInsets(WindowInsetsCompat.Type.systemBars())
            ?: return@doOnAttach
        view.setPadding(
            view.paddingLeft,
            initialTop + if (top) insets.top else 0,
            view.paddingRight,
            initialBottom + if (bottom) insets.bottom else 0,
        )
    }
}
