package com.fenlarix.ui.fragments;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;
import com.fenlarix.ui.views.ProgressView;

/**
 * Binds the header, list, refresh and progress views, the white colour and the pill click for
 * FeedFragment, on top of the bell and pill bindings of BaseFeedFragment.
 */
public class FeedFragment_ViewBinding extends BaseFeedFragment_ViewBinding {

  /**** BINDING FIELDS ****/
  private FeedFragment target;

  /**** BINDING LISTENERS ****/
  private View pillView;

  /**** BINDING CONSTRUCTOR ****/
  @UiThread
  public FeedFragment_ViewBinding(@NonNull final FeedFragment target, @NonNull View view) {
    super(target, view);
    this.target = target;

    // find views
    target.mTitleText = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'mTitleText'", TextView.class);
    target.mAppBar = Utils.findRequiredViewAsType(view, R.id.view_header, "field 'mAppBar'", AppBarLayout.class);
    target.mRefreshView = Utils.findRequiredViewAsType(view, R.id.view_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.mProgressView = Utils.findRequiredViewAsType(view, R.id.view_progress, "field 'mProgressView'", ProgressView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.view_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The pill is already bound as a field by the base binding; only its click is added here.
    pillView = Utils.findRequiredView(view, R.id.btn_pill, "method 'selectPill'");
    target.mWhiteColor = ContextCompat.getColor(view.getContext(), R.color.white);

    // bind listeners
    pillView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectPill();
      }
    });
  }

  @Override
  public void unbind() {
    FeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // clear fields
    target.mTitleText = null;
    target.mAppBar = null;
    target.mRefreshView = null;
    target.mProgressView = null;
    target.mRecyclerView = null;

    // unbind listeners
    pillView.setOnClickListener(null);
    pillView = null;

    super.unbind();
  }
}
