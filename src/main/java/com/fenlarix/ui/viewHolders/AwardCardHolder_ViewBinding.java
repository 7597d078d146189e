/*
 * Wires an AwardCardHolder to its inflated row. The base binding runs first, then the constructor
 * finds the four required views for the holder's fields and routes debounced byline clicks to
 * selectHeader. unbind undoes this once: it clears the fields and the click listener, then hands
 * on to the base unbind.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

/**
 * Binds the award card's byline views, detail text and byline click onto an AwardCardHolder.
 */
public class AwardCardHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private AwardCardHolder target;

  /**
   * Kept only so unbind can remove the listener it set.
   */
  private View mBylineView;

  @UiThread
  public AwardCardHolder_ViewBinding(final AwardCardHolder target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mDateText = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'mDateText'", TextView.class);
    target.mDetailText = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'mDetailText'", TextView.class);
    target.mSubjectImage = Utils.findRequiredViewAsType(source, R.id.img_creator, "field 'mSubjectImage'", ImageView.class);
    target.mVerbText = Utils.findRequiredViewAsType(source, R.id.txt_verb, "field 'mVerbText'", TextView.class);
    View view;
    // findRequiredView throws if the layout lacks the byline, and names the method that needed it
    // in the message.
    view = Utils.findRequiredView(source, R.id.view_byline, "method 'selectHeader'");
    mBylineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectHeader();
      }
    });
  }

  @Override
  public void unbind() {
    AwardCardHolder target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateText = null;
    target.mDetailText = null;
    target.mSubjectImage = null;
    target.mVerbText = null;

    mBylineView.setOnClickListener(null);
    mBylineView = null;

    super.unbind();
  }
}
