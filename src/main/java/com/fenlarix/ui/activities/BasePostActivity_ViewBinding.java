/*
 * Looks up the three views that BasePostActivity's list logic needs and stores them in its
 * package-visible fields, then clears them on unbind. Each lookup is required, so a layout without
 * one of these ids fails at bind time rather than later through a null field.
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
 * Binds the post list screen's progress view, list and swipe container.
 */
public class BasePostActivity_ViewBinding implements Unbinder {
  private BasePostActivity target;

  @UiThread
  public BasePostActivity_ViewBinding(BasePostActivity target) {
    // With no root given, the window's decor view is searched, which holds the layout set in
    // BaseActivity.setContentView, where ButterKnife.bind reaches this binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePostActivity_ViewBinding(BasePostActivity target, View source) {
    this.target = target;

    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'mProgressView'", ProgressView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.view_swipe, "field 'mRefreshView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePostActivity target = this.target;
    // A binding clears only once; after that target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.mRecyclerView = null;
    target.mRefreshView = null;
  }
}
