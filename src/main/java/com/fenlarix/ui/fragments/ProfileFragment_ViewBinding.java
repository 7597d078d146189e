/*
 * Fills the view fields, the color and three click handlers of a ProfileFragment from its inflated
 * layout. The img_user view serves as both the mAvatarImage field and the trigger for selectUser.
 * The button and avatar handlers are debouncing click listeners that forward to selectUser,
 * selectConnect and selectSetting. unbind nulls the fragment's view fields, removes the three
 * click listeners and throws if called twice.
 */
package com.fenlarix.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the guard in unbind relies on this.
   */
  private ProfileFragment target;

  /**
   * Only views that carry listeners are kept, so unbind can detach them.
   */
  private View imgUserView;
  private View btnConnectView;
  private View btnSettingView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.view_header, "field 'mAppBar'", AppBarLayout.class);
    // A single lookup serves both the field and the click binding; castView then checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_user, "field 'mAvatarImage' and method 'selectUser'");
    target.mAvatarImage = Utils.castView(view, R.id.img_user, "field 'mAvatarImage'", ImageView.class);
    imgUserView = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so a quick double tap does
    // not open two image choosers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectUser();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.txt_toolbar, "field 'mToolbarText'", TextView.class);
    target.mAvatarFrame = Utils.findRequiredView(source, R.id.view_avatar, "field 'mAvatarFrame'");
    view = Utils.findRequiredView(source, R.id.btn_connect, "method 'selectConnect'");
    btnConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectConnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'selectSetting'");
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSetting();
      }
    });
    // The order is significant: onUpdate writes the name to index 0, the display name to index 1
    // and the job or location to index 2.
    target.mUserTexts = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mUserTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.txt_display, "field 'mUserTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.txt_job, "field 'mUserTexts'", TextView.class));
    // Resolved once from the layout's context at bind time; unbind leaves this int untouched.
    target.mBlueColor = ContextCompat.getColor(source.getContext(), R.color.blueDarkText);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mAvatarImage = null;
    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.mToolbarText = null;
    target.mAvatarFrame = null;
    target.mUserTexts = null;

    // Removing each listener drops its reference to the fragment, because the anonymous listeners
    // capture target.
    imgUserView.setOnClickListener(null);
    imgUserView = null;
    btnConnectView.setOnClickListener(null);
    btnConnectView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
  }
}
