/*
 * Wraps an item view and adds no fields, bindings or behaviour to BaseViewHolder.
 */
package com.fenlarix.ui.viewHolders;

import android.view.View;

public class ErrorCardHolder extends BaseViewHolder {
  public ErrorCardHolder(View itemView) {
    super(itemView);
  }
}
