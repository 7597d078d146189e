/*
 * Links a BaseHybrid activity to its views and colours: the constructor finds each required view
 * in the source view, stores it in the activity's fields, sends toolbar clicks to selectToolbar
 * and resolves both colours. unbind clears those fields and the click listener, and a second
 * unbind throws.
 */
package com.fenlarix.ui.hybrids;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class BaseHybrid_ViewBinding implements Unbinder {
  private BaseHybrid target;

  private View toolbarView;

  @UiThread
  public BaseHybrid_ViewBinding(BaseHybrid target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseHybrid_ViewBinding(final BaseHybrid target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
    View view;
    // One lookup of the toolbar gives both the mToolbar field and the click target; the view is
    // kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.view_toolbar, "field 'mToolbar' and method 'selectToolbar'");
    target.mToolbar = Utils.castView(view, R.id.view_toolbar, "field 'mToolbar'", Toolbar.class);
    toolbarView = view;
    // The debouncing listener drops rapid repeat taps before they reach selectToolbar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectToolbar();
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'mRootView'", ViewGroup.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'mWebView'", WebView.class);

    // Colours come from the source view's context, so they follow that context's theme.
    Context context = source.getContext();
    target.mOrangeColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.mGreyColor = ContextCompat.getColor(context, R.color.greyChrome);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHybrid target = this.target;
    // target is set to null before the fields are cleared, which makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mRefreshView = null;
    target.mToolbar = null;
    target.mRootView = null;
    target.mWebView = null;

    toolbarView.setOnClickListener(null);
    toolbarView = null;
  }
}
