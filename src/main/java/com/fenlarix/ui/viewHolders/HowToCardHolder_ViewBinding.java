/*
 * Looks up the card, title and optional detail views and stores them in HowToCardHolder, and sends
 * every touch on the card to touchHowTo, whose return value decides whether the event is consumed.
 * unbind nulls the fields, removes the touch listener and then clears the parent binding.
 */
package com.fenlarix.ui.viewHolders;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenlarix.R;

public class HowToCardHolder_ViewBinding extends BaseCardHolder_ViewBinding {
  private HowToCardHolder target;

  /**
   * Same view as mCardView, kept so unbind can remove the touch listener.
   */
  private View itemLinkView;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public HowToCardHolder_ViewBinding(final HowToCardHolder target, View source) {
    // This parent binding takes the row view itself, not its context.
    super(target, source);
    this.target = target;

    View view;
    // The lookup and cast are split so that one View is both stored as mCardView and kept for the
    // listener.
    view = Utils.findRequiredView(source, R.id.item_link, "field 'mCardView'");
    target.mCardView = Utils.castView(view, R.id.item_link, "field 'mCardView'", CardView.class);
    itemLinkView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.touchHowTo(event);
      }
    });
    // Returns null instead of throwing when txt_detail is absent, matching the holder's Nullable
    // field.
    target.mDetailText = Utils.findOptionalViewAsType(source, R.id.txt_detail, "field 'mDetailText'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    HowToCardHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mDetailText = null;
    target.mTitleText = null;

    itemLinkView.setOnTouchListener(null);
    itemLinkView = null;

    super.unbind();
  }
}
