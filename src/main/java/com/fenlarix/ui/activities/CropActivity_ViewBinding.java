/*
 * Binds CropActivity's crop view from the layout and sends taps on the action button to
 * selectCrop; unbind clears both. Lookups fail when a view is missing or has the wrong type, and
 * unbind throws if called twice.
 */
package com.fenlarix.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  /**
   * The action button is held only here, not in a field of the activity, so unbind can remove its
   * listener.
   */
  private View view7f090037;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropActivity_ViewBinding(final CropActivity target, View source) {
    this.target = target;

    View view;
    target.mCropView = Utils.findRequiredViewAsType(source, R.id.img_crop, "field 'mCropView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_action, "method 'selectCrop'");
    view7f090037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCrop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    // Nulling target first is what marks the binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCropView = null;

    view7f090037.setOnClickListener(null);
    view7f090037 = null;
  }
}
