/*
 * Fills a featured holder's card, image, title and optional detail fields from its layout, and
 * forwards touches on the card to touchObject. The base binding reads the elevation dimensions
 * from the layout's context before any of these fields is set. unbind clears the fields and the
 * touch listener, and it throws if called a second time.
 */
package com.fenlarix.ui.viewHolders;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenlarix.R;

public class BaseFeaturedHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private BaseFeaturedHolder target;

  private View mTouchView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public BaseFeaturedHolder_ViewBinding(final BaseFeaturedHolder target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_featured, "field 'mCardView'");
    target.mCardView = Utils.castView(view, R.id.item_featured, "field 'mCardView'", CardView.class);
    // Kept so unbind can remove the touch listener.
    mTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // The result is passed back unchanged, so touchObject decides whether the view claims the
        // gesture.
        return target.touchObject(event);
      }
    });
    target.mObjectImage = Utils.findRequiredViewAsType(source, R.id.img_object, "field 'mObjectImage'", ImageView.class);
    // The optional lookup yields null when the layout has no detail view, which matches the
    // holder's null check.
    target.mDetailText = Utils.findOptionalViewAsType(source, R.id.txt_detail, "field 'mDetailText'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseFeaturedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mObjectImage = null;
    target.mDetailText = null;
    target.mTitleText = null;

    // The listener is removed before the reference is dropped; otherwise a touch after unbind
    // would reach nulled fields.
    mTouchView.setOnTouchListener(null);
    mTouchView = null;

    super.unbind();
  }
}
