/*
 * Binds a BaseFeedFragment's bell icon and pill view from its root view and routes bell taps to
 * selectBell. unbind clears both fields, removes the listener and may run only once.
 */
package com.fenlarix.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class BaseFeedFragment_ViewBinding implements Unbinder {

  /**** BINDING FIELDS ****/
  private BaseFeedFragment target;

  /**** BINDING LISTENERS ****/
  private View bellView;

  /**** BINDING CONSTRUCTOR ****/
  @UiThread
  public BaseFeedFragment_ViewBinding(@NonNull BaseFeedFragment target, @NonNull View view) {
    this.target = target;

    // find views
    View bellButton = Utils.findRequiredView(view, R.id.btn_bell, "field 'mBellIcon' and method 'selectBell'");
    target.mBellIcon = Utils.castView(bellButton, R.id.btn_bell, "field 'mBellIcon'", ImageView.class);
    bellView = bellButton;
    target.mPillView = Utils.findRequiredView(view, R.id.btn_pill, "field 'mPillView'");

    // bind listeners
    bellButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectBell();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    BaseFeedFragment target = this.target;
    // A null target means bindings were already cleared, so repeating unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // clear fields
    target.mBellIcon = null;
    target.mPillView = null;

    // unbind listeners
    bellView.setOnClickListener(null);
    bellView = null;
  }
}
