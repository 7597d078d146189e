/*
 * Binds ProgressViewHolder's single ProgressView field to the row and clears it again on unbind,
 * with no click handling.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.fenlarix.R;
import com.fenlarix.ui.views.ProgressView;

public class ProgressViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private ProgressViewHolder target;

  @UiThread
  public ProgressViewHolder_ViewBinding(ProgressViewHolder target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'mProgressView'", ProgressView.class);
  }

  @Override
  public void unbind() {
    ProgressViewHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;

    // Subclass fields are cleared before the base binding is released.
    super.unbind();
  }
}
