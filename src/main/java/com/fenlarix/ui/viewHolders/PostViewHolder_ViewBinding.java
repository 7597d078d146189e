/*
 * Attaches a PostViewHolder to its row. The constructor runs the base binding, fills the three
 * text fields from required views and sets a debounced click on the row that calls selectPost.
 * unbind is allowed once: it nulls those fields and removes the listener, then lets the base
 * binding clear its own part.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

/**
 * Binds the views and the debounced row click of a post row to a PostViewHolder.
 */
public class PostViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private PostViewHolder target;

  /**
   * Held only so unbind can remove the row's click listener.
   */
  private View itemPostView;

  @UiThread
  public PostViewHolder_ViewBinding(final PostViewHolder target, View source) {
    super(target, source.getContext());
    this.target = target;

    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleText'", TextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'mDateText'", TextView.class);
    target.mPostText = Utils.findRequiredViewAsType(source, R.id.txt_post, "field 'mPostText'", TextView.class);
    // Throws if the layout lacks item_post, naming selectPost as the member that needed it.
    itemPostView = Utils.findRequiredView(source, R.id.item_post, "method 'selectPost'");
    itemPostView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPost();
      }
    });
  }

  @Override
  public void unbind() {
    PostViewHolder target = this.target;
    // The first unbind nulls target, so a repeat call throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mDateText = null;
    target.mPostText = null;

    itemPostView.setOnClickListener(null);
    itemPostView = null;

    super.unbind();
  }
}
