/*
 * Two-column grid layout manager that refuses scrolling in both directions, so the list never
 * scrolls its items through it.
 */
package com.fenlarix.ui.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class FixedGrid extends GridLayoutManager {
    public FixedGrid(Context context) {
        super(context, 2);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
