/*
 * Wires a SavedViewHolder to its row. The constructor assigns the title, date, post, question and
 * solved views and the two delete icons. The item_saved view is both mContentView and the tap
 * target that calls selectTopic through a debounced listener. The orange color resource is
 * resolved from the row's context. unbind nulls those fields, detaches the listener and releases
 * the base binding, and can run only once.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class SavedViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private SavedViewHolder target;

  /**
   * Kept only so unbind can detach the click listener from the content view.
   */
  private View itemView;

  @UiThread
  public SavedViewHolder_ViewBinding(final SavedViewHolder target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleText'", TextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'mDateText'", TextView.class);
    // One lookup gives both the field the swipe code moves and the view whose tap calls
    // selectTopic.
    view = Utils.findRequiredView(source, R.id.item_saved, "field 'mContentView' and method 'selectTopic'");
    target.mContentView = view;
    itemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTopic();
      }
    });
    target.mPostText = Utils.findRequiredViewAsType(source, R.id.txt_post, "field 'mPostText'", TextView.class);
    target.mQuestionView = Utils.findRequiredView(source, R.id.txt_question, "field 'mQuestionView'");
    target.mSolvedView = Utils.findRequiredView(source, R.id.txt_solved, "field 'mSolvedView'");
    // The array is built as left icon, then right, which is the index order onSwipe uses.
    target.mDeleteIcons = Utils.arrayOf(Utils.findRequiredView(source, R.id.img_delete_left, "field 'mDeleteIcons'"), Utils.findRequiredView(source, R.id.img_delete_right, "field 'mDeleteIcons'"));
    // The color is resolved from the row's context at bind time.
    target.mOrangeColor = ContextCompat.getColor(source.getContext(), R.color.colorPrimary);
  }

  @Override
  public void unbind() {
    SavedViewHolder target = this.target;
    // A second unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mDateText = null;
    target.mContentView = null;
    target.mPostText = null;
    target.mQuestionView = null;
    target.mSolvedView = null;
    target.mDeleteIcons = null;

    // The listener is removed before the reference is dropped, so the view no longer calls the
    // unbound holder.
    itemView.setOnClickListener(null);
    itemView = null;

    super.unbind();
  }
}
