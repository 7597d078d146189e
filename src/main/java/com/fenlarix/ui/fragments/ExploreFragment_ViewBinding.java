/*
 * Binds ExploreFragment's recycler view and white colour from its root view and sends
 * search-button taps to selectSearch. unbind clears the recycler field and the listener and may
 * run only once.
 */
package com.fenlarix.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class ExploreFragment_ViewBinding implements Unbinder {

  /**** BINDING FIELDS ****/
  private ExploreFragment target;

  /**** BINDING LISTENERS ****/
  private View searchView;

  /**** BINDING CONSTRUCTOR ****/
  @UiThread
  public ExploreFragment_ViewBinding(@NonNull ExploreFragment target, @NonNull View view) {
    this.target = target;

    // find views
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.view_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The search button is kept only so unbind can remove its listener; the fragment has no field
    // for it.
    View searchButton = Utils.findRequiredView(view, R.id.btn_search, "method 'selectSearch'");
    searchView = searchButton;
    // The colour is resolved from the view's context at bind time. As a plain int it is not
    // cleared by unbind.
    target.mWhiteColor = ContextCompat.getColor(view.getContext(), R.color.white);

    // bind listeners
    searchButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectSearch();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ExploreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // clear fields
    target.mRecyclerView = null;

    // unbind listeners
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
