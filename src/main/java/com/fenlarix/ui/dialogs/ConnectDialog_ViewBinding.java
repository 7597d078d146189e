/*
 * Connects ConnectDialog's code image, progress view and connect button to views found under a
 * source view. It routes the connect and dismiss buttons to selectConnect and selectDismiss
 * through debouncing listeners. The one-argument constructor uses the window's decor view. unbind
 * nulls the three fields, detaches both listeners, and throws if called again.
 */
package com.fenlarix.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;
import com.fenlarix.ui.views.ProgressView;

public class ConnectDialog_ViewBinding implements Unbinder {
  private ConnectDialog target;

  /**
   * Listener-bearing views are kept so unbind can detach their listeners.
   */
  private View connectView;
  private View dismissView;

  @UiThread
  public ConnectDialog_ViewBinding(ConnectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectDialog_ViewBinding(final ConnectDialog target, View source) {
    this.target = target;

    target.mCodeImage = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'mCodeImage'", ImageView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'mProgressView'", ProgressView.class);
    // One lookup serves both the mConnectButton field and its click handler.
    View view = Utils.findRequiredView(source, R.id.btn_connect, "field 'mConnectButton' and method 'selectConnect'");
    target.mConnectButton = Utils.castView(view, R.id.btn_connect, "field 'mConnectButton'", TextView.class);
    connectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectConnect();
      }
    });
    dismissView = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'selectDismiss'");
    dismissView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDismiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectDialog target = this.target;
    // A null target means unbind already ran, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeImage = null;
    target.mProgressView = null;
    target.mConnectButton = null;

    connectView.setOnClickListener(null);
    connectView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
