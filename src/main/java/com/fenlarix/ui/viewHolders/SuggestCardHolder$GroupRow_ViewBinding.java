/*
 * Binds one suggested-group row. btn_follow is both a field and a click target, so it is looked up
 * once and cast to TextView, while item_suggest only gets a click listener. Both clicks go through
 * debouncing listeners to selectFollow and selectGroup. unbind clears the two fields and both
 * listeners and throws if it is called a second time.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public final class SuggestCardHolder$GroupRow_ViewBinding extends BaseViewHolder_ViewBinding {
  private SuggestCardHolder.GroupRow target;

  private View view2131296331;

  private View view2131296495;

  @UiThread
  public SuggestCardHolder$GroupRow_ViewBinding(final SuggestCardHolder.GroupRow target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // The single lookup feeds both the field cast and the listener, so the follow button's field
    // and its click target are the same view.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mFollowButton' and method 'selectFollow'");
    target.mFollowButton = Utils.castView(view, R.id.btn_follow, "field 'mFollowButton'", TextView.class);
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFollow();
      }
    });
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_suggest, "method 'selectGroup'");
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGroup();
      }
    });
  }

  @Override
  public void unbind() {
    SuggestCardHolder.GroupRow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFollowButton = null;
    target.mNameText = null;

    // Detaching the listeners stops clicks from reaching the row's select methods once its fields
    // are cleared.
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;

    super.unbind();
  }
}
