/*
 * Wires StatCardHolder to its layout. The constructor looks up the gauge and nine text views by id
 * and casts them into the holder's fields, then attaches debouncing click listeners to the six
 * count rows, each calling the matching select method. The clickable views are kept in fields so
 * that unbind can detach their listeners. unbind may run once after construction, and a second
 * call throws; the base binding is set up first and released last.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;
import com.fenlarix.ui.views.GaugeView;

public class StatCardHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  /**
   * Null after unbind, which also serves as the guard against unbinding twice.
   */
  private StatCardHolder target;

  /**
   * Each of these fields holds one clickable row so that unbind can remove its listener.
   */
  private View view2131296479;

  private View view2131296480;

  private View view2131296483;

  private View view2131296486;

  private View view2131296488;

  private View view2131296482;

  @UiThread
  public StatCardHolder_ViewBinding(final StatCardHolder target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is missing from
    // the layout or the view has another type, so a layout mismatch shows up at bind time.
    target.mGaugeView = Utils.findRequiredViewAsType(source, R.id.view_gauge, "field 'mGaugeView'", GaugeView.class);
    target.mBadgeText = Utils.findRequiredViewAsType(source, R.id.txt_badge, "field 'mBadgeText'", TextView.class);
    target.mBestText = Utils.findRequiredViewAsType(source, R.id.txt_best, "field 'mBestText'", TextView.class);
    target.mContributeText = Utils.findRequiredViewAsType(source, R.id.txt_contribute, "field 'mContributeText'", TextView.class);
    target.mFanText = Utils.findRequiredViewAsType(source, R.id.txt_fan, "field 'mFanText'", TextView.class);
    target.mFollowing = Utils.findRequiredViewAsType(source, R.id.txt_following, "field 'mFollowing'", TextView.class);
    target.mHelpfulText = Utils.findRequiredViewAsType(source, R.id.txt_helpful, "field 'mHelpfulText'", TextView.class);
    target.mPepperText = Utils.findRequiredViewAsType(source, R.id.txt_pepper, "field 'mPepperText'", TextView.class);
    target.mNextText = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'mNextText'", TextView.class);
    target.mPointText = Utils.findRequiredViewAsType(source, R.id.txt_points, "field 'mPointText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_badge, "method 'selectBadge'");
    view2131296479 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a row opens its
    // activity once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBadge();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_best, "method 'selectBest'");
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBest();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_fan, "method 'selectFans'");
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFans();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_following, "method 'selectFollowing'");
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFollowing();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_helpful, "method 'selectHelpful'");
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHelpful();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_contributions, "method 'selectContributions'");
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectContributions();
      }
    });
  }

  @Override
  public void unbind() {
    StatCardHolder target = this.target;
    // Reading and then clearing target makes a second unbind fail instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's view fields are nulled here, so the holder must not use them after unbind.
    target.mGaugeView = null;
    target.mBadgeText = null;
    target.mBestText = null;
    target.mContributeText = null;
    target.mFanText = null;
    target.mFollowing = null;
    target.mHelpfulText = null;
    target.mPepperText = null;
    target.mNextText = null;
    target.mPointText = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the holder.
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;

    // The base binding is released last, after this class's own state.
    super.unbind();
  }
}
