/*
 * Fills the progress, list and refresh fields of a SubscribedActivity by looking up their ids
 * under a root view, and nulls them again in unbind. The binding holds the activity only from
 * construction until the first unbind, and a second unbind throws.
 */
package com.fenlarix.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.R;
import com.fenlarix.ui.views.ProgressView;

/**
 * Binds the progress, list and refresh views of the subscribed topics screen onto a SubscribedActivity.
 */
public class SubscribedActivity_ViewBinding implements Unbinder {

    private SubscribedActivity target;

    @UiThread
    public SubscribedActivity_ViewBinding(SubscribedActivity activity) {
        // The window's decor view is the root, so the activity's layout must already be set before
        // this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SubscribedActivity_ViewBinding(SubscribedActivity target, View source) {
        this.target = target;

        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'mProgressView'", ProgressView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribedActivity target = this.target;
        // A repeated call finds the target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressView = null;
        target.mRecyclerView = null;
        target.mRefreshView = null;
    }
}
