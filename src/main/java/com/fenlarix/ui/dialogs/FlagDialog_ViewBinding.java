/*
 * Connects FlagDialog's annotated fields and click handlers to the views under a given root, using
 * Butter Knife's helpers. The constructor looks up every required view and assigns the two text
 * views and the four-icon array to the dialog. It also attaches a DebouncingOnClickListener to
 * each clickable view, which forwards to selectNote, selectDismiss or selectSubmit. Each clickable
 * view is kept in a field here so that unbind can detach its listener and release it; after that,
 * the object cannot be unbound again.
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

public class FlagDialog_ViewBinding implements Unbinder {
  private FlagDialog target;

  private View view2131296660;

  private View view2131296322;

  private View view2131296359;

  private View view2131296355;

  private View view2131296335;

  private View view2131296347;

  private View view2131296366;

  @UiThread
  public FlagDialog_ViewBinding(FlagDialog target) {
    // Without an explicit root, the dialog window's decor view is searched, so the dialog's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlagDialog_ViewBinding(final FlagDialog target, View source) {
    this.target = target;

    View view;
    target.mFooterText = Utils.findRequiredViewAsType(source, R.id.txt_footer, "field 'mFooterText'", TextView.class);
    // txt_other is looked up once and serves both as the mOtherText field and as a click source
    // for selectNote. The description string names both uses so that a missing-view error says
    // which uses failed.
    view = Utils.findRequiredView(source, R.id.txt_other, "field 'mOtherText' and method 'selectNote'");
    target.mOtherText = Utils.castView(view, R.id.txt_other, "field 'mOtherText'", TextView.class);
    view2131296660 = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that arrives before the previously
    // handled click has been reset on the main thread, so a quick double tap fires the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNote(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'selectDismiss'");
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rude, "method 'selectNote'");
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNote(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_promotion, "method 'selectNote'");
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNote(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_irrelevant, "method 'selectNote'");
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNote(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_other, "method 'selectNote'");
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNote(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'selectSubmit'");
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSubmit();
      }
    });
    // The array is built in promotion, rude, irrelevant, other order, which is the order that
    // selectNote's indices and updateIcons rely on.
    target.mCheckIcons = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.img_promotion, "field 'mCheckIcons'"), 
        Utils.findRequiredView(source, R.id.img_rude, "field 'mCheckIcons'"), 
        Utils.findRequiredView(source, R.id.img_irrelevant, "field 'mCheckIcons'"), 
        Utils.findRequiredView(source, R.id.img_other, "field 'mCheckIcons'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    FlagDialog target = this.target;
    // Because target is cleared first, a second unbind call fails here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooterText = null;
    target.mOtherText = null;
    target.mCheckIcons = null;

    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
  }
}
