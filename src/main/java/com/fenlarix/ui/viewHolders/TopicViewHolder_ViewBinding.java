/*
 * Binds a TopicViewHolder on top of the base card binding. The card view becomes both the holder's
 * field and its touch target, and every touch goes to touchTopic. The detail and title views fill
 * the text fields. unbind, allowed once, nulls these fields and removes the touch listener, then
 * calls the base unbind.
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

/**
 * Binds the topic card's touch target and text views onto a TopicViewHolder, on top of the base
 * card views.
 */
public class TopicViewHolder_ViewBinding extends BaseCardHolder_ViewBinding {
  private TopicViewHolder target;

  private View mTouchView;

  /**
   * The touch listener never calls performClick, which lint flags, so that warning is suppressed
   * here.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public TopicViewHolder_ViewBinding(final TopicViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the card field and the touch handler. castView then checks that the
    // view is a CardView.
    view = Utils.findRequiredView(source, R.id.item_topic, "field 'mCardView' and method 'touchTopic'");
    target.mCardView = Utils.castView(view, R.id.item_topic, "field 'mCardView'", CardView.class);
    mTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // The holder's return value decides whether the event is consumed and whether the gesture
        // keeps coming.
        return target.touchTopic(event);
      }
    });
    target.mDetailText = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'mDetailText'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mDetailText = null;
    target.mTitleText = null;

    // Removing the touch listener drops its reference to the holder.
    mTouchView.setOnTouchListener(null);
    mTouchView = null;

    super.unbind();
  }
}
