/*
 * Wraps an item view and adds no fields, bindings or behaviour to BaseViewHolder.
 */
package com.fenlarix.ui.viewHolders;

import android.view.View;

public class EmptySearchHolder extends BaseViewHolder {
  public EmptySearchHolder(View itemView) {
    super(itemView);
  }
}
