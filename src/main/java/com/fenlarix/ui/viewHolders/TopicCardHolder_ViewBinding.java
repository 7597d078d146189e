/*
 * Adds the group button to the topic card binding. A single view fills the holder's tag button
 * field and also serves as the debounced click target for selectLabel. The super constructor runs
 * first, so the topic card's views are bound before this. unbind clears this level's field and
 * listener, then calls the super unbind.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

/**
 * Binds the group or vendor label button, both field and click target, on top of the topic card
 * binding.
 */
public class TopicCardHolder_ViewBinding extends TopicViewHolder_ViewBinding {
  /**
   * Kept apart from the superclass's target, so each level nulls only what it bound.
   */
  private TopicCardHolder target;

  private View mGroupView;

  @UiThread
  public TopicCardHolder_ViewBinding(final TopicCardHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click. castView then checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.btn_group, "field 'mTagButton' and method 'selectLabel'");
    target.mTagButton = Utils.castView(view, R.id.btn_group, "field 'mTagButton'", TextView.class);
    mGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectLabel();
      }
    });
  }

  @Override
  public void unbind() {
    TopicCardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagButton = null;

    // Removing the listener drops its reference to the holder.
    mGroupView.setOnClickListener(null);
    mGroupView = null;

    super.unbind();
  }
}
