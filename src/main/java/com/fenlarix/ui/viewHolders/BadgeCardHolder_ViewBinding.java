/*
 * Wires a badge card holder's views and listeners on top of the base card bindings, and removes
 * them again on unbind. The constructor first lets the base binding fill the shared header fields.
 * It then looks up the badge card, image, detail, link and name views in the source layout.
 * Touches on the card go to touchBadge and clicks on the link go to touchLink. The two listener
 * views are kept in fields so unbind can detach them, and a second unbind throws because the
 * target was already cleared.
 */
package com.fenlarix.ui.viewHolders;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class BadgeCardHolder_ViewBinding extends BaseCardHolder_ViewBinding {
  private BadgeCardHolder target;

  private View mBadgeView;

  private View mLinkView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public BadgeCardHolder_ViewBinding(final BadgeCardHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One view serves as both the mCardView field and the touch source, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.item_badge, "field 'mCardView' and method 'touchBadge'");
    target.mCardView = Utils.castView(view, R.id.item_badge, "field 'mCardView'", CardView.class);
    mBadgeView = view;
    // The listener returns the holder's result unchanged, so touchBadge decides whether the
    // gesture is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.touchBadge(event);
      }
    });
    target.mBadgeImage = Utils.findRequiredViewAsType(source, R.id.img_badge, "field 'mBadgeImage'", ImageView.class);
    target.mDetailText = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'mDetailText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_link, "field 'mLinkText' and method 'touchLink'");
    target.mLinkText = Utils.castView(view, R.id.txt_link, "field 'mLinkText'", TextView.class);
    mLinkView = view;
    // The debouncing listener drops repeat clicks that arrive while an earlier click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.touchLink();
      }
    });
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mNameText'", TextView.class);
  }

  @Override
  public void unbind() {
    BadgeCardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mBadgeImage = null;
    target.mDetailText = null;
    target.mLinkText = null;
    target.mNameText = null;

    // Listeners are detached before the view references are dropped; otherwise a later touch would
    // call into a holder whose fields are now null.
    mBadgeView.setOnTouchListener(null);
    mBadgeView = null;

    mLinkView.setOnClickListener(null);
    mLinkView = null;

    // The base header fields and the byline listener are cleared last, after this class's own.
    super.unbind();
  }
}
