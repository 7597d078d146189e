/*
 * Fills FollowCardHolder's image, detail, button and name fields and sends detail-button taps to
 * selectObject. The base card binding fills its own fields from the same source view. unbind
 * clears this level's fields and listener first and then calls the base unbind. Like the other
 * bindings, it throws if unbind is called twice.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class FollowCardHolder_ViewBinding extends BaseCardHolder_ViewBinding {
  private FollowCardHolder target;

  private View detailButtonView;

  @UiThread
  public FollowCardHolder_ViewBinding(final FollowCardHolder target, View source) {
    // Unlike the view-holder bindings, it passes the whole source view to the base card binding,
    // not just its context.
    super(target, source);

    this.target = target;

    target.mObjectImage = Utils.findRequiredViewAsType(source, R.id.img_object, "field 'mObjectImage'", ImageView.class);
    target.mDetailText = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'mDetailText'", TextView.class);
    // The detail button is both a field and a click target, so one lookup feeds the cast and the
    // listener.
    View view = Utils.findRequiredView(source, R.id.btn_detail, "field 'mDetailButton' and method 'selectObject'");
    target.mDetailButton = Utils.castView(view, R.id.btn_detail, "field 'mDetailButton'", TextView.class);
    detailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectObject();
      }
    });
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mNameText'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowCardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mObjectImage = null;
    target.mDetailText = null;
    target.mDetailButton = null;
    target.mNameText = null;

    // Detaches the listener so the button no longer reaches the holder.
    detailButtonView.setOnClickListener(null);
    detailButtonView = null;

    super.unbind();
  }
}
