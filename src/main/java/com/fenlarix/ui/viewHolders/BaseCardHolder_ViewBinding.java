/*
 * Binds the header views shared by every card holder and routes byline clicks to selectHeader.
 * Subclass bindings call this constructor first and end their unbind with this class's unbind.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class BaseCardHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private BaseCardHolder target;

  private View mBylineView;

  @UiThread
  public BaseCardHolder_ViewBinding(final BaseCardHolder target, View source) {
    // Passing the context selects the base constructor that reads the elevation dimensions.
    super(target, source.getContext());

    this.target = target;

    target.mSubjectImage = Utils.findRequiredViewAsType(source, R.id.img_creator, "field 'mSubjectImage'", ImageView.class);
    target.mVerbText = Utils.findRequiredViewAsType(source, R.id.txt_verb, "field 'mVerbText'", TextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'mDateText'", TextView.class);
    View view;
    // The byline is bound only for its click, so no holder field receives it.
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
    BaseCardHolder target = this.target;
    // A second unbind throws here because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubjectImage = null;
    target.mVerbText = null;
    target.mDateText = null;

    // The listener is detached before the reference is dropped, so a late click cannot reach a
    // holder whose views are cleared.
    mBylineView.setOnClickListener(null);
    mBylineView = null;

    super.unbind();
  }
}
