/*
 * Connects CodeDialog's code field and syntax spinner to views found under a source view. It
 * routes the done, clear and dismiss buttons to selectAdd, selectClear and selectDismiss through
 * debouncing listeners. The one-argument constructor uses the window's decor view. unbind nulls
 * the fields, detaches all three listeners, and throws if called again.
 */
package com.fenlarix.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class CodeDialog_ViewBinding implements Unbinder {
  private CodeDialog target;

  /**
   * The three button views are kept only so unbind can remove their listeners.
   */
  private View doneView;
  private View clearView;
  private View dismissView;

  @UiThread
  public CodeDialog_ViewBinding(CodeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeDialog_ViewBinding(final CodeDialog target, View source) {
    this.target = target;

    target.mCodeText = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'mCodeText'", TextView.class);
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.btn_type, "field 'mTypeSpinner'", Spinner.class);
    // The done button is bound to selectAdd, which may itself fall through to the clear path.
    doneView = Utils.findRequiredView(source, R.id.btn_done, "method 'selectAdd'");
    doneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAdd();
      }
    });
    clearView = Utils.findRequiredView(source, R.id.btn_clear, "method 'selectClear'");
    clearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClear();
      }
    });
    dismissView = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'selectDismiss'");
    dismissView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDismiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeDialog target = this.target;
    // A second unbind fails here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeText = null;
    target.mTypeSpinner = null;

    doneView.setOnClickListener(null);
    doneView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
