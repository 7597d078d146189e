/*
 * Grid layout manager with three columns in portrait and five otherwise, chosen once at
 * construction.
 */
package com.fenlarix.ui.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.fenlarix.utils.Utils;

public class DynamicGrid extends GridLayoutManager {
    public DynamicGrid(Context context) {
        super(context, Utils.isPortrait(context) ? 3 : 5);
    }
}
