/*
 * Fills the progress and list fields of a ToolActivity from their ids under a root view, and nulls
 * them in unbind; the binding keeps the activity only until that first unbind.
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

/**
 * Binds and clears the two views used by ToolActivity.
 */
public class ToolActivity_ViewBinding implements Unbinder {
    private ToolActivity target;

    @UiThread
    public ToolActivity_ViewBinding(ToolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToolActivity_ViewBinding(ToolActivity target, View source) {
        this.target = target;

        // Each lookup requires the id to exist with the given view type; the quoted text names the
        // field when it does not.
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'mProgressView'", ProgressView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressView = null;
        target.mRecyclerView = null;
    }
}
