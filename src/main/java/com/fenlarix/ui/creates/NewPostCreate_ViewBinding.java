/*
 * Binds NewPostCreate's quote views from a root view after the base class's bindings, attaching
 * click listeners to the expand and quote buttons. unbind clears those fields and listeners, then
 * lets the base class clear its own.
 */
package com.fenlarix.ui.creates;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class NewPostCreate_ViewBinding extends BaseCreate_ViewBinding {
  private NewPostCreate target;

  private View view2131296326;

  private View view2131296358;

  @UiThread
  public NewPostCreate_ViewBinding(NewPostCreate target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPostCreate_ViewBinding(final NewPostCreate target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; the failure message names both.
    view = Utils.findRequiredView(source, R.id.btn_expand, "field 'mExpandButton' and method 'selectExpand'");
    target.mExpandButton = Utils.castView(view, R.id.btn_expand, "field 'mExpandButton'", TextView.class);
    // Kept so unbind can detach the listener.
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectExpand();
      }
    });
    target.mQuoteText = Utils.findRequiredViewAsType(source, R.id.txt_quote, "field 'mQuoteText'", TextView.class);
    target.mQuoteGroup = Utils.findRequiredView(source, R.id.grp_quote, "field 'mQuoteGroup'");
    // btn_quote gets only a click listener here, not a field of this class.
    view = Utils.findRequiredView(source, R.id.btn_quote, "method 'selectQuote'");
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectQuote();
      }
    });
  }

  @Override
  public void unbind() {
    NewPostCreate target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpandButton = null;
    target.mQuoteText = null;
    target.mQuoteGroup = null;

    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;

    super.unbind();
  }
}
