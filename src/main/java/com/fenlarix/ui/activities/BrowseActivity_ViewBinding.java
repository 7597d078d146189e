/*
 * Binds BrowseActivity's progress and recycler views by id from a source view, which defaults to
 * the window's decor view, and unbind clears them again. Each lookup goes through
 * findRequiredViewAsType, which throws when a view is missing or has the wrong type.
 */
package com.fenlarix.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.R;
import com.fenlarix.ui.views.ProgressView;

public class BrowseActivity_ViewBinding implements Unbinder {
    private BrowseActivity target;

    @UiThread
    public BrowseActivity_ViewBinding(BrowseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrowseActivity_ViewBinding(BrowseActivity target, View source) {
        this.target = target;

        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'mProgressView'", ProgressView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowseActivity target = this.target;
        // A second unbind throws, because target was set to null on the first call before the
        // fields were cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressView = null;
        target.mRecyclerView = null;
    }
}
