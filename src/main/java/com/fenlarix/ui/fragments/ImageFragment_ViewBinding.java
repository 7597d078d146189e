package com.fenlarix.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

/**
 * Binds ImageFragment's avatar, which is also the click target that picks an image.
 */
public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  private View userView;

  @UiThread
  public ImageFragment_ViewBinding(final ImageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_user, "field 'mAvatarImage' and method 'selectImage'");
    target.mAvatarImage = Utils.castView(view, R.id.img_user, "field 'mAvatarImage'", ImageView.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarImage = null;

    userView.setOnClickListener(null);
    userView = null;
  }
}
