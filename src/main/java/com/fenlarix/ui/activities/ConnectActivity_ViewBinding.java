/*
 * Wires ConnectActivity's camera view and action button from the layout, routes taps on the button
 * to selectAction, and undoes all of it in unbind. Each lookup fails if the view is missing or has
 * another type. unbind may run only once, because a second call throws.
 */
package com.fenlarix.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

import io.fotoapparat.view.CameraView;

public class ConnectActivity_ViewBinding implements Unbinder {
  private ConnectActivity target;

  /**
   * Holds the button so unbind can take the click listener off that same view.
   */
  private View view7f090037;

  @UiThread
  public ConnectActivity_ViewBinding(ConnectActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectActivity_ViewBinding(final ConnectActivity target, View source) {
    this.target = target;

    View view;
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'mCameraView'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'mActionButton' and method 'selectAction'");
    target.mActionButton = Utils.castView(view, R.id.btn_action, "field 'mActionButton'", FloatingActionButton.class);
    view7f090037 = view;
    // A debouncing listener, so rapid repeated taps do not each trigger selectAction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraView = null;
    target.mActionButton = null;

    view7f090037.setOnClickListener(null);
    view7f090037 = null;
  }
}
