/*
 * Builds a small alert dialog in code: a rounded white card with an optional bold title, an
 * optional description and a column of full-width buttons. Setters only record content and flags
 * and return the builder for chaining. show() then creates a fresh Dialog and lays out the card
 * from that state. Every button dismisses the dialog before running its own action.
 */
package com.dordavel.channel.plugin.android.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.enumerate.ButtonType
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.util.Utils
import com.dordavel.channel.plugin.android.view.layout.ChBorderLayout
import com.dordavel.channel.plugin.android.view.textview.ChTextView
import io.channel.plugin.android.model.color.ColorSpec

internal class ChannelDialog(private val context: Context) {

    /**
     * One button's label, colors and extra tap action.
     */
    private class ButtonItem(
        val text: String,
        val containerColor: ColorSpec,
        val textColor: ColorSpec,
        val onClick: () -> Unit,
    )

    private var title: String? = null
    private var description: String? = null
    private val buttons = mutableListOf<ButtonItem>()
    /**
     * Both flags start true, so the dialog closes on back press and on outside taps unless told
     * otherwise.
     */
    private var cancelable = true
    private var canceledOnTouchOutside = true

    fun setTitle(title: String): ChannelDialog {
        this.title = title
        return this
    }

    fun setDescription(description: String): ChannelDialog {
        this.description = description
        return this
    }

    /**
     * Only CANCEL adds a button: grey, with the localized cancel label and an empty action, so a
     * tap just dismisses. Any other type changes nothing.
     */
    fun addButton(type: ButtonType): ChannelDialog {
        if (type == ButtonType.CANCEL) {
            addButton(
                ResUtils.getString(context, "ch.common.cancel"),
                ColorSpec.Semantic(R.color.ch_bg_black_lighter),
                ColorSpec.Semantic(R.color.ch_txt_black_darkest),
            ) {}
        }
        return this
    }

    fun addButton(
        text: String,
        containerColor: ColorSpec,
        textColor: ColorSpec,
        onClick: () -> Unit,
    ): ChannelDialog {
        buttons.add(ButtonItem(text, containerColor, textColor, onClick))
        return this
    }

    fun allowBackpress(allow: Boolean): ChannelDialog {
        cancelable = allow
        return this
    }

    fun setCanceledOnTouchOut(cancel: Boolean): ChannelDialog {
        canceledOnTouchOutside = cancel
        return this
    }

    /**
     * Builds a new Dialog from the current state on each call, so two calls show two dialogs.
     */
    fun show() {
        val dialog = Dialog(context)
        dialog.setContentView(createContentView(dialog))
        // Clears the window's default background so only the rounded card shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(cancelable)
        // With allowBackpress(false) an outside tap never closes the dialog, whatever
        // setCanceledOnTouchOut was given.
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside)
        dialog.show()
    }

    /**
     * Sizes are in dp: 20 padding, 16 corner radius, at least 280 wide. The description sits 8
     * below the title, and each 44-tall button sits 12 below the view above it.
     */
    private fun createContentView(dialog: Dialog): LinearLayout {
        val padding = dp(20f)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                cornerRadius = dp(16f).toFloat()
                setColor(ResUtils.getColor(context, R.color.ch_bg_white_high))
            }
            minimumWidth = dp(280f)

            // A missing title or description adds no view; the first button still keeps its 12dp
            // top margin.
            title?.let {
                addView(createText(it, 18f, true, R.color.ch_txt_black_darkest))
            }
            description?.let {
                addView(
                    createText(it, 15f, false, R.color.ch_txt_black_darker),
                    LinearLayout.LayoutParams(MATCH, WRAP).apply { topMargin = dp(8f) }
                )
            }
            buttons.forEach { item ->
                addView(
                    createButton(item, dialog),
                    LinearLayout.LayoutParams(MATCH, dp(44f)).apply { topMargin = dp(12f) }
                )
            }
        }
    }

    private fun createText(text: String, sizeSp: Float, bold: Boolean, colorResId: Int): ChTextView {
        return ChTextView(context).apply {
            setText(text)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
            if (bold) typeface = Typeface.DEFAULT_BOLD
            setTextColor(ColorSpec.Semantic(colorResId))
        }
    }

    private fun createButton(item: ButtonItem, dialog: Dialog): ChBorderLayout {
        return ChBorderLayout(context).apply {
            setBackColor(item.containerColor)
            setBorderColor(ColorSpec.TRANSPARENT)
            addView(
                ChTextView(context).apply {
                    setText(item.text)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    typeface = Typeface.DEFAULT_BOLD
                    gravity = Gravity.CENTER
                    setTextColor(item.textColor)
                },
                ViewGroup.LayoutParams(MATCH, MATCH)
            )
            // Every button closes the dialog on tap, including one added with an empty action.
            setOnClickListener {
                dialog.dismiss()
                item.onClick()
            }
        }
    }

    /**
     * Truncates the converted pixel value toward zero, so 52.5 becomes 52.
     */
    private fun dp(value: Float): Int = Utils.dpToPx(context, value).toInt()

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
