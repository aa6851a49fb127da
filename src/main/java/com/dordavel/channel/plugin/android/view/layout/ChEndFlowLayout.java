/*
 * Flows visible children left to right into rows, starting a new row when the next child plus the
 * 6dp gap would pass the inner width. Each row is pushed against the right padding edge. onMeasure
 * sizes the view from the widest row and the summed row heights plus gaps, and onLayout repeats
 * the wrapping from measured widths. GONE children take no space in either pass.
 */
package com.dordavel.channel.plugin.android.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

// lays its children out in rows that wrap, each row aligned to the end
public class ChEndFlowLayout extends ViewGroup {

    private final int spacing;

    public ChEndFlowLayout(@NonNull Context context) {
        this(context, null);
    }

    public ChEndFlowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChEndFlowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = (int) Utils.dpToPx(context, 6f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Under an UNSPECIFIED width there is no limit, so measuring never wraps.
        boolean bounded = widthMode != MeasureSpec.UNSPECIFIED;

        int rowWidth = 0;
        int rowHeight = 0;
        int contentWidth = 0;
        int contentHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // An empty row never wraps, so a child wider than the limit gets a row to itself.
            // Example: with a limit of 100 and widths 40, 40, 30, 40+6+40=86 fits but 86+6+30=122
            // doesn't, giving rows 86 and 30 wide.
            if (rowWidth > 0 && bounded && rowWidth + spacing + childWidth > maxWidth) {
                contentWidth = Math.max(contentWidth, rowWidth);
                contentHeight += rowHeight + spacing;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? spacing : 0) + childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
        }
        contentWidth = Math.max(contentWidth, rowWidth);
        contentHeight += rowHeight;

        // resolveSize caps the content size at an AT_MOST limit and gives way to an EXACTLY size.
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        // Each row starts at this edge minus its width; for example, with width 200 and right
        // padding 10, a row 86 wide starts at x 104.
        int end = r - l - getPaddingRight();
        int top = getPaddingTop();

        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        int rowHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            // Wraps against the laid-out width, which may differ from the width used while
            // measuring.
            if (!row.isEmpty() && rowWidth + spacing + childWidth > maxWidth) {
                layoutRow(row, end - rowWidth, top);
                top += rowHeight + spacing;
                row.clear();
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (row.isEmpty() ? 0 : spacing) + childWidth;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            row.add(child);
        }
        // Places the last row; with no visible children the list is empty and nothing is placed.
        layoutRow(row, end - rowWidth, top);
    }

    private void layoutRow(List<View> row, int start, int top) {
        int left = start;
        for (View child : row) {
            // Each child sits at the row's top, so shorter children are top-aligned.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth() + spacing;
        }
    }
}
