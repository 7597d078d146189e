/*
 * Binds SuggestCardHolder's one field, the LinearLayout whose children become the group rows, and
 * throws if the id is absent; unbind clears it and throws when called a second time.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenlarix.R;

public class SuggestCardHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private SuggestCardHolder target;

  @UiThread
  public SuggestCardHolder_ViewBinding(SuggestCardHolder target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'mContentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SuggestCardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;

    super.unbind();
  }
}
