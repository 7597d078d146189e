package com.fenlarix.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

/**
 * Binds GdrpFragment's consent box, its error text and the two page buttons, and removes the listeners in unbind.
 */
public class GdrpFragment_ViewBinding implements Unbinder {
  private GdrpFragment target;

  private View termsCheckView;
  private View privacyView;
  private View termsView;

  @UiThread
  public GdrpFragment_ViewBinding(final GdrpFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.chk_terms, "field 'mTermsCheck' and method 'checkTerms'");
    target.mTermsCheck = Utils.castView(view, R.id.chk_terms, "field 'mTermsCheck'", CheckBox.class);
    termsCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkTerms(p1);
      }
    });
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.txt_terms_error, "field 'mErrorText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_privacy, "method 'selectPrivacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_terms, "method 'selectTerms'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTerms();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GdrpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTermsCheck = null;
    target.mErrorText = null;

    ((CompoundButton) termsCheckView).setOnCheckedChangeListener(null);
    termsCheckView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    termsView.setOnClickListener(null);
    termsView = null;
  }
}
