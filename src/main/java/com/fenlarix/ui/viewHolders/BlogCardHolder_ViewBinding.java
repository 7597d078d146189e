/*
 * Binds a blog card's card, title and optional detail fields after the base header bindings, and
 * forwards card touches to touchBlog. unbind clears them and the touch listener, then lets the
 * base binding clear the header.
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

public class BlogCardHolder_ViewBinding extends BaseCardHolder_ViewBinding {
  private BlogCardHolder target;

  private View mTouchView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public BlogCardHolder_ViewBinding(final BlogCardHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Looked up once and kept in mTouchView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.item_link, "field 'mCardView'");
    target.mCardView = Utils.castView(view, R.id.item_link, "field 'mCardView'", CardView.class);
    mTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.touchBlog(event);
      }
    });
    // Null when the layout has no detail view; the holder checks for that before use.
    target.mDetailText = Utils.findOptionalViewAsType(source, R.id.txt_detail, "field 'mDetailText'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    BlogCardHolder target = this.target;
    // Throws on a second unbind, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mDetailText = null;
    target.mTitleText = null;

    mTouchView.setOnTouchListener(null);
    mTouchView = null;

    super.unbind();
  }
}
