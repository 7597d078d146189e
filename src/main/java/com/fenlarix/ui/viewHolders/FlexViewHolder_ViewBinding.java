/*
 * Binds FlexViewHolder's tag text view and sends taps on it to selectTag, and unbind clears both.
 * There is no base binding here, so the class implements Unbinder itself. The target field doubles
 * as the bound flag.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class FlexViewHolder_ViewBinding implements Unbinder {
  private FlexViewHolder target;

  private View tagView;

  @UiThread
  public FlexViewHolder_ViewBinding(final FlexViewHolder target, View source) {
    this.target = target;

    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a TextView.
    View view = Utils.findRequiredView(source, R.id.txt_tag, "field 'mTagText' and method 'selectTag'");
    target.mTagText = Utils.castView(view, R.id.txt_tag, "field 'mTagText'", TextView.class);
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTag();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlexViewHolder target = this.target;
    // Throws if unbind runs twice, because the line below nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagText = null;

    // Detaching the listener ends the view's reference to the holder.
    tagView.setOnClickListener(null);
    tagView = null;
  }
}
