/*
 * Binds GroupDialog's four text-view fields and its follow, dismiss and feed handlers to views
 * found under a root view, using Butter Knife's helpers. btn_follow serves both as the
 * mFollowButton field and as a click source for selectFollow. Each clickable view is kept in a
 * field so that unbind can remove its debounced listener; unbind nulls the dialog's fields and
 * throws if it is called twice.
 */
package com.fenlarix.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class GroupDialog_ViewBinding implements Unbinder {
  private GroupDialog target;

  private View view2131296331;

  private View view2131296322;

  private View view2131296329;

  @UiThread
  public GroupDialog_ViewBinding(GroupDialog target) {
    // Without an explicit root, the window's decor view is searched, so this must run after the
    // dialog's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDialog_ViewBinding(final GroupDialog target, View source) {
    this.target = target;

    View view;
    target.mDetailText = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'mDetailText'", TextView.class);
    // findRequiredView throws with this description if the layout lacks the id, so every id used
    // here must exist in the layout that is searched.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mFollowButton' and method 'selectFollow'");
    target.mFollowButton = Utils.castView(view, R.id.btn_follow, "field 'mFollowButton'", TextView.class);
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFollow();
      }
    });
    target.mFollowers = Utils.findRequiredViewAsType(source, R.id.txt_followers, "field 'mFollowers'", TextView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'selectDismiss'");
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feed, "method 'selectFeed'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFeed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw above.
    this.target = null;

    target.mDetailText = null;
    target.mFollowButton = null;
    target.mFollowers = null;
    target.mNameText = null;

    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
