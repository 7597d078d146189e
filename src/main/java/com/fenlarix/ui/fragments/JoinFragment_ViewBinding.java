/*
 * Wires JoinFragment's join and log-in buttons to selectJoin and selectLogin through click
 * listeners, and resolves the white colour into mWhiteColor. unbind detaches both listeners and
 * throws if called a second time.
 */
package com.fenlarix.ui.fragments;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class JoinFragment_ViewBinding implements Unbinder {
  private JoinFragment target;

  /**
   * Both buttons are kept so unbind can clear their click listeners.
   */
  private View joinView;

  private View loginView;

  @UiThread
  public JoinFragment_ViewBinding(final JoinFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_join, "method 'selectJoin'");
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectJoin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'selectLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLogin();
      }
    });
    Context context = source.getContext();
    // The colour is resolved once against the layout's context; unbind leaves mWhiteColor as it
    // is.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled after this check, so a repeated unbind throws instead of clearing listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    joinView.setOnClickListener(null);
    joinView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
