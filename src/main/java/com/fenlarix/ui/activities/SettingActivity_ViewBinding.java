/*
 * Looks up the footer image, footer text, name text and logout button and wires eight click
 * targets to SettingActivity's select methods. Two of the targets are found by R.id constants and
 * six by literal numbers. Each clicked view is kept in a field of its own so that unbind can
 * detach its listener. Every lookup is required, so a missing view fails at bind time.
 */
package com.fenlarix.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds the SettingActivity fields and its eight rows; the click ids are the numbers the activity
 * names, pinned in values/public.xml (btn_ack, btn_account, txt_footer, btn_logout, btn_personal,
 * btn_privacy, btn_push, btn_terms).
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These hold the clicked views, so unbind removes each listener from the same view that bind set
   * it on.
   */
  private View view2131296310;

  private View view2131296309;

  private View view2131296641;

  private View view2131296343;

  private View view2131296349;

  private View view2131296353;

  private View view2131296356;

  private View view2131296370;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mFooterImage = Utils.findRequiredViewAsType(source, R.id.img_footer, "field 'mFooterImage'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mLogoutButton' and method 'selectLogout'");
    target.mLogoutButton = view;
    view2131296343 = view;
    // A repeat click that arrives right after the first is ignored, so a double tap runs
    // selectLogout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLogout();
      }
    });
    // The view is found first as a plain View for the click, then cast to TextView for the field,
    // so a wrong type fails with the field's name in the message.
    view = Utils.findRequiredView(source, R.id.txt_footer, "field 'mFooterText' and method 'selectFooter'");
    target.mFooterText = Utils.castView(view, R.id.txt_footer, "field 'mFooterText'", TextView.class);
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFooter();
      }
    });
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mNameText'", TextView.class);
    // Looked up by a literal number rather than an R.id constant; the number must stay equal to
    // the layout's id, or binding throws.
    view = Utils.findRequiredView(source, 2131296310, "method 'selectAck'");
    view2131296310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAck();
      }
    });
    // No activity field receives these rows; only their clicks matter, so the view is kept in this
    // class alone.
    view = Utils.findRequiredView(source, 2131296309, "method 'selectAccount'");
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAccount();
      }
    });
    view = Utils.findRequiredView(source, 2131296349, "method 'selectPersonal'");
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPersonal();
      }
    });
    view = Utils.findRequiredView(source, 2131296353, "method 'selectPrivacy'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPrivacy();
      }
    });
    view = Utils.findRequiredView(source, 2131296356, "method 'selectPush'");
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPush();
      }
    });
    view = Utils.findRequiredView(source, 2131296370, "method 'selectTerms'");
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTerms();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooterImage = null;
    target.mLogoutButton = null;
    target.mFooterText = null;
    target.mNameText = null;

    // Each listener captures the activity, so detaching all eight leaves the views no longer
    // holding it.
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}
