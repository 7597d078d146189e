/*
 * Looks up the header TextView and stores it in HeaderViewHolder; unbind nulls it and then clears
 * the parent binding.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenlarix.R;

public class HeaderViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private HeaderViewHolder target;

  @UiThread
  public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
    super(target, source.getContext());
    this.target = target;

    // Throws at construction if the layout has no txt_header TextView.
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderText = null;

    super.unbind();
  }
}
