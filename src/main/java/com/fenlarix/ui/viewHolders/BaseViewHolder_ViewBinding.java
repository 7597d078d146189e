package com.fenlarix.ui.viewHolders;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.fenlarix.R;

/**
 * Loads the normal and selected card elevations from resources into a holder. Subclass bindings
 * chain to it with the layout's context.
 */
public class BaseViewHolder_ViewBinding implements Unbinder {
  /** @deprecated */
  @Deprecated
  @UiThread
  public BaseViewHolder_ViewBinding(BaseViewHolder target, View source) {
    this(target, source.getContext());
  }
  
  @UiThread
  public BaseViewHolder_ViewBinding(BaseViewHolder target, Context context) {
    Resources res = context.getResources();
    target.mNormalZ = res.getDimension(R.dimen.feed_z_normal);
    target.mSelectZ = res.getDimension(R.dimen.feed_z_selected);
  }

  @CallSuper
  @Override
  public void unbind() {
  }
}
