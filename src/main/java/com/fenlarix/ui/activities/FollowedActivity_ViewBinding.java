/*
 * Binds FollowedActivity's recycler and refresh layout by id, failing when either view is missing
 * or of another type, and clears both in unbind. A second unbind throws, since target is nulled on
 * the first.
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

public class FollowedActivity_ViewBinding implements Unbinder {
  private FollowedActivity target;

  @UiThread
  public FollowedActivity_ViewBinding(FollowedActivity target) {
    // Uses the decor view as the search root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowedActivity_ViewBinding(FollowedActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // Looks up view_refresh, unlike the view_swipe id bound in the other list screens.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshView = null;
  }
}
