/*
 * Lays out one button per app messenger contact in horizontally centered rows, fitting as many
 * fixed-width buttons per row as the width allows. Setting appMessengers rebuilds the child
 * buttons. onMeasure works out the column and row counts, spreads the children evenly over the
 * rows, and stores each child's rectangle in positions. onLayout then places each child at its
 * stored rectangle, so it depends on a measure pass having run for the current children.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view.appmessenger

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener
import com.dordavel.channel.plugin.android.model.entity.Contact
import com.dordavel.channel.plugin.android.util.ResUtils
import io.channel.plugin.android.extension.ifTrue
import kotlin.math.max

class LoungeIntegrationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ViewGroup(context, attrs, defStyleAttr) {

    private val buttonWidthSize = ResUtils.getDimen(context, R.dimen.ch_app_messenger_button_width_size)
    private val horizontalSpace = ResUtils.getDimen(context, R.dimen.ch_lounge_integration_button_horizontal_space)
    private val verticalSpace = ResUtils.getDimen(context, R.dimen.ch_lounge_integration_button_vertical_space)
    private var positions: List<Rect> = emptyList()

    /**
     * Each button takes the itemClickListener that is current when the list is set, so the
     * listener must be assigned before the list. A null list leaves the view empty.
     */
    var appMessengers: List<Contact>? = null
        set(value) {
            field = value
            removeAllViews()
            value?.map {
                IntegrationAppButton(context).apply {
                    item = it
                    setListener(itemClickListener)
                }
            }?.forEach {
                addView(it)
            }
        }

    var itemClickListener: OnIntegrationClickListener? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val widthSize = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // Counts a gap after each button, plus one extra gap to cover the last. For example, width
        // 300, button 60 and space 20 give 320 / 80 = 4 columns. max keeps at least one column
        // when the view is narrower than a button.
        val maxNumberOfCols = max(1, (widthSize + horizontalSpace) / (buttonWidthSize + horizontalSpace))
        // Rounds up: 5 children in 4 columns need 2 rows.
        val rowCount = childCount / maxNumberOfCols + (ifTrue(childCount % maxNumberOfCols > 0, 1, 0))

        val widthSpec = MeasureSpec.makeMeasureSpec(buttonWidthSize, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val childHeights: List<Int> = (0 until childCount).map {
            getChildAt(it).measure(widthSpec, heightSpec)
            getChildAt(it).measuredHeight
        }
        // Children are spread evenly over the rows; leftover items go to the first rows
        val colCnts = (1..rowCount).map {
            // With 5 children over 2 rows, 5 % 2 = 1, so row 1 gets 3 and row 2 gets 2.
            childCount / rowCount + (if (childCount % rowCount >= it) 1 else 0)
        }

        // Pairs of (row, column) in child order, so cell index equals child index.
        val cells = colCnts.flatMapIndexed { rowIdx, colCnt -> (0 until colCnt).map { Pair(rowIdx, it) } }
        // Each row is as tall as its tallest child.
        val rowHeights = cells.mapIndexed { idx, pair -> Pair(pair.first, childHeights[idx]) }
            .groupBy { it.first }
            .map { Pair(it.key, it.value.maxOf { it.second }) }
            .sortedBy { it.first }
            .map { it.second }

        // centerOffset splits the row's unused width evenly on both sides. For example, 3 buttons
        // of 60 with gaps of 20 in width 300 give (300 - 180 - 40) / 2 = 40.
        positions = cells.mapIndexed { idx, (rowIdx, colIdx) ->
            val centerOffset = (widthSize - buttonWidthSize * colCnts[rowIdx] - horizontalSpace * (colCnts[rowIdx] -1)) / 2
            val left = centerOffset + (buttonWidthSize + horizontalSpace) * colIdx + paddingLeft
            // A row's top is the sum of all earlier row heights plus one vertical gap per earlier
            // row.
            val top = verticalSpace * rowIdx + rowHeights.take(rowIdx).sum() + paddingTop
            Rect(left, top, left + buttonWidthSize, top + childHeights[idx])
        }

        // Keeps the full offered width and fits the height to the rows and the gaps between them.
        setMeasuredDimension(
            widthSize + paddingLeft + paddingRight,
            rowHeights.sum() + (rowCount - 1) * verticalSpace + paddingTop + paddingBottom
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        (0 until childCount).takeIf { childCount > 0 }?.forEach { idx ->
            positions[idx].let { getChildAt(idx).layout(it.left, it.top, it.right, it.bottom) }
        }
    }
}
