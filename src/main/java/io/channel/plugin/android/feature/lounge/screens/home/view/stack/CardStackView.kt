/*
 * Lays out cards as a stack that animates between a collapsed pile and an expanded vertical list.
 * setViews wraps each content view in a rounded card inside a frame and resets one layout record
 * per card. expand and collapse move a progress value between 0 and 1, either at once or through a
 * ValueAnimator. Each progress change updates card elevation and requests layout. onMeasure turns
 * that progress into each child's position and clipped size, and onLayout applies them. The first
 * card is drawn on top.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view.stack

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dordavel.channel.plugin.android.R
import io.channel.plugin.android.extension.children
import io.channel.plugin.android.extension.ifTrue
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.view.base.ChCardView
import io.channel.plugin.android.view.base.ChFrameLayout

class CardStackView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

  private val cardElevation: Int
  private val cardRadius: Int
  private val collapsedHorizontalMargin:Int
  private val collapsedTopMargin:Int
  private val expandedMargin: Int
  private val animationDuration: Long
  /**
   * Fallback used in onLayout for any child that has no record of its own.
   */
  private val defaultLayoutInfo = CardStackViewLayoutInfo(0, 0, 0, 0)

  /**
   * Entry i describes child i. It is sized in setViews, written in onMeasure and read in onLayout.
   */
  private var layoutInfoItems = emptyArray<CardStackViewLayoutInfo>()
  /**
   * Ranges from 0 (collapsed) to 1 (expanded). It survives setViews, so new cards take the current
   * state.
   */
  private var expandProgress = 0f
  private var animator: ValueAnimator? = null

  var expanded = false
    private set

  fun setViews(views: List<View>) {
    removeAllViews()
    layoutInfoItems = Array(views.size) { CardStackViewLayoutInfo(0, 0, 0, 0) }
    views.map(::createCardView)
      .forEach(::addView)
    // Re-applies the current progress so the new cards get their elevation and a layout pass.
    applyExpandProgress(expandProgress)
  }

  /**
   * The card must stay child 0 of the wrapper frame, because applyExpandProgress finds it there.
   */
  private fun createCardView(contentView: View): View {
    val outerView = ChCardView(context).apply {
      clipChildren = false
      clipToPadding = false
      radius = cardRadius.toFloat()
      setCardBackgroundColor(ColorSpec.TRANSPARENT)

      addView(
        contentView,
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
          // When the card is clipped shorter than its content, bottom gravity keeps the lower part
          // visible.
          gravity = Gravity.BOTTOM
        },
      )
    }

    return ChFrameLayout(context).apply {
      clipChildren = false
      clipToPadding = false
      addView(outerView)
    }
  }

  fun expand(animate: Boolean) {
    // The guard applies only to animated calls. A non-animated call always jumps to the end state.
    if (expanded && animate) return

    expanded = true

    // Cancelling first stops a running animation's updates from overwriting the new target.
    animator?.cancel()

    if (animate) {
      startAnimator(0f, 1f)
    } else {
      applyExpandProgress(1f)
    }
  }

  fun collapse(animate: Boolean) {
    if (!expanded && animate) return

    expanded = false

    animator?.cancel()

    if (animate) {
      startAnimator(1f, 0f)
    } else {
      applyExpandProgress(0f)
    }
  }

  private fun startAnimator(fromProgress: Float, toProgress: Float) {
    animator = ValueAnimator.ofFloat(fromProgress, toProgress).apply {
      duration = animationDuration
      addUpdateListener {
        val progress = it.animatedValue as Float
        applyExpandProgress(progress)
      }
      start()
    }
  }

  private fun applyExpandProgress(progress: Float) {
    expandProgress = progress
    // A single card gets no elevation. Otherwise elevation fades as the stack expands, for example
    // 8px at progress 0.25 gives 6px.
    val elevationFactor = (childCount > 1).ifTrue(1f, 0f)

    children
      .mapNotNull { it as? ViewGroup }
      .mapNotNull { it.getChildAt(0) as? ChCardView }
      .forEach {
        it.setCardElevation(cardElevation * (1 - progress) * elevationFactor)
      }
    requestLayout()
  }

  override fun onMeasure(wSpec: Int, hSpec: Int) {
    val width = MeasureSpec.getSize(wSpec)

    if (childCount == 0) return setMeasuredDimension(width, 0)

    val firstChild = getChildAt(0)
    // The first card is measured at full width and its natural height, which sets the collapsed
    // stack height.
    val firstChildHeight = firstChild.measureInMatchParent(width)

    layoutInfoItems.getOrNull(0)?.update(
      top = 0,
      left = 0,
      width = width,
      height = firstChildHeight,
    )

    children.mapIndexed { i, v -> i to v }
      .drop(1)
      .forEach { (index, view) ->

        val inset = collapsedHorizontalMargin * 2 * index
        // A collapsed card narrows by twice the margin per index. With width 300, margin 10 and
        // index 2, the card is 260 wide at progress 0 and 300 at progress 1.
        val clipWidth = (width - (1 - expandProgress) * (inset)).toInt()

        val viewHeight = view.measureInMatchParent(width)
        // A card taller than the first grows from the first card's height to its own. A shorter
        // card keeps its own height.
        val clipHeight = if (firstChildHeight < viewHeight) {
          (firstChildHeight + (viewHeight - firstChildHeight) * expandProgress).toInt()
        } else {
          viewHeight
        }

        // Offsetting by half the inset keeps the narrowed card centred.
        val parallaxLeft = (collapsedHorizontalMargin * index * (1 - expandProgress)).toInt()
        // Blends two tops. Collapsed, the card sits collapsedTopMargin per index lower, with its
        // bottom aligned to the first card's. Expanded, it sits below the earlier cards' heights
        // plus expandedMargin per gap, for example heights 100 and 120 with margin 12 give 244 for
        // index 2.
        val parallaxTop = (collapsedTopMargin * index + firstChildHeight - clipHeight)
          .times(1 - expandProgress) +
          (layoutInfoItems.take(index).sumOf { it.height } + expandedMargin * index)
            .times(expandProgress)

        // Re-measures the card at its exact clipped size so its content lays out inside the clip.
        view.measureInMatchParent(clipWidth, clipHeight)

        layoutInfoItems.getOrNull(index)?.update(
          top = parallaxTop.toInt(),
          left = parallaxLeft,
          width = clipWidth,
          height = clipHeight,
        )
      }

    // The stack's height is the lowest bottom edge among all the records.
    val height = layoutInfoItems
      .takeIf { it.isNotEmpty() }
      ?.let { infoList ->
        val first = infoList.first()
        (first.top + first.height)
          .coerceAtLeast(
            infoList.drop(1)
              .map { it.top + it.height }
              .maxOrNull()
              ?: 0
          )
      }
      ?: 0

    setMeasuredDimension(width, height)
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    // Children without a record are laid out as an empty rectangle at 0,0.
    children.forEachIndexed { i, view ->
      val layoutInfo = layoutInfoItems.getOrElse(i) { defaultLayoutInfo }
      view.layout(
        layoutInfo.left,
        layoutInfo.top,
        layoutInfo.left + layoutInfo.width,
        layoutInfo.top + layoutInfo.height,
      )
    }
  }

  // Reverse order so the first card is drawn on top
  override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
    // Drawing position 0 maps to the last child, so child 0 is drawn last and appears on top.
    return childCount - drawingPosition - 1
  }

  init {
    context.theme.obtainStyledAttributes(attrs, R.styleable.CardStackView, 0, 0).apply {
      try {
        cardElevation = getDimensionPixelSize(R.styleable.CardStackView_ch_csv_cardElevation, 0)
        cardRadius = getDimensionPixelSize(R.styleable.CardStackView_ch_csv_cardRadius, 0)
        collapsedHorizontalMargin = getDimensionPixelSize(
          R.styleable.CardStackView_ch_csv_collapsedHorizontalMargin,
          0,
        )
        collapsedTopMargin = getDimensionPixelSize(R.styleable.CardStackView_ch_csv_collapsedTopMargin, 0)
        expandedMargin = getDimensionPixelSize(R.styleable.CardStackView_ch_csv_expandedMargin, 0)
        animationDuration = getInt(R.styleable.CardStackView_ch_csv_animationDuration, 250).toLong()
      } finally {
        // The finally block recycles the TypedArray even if reading an attribute throws.
        recycle()
      }
    }

    // Without this, getChildDrawingOrder is never consulted.
    setChildrenDrawingOrderEnabled(true)
  }
}

/**
 * Measures at an exact width with unbounded height and returns the natural height.
 */
private fun View.measureInMatchParent(containerWidth: Int): Int {
  measure(
    View.MeasureSpec.makeMeasureSpec(containerWidth, View.MeasureSpec.EXACTLY),
    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
  )
  return measuredHeight
}

private fun View.measureInMatchParent(containerWidth: Int, containerHeight: Int) {
  measure(
    View.MeasureSpec.makeMeasureSpec(containerWidth, View.MeasureSpec.EXACTLY),
    View.MeasureSpec.makeMeasureSpec(containerHeight, View.MeasureSpec.EXACTLY),
  )
}
