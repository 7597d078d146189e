// Stand-in for Google's FlexboxLayoutManager (com.google.android:flexbox; the versions on Maven Central
// need androidx RecyclerView): lays the items out left to right, wrapping to a new row when one is full.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library's manager, this one never scrolls: canScrollVertically and
 * canScrollHorizontally keep RecyclerView.LayoutManager's false.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    public FlexboxLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The list wraps its content, so RecyclerView measures it from the laid out children.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * Every item is laid out (chip lists are short and the list does not scroll); an item that
     * does not fit in the rest of the row starts the next one, whose top is below the tallest item
     * of the row before.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);

        final int left = getPaddingLeft();
        final int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;

        for (int i = 0; i < state.getItemCount(); i++) {
            final View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            final int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;

            // A right edge of 0 or less means the width is not known yet; then nothing wraps.
            if (x > left && right > left && x + width > right) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }

            layoutDecoratedWithMargins(child, x, y, x + width, y + height);
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
    }
}
