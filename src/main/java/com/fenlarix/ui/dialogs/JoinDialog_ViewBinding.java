/*
 * Wires JoinDialog's dismiss, join and login buttons to their handlers through debounced click
 * listeners found under a root view. The dialog has no bound fields, so binding only attaches
 * listeners and unbind only detaches them. Each button is kept in a field for that purpose.
 */
package com.fenlarix.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class JoinDialog_ViewBinding implements Unbinder {
  private JoinDialog target;

  private View view2131296322;

  private View view2131296337;

  private View view2131296342;

  @UiThread
  public JoinDialog_ViewBinding(JoinDialog target) {
    // When no root is passed, the decor view is searched, so the dialog's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinDialog_ViewBinding(final JoinDialog target, View source) {
    this.target = target;

    View view;
    // If a button is missing, findRequiredView throws with the method name in its message.
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'selectDismiss'");
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join, "method 'selectJoin'");
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectJoin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'selectLogin'");
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // With no dialog fields to clear, target is checked and nulled in place, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}
