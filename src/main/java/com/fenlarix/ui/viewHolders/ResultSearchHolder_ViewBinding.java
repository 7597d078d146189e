/*
 * Connects a ResultSearchHolder to its row. The title view is both the holder's mTitleText and the
 * tap target that calls selectResult through a debounced listener. unbind reverses this once.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class ResultSearchHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private ResultSearchHolder target;

  private View titleView;

  @UiThread
  public ResultSearchHolder_ViewBinding(final ResultSearchHolder target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // A single required lookup serves the field and the click. castView rejects a view that is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.txt_title, "field 'mTitleText' and method 'selectResult'");
    target.mTitleText = Utils.castView(view, R.id.txt_title, "field 'mTitleText'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectResult();
      }
    });
  }

  @Override
  public void unbind() {
    ResultSearchHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;

    // The listener is detached so a tap can no longer call into the unbound holder.
    titleView.setOnClickListener(null);
    titleView = null;

    super.unbind();
  }
}
