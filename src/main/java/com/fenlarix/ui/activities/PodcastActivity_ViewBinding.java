/*
 * Wires two buttons in a PodcastActivity's view tree to its selectOnTheAir and selectOffTheAir
 * methods. It keeps each button in a field so that unbind can later detach its listener and drop
 * the references to the activity and views.
 */
package com.fenlarix.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class PodcastActivity_ViewBinding implements Unbinder {
  private PodcastActivity target;

  private View view2131296346;

  private View view2131296345;

  @UiThread
  public PodcastActivity_ViewBinding(PodcastActivity target) {
    // With no source view given, the buttons are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PodcastActivity_ViewBinding(final PodcastActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent under source, and the string describes the
    // binding for that error.
    view = Utils.findRequiredView(source, R.id.btn_on_the_air, "method 'selectOnTheAir'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOnTheAir();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_off_the_air, "method 'selectOffTheAir'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOffTheAir();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
