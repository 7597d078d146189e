/*
 * Binds EditPostCreate's views from a root view after the base class's bindings, attaching click
 * listeners to the expand and quote buttons. unbind clears every field and listener it set, then
 * lets the base class clear its own.
 */
package com.fenlarix.ui.creates;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;
import com.fenlarix.ui.views.ProgressView;

public class EditPostCreate_ViewBinding extends BaseCreate_ViewBinding {
  private EditPostCreate target;

  private View view2131296326;

  private View view2131296358;

  @UiThread
  public EditPostCreate_ViewBinding(EditPostCreate target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPostCreate_ViewBinding(final EditPostCreate target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'mProgressView'", ProgressView.class);
    // One lookup serves both the field and the click listener; the failure message names both.
    view = Utils.findRequiredView(source, R.id.btn_expand, "field 'mExpandButton' and method 'selectExpand'");
    target.mExpandButton = Utils.castView(view, R.id.btn_expand, "field 'mExpandButton'", TextView.class);
    // Kept so unbind can detach the listener.
    view2131296326 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectExpand();
      }
    });
    target.mQuoteText = Utils.findRequiredViewAsType(source, R.id.txt_quote, "field 'mQuoteText'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleText'", TextView.class);
    target.mQuoteGroup = Utils.findRequiredView(source, R.id.grp_quote, "field 'mQuoteGroup'");
    // btn_quote gets only a listener here; it is found again below as the first bar button.
    view = Utils.findRequiredView(source, R.id.btn_quote, "method 'selectQuote'");
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectQuote();
      }
    });
    // The array order fixes index 0 as the quote button, which EditPostCreate relies on.
    target.mBarButtons = Utils.arrayOf(Utils.findRequiredView(source, R.id.btn_quote, "field 'mBarButtons'"), Utils.findRequiredView(source, R.id.btn_image, "field 'mBarButtons'"), Utils.findRequiredView(source, R.id.btn_link, "field 'mBarButtons'"), Utils.findRequiredView(source, R.id.btn_tag, "field 'mBarButtons'"));
  }

  @Override
  public void unbind() {
    EditPostCreate target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.mExpandButton = null;
    target.mQuoteText = null;
    target.mTitleText = null;
    target.mQuoteGroup = null;
    target.mBarButtons = null;

    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;

    super.unbind();
  }
}
