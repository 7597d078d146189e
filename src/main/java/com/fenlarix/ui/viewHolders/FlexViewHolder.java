/*
 * Shows one Tag as a coloured pill and reports a tap to the adapter's FlexListener, handing over
 * the bound tag through removeTag. Unlike the other holders, it extends RecyclerView.ViewHolder
 * directly and binds its own views with ButterKnife in the constructor.
 */
package com.fenlarix.ui.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.models.post.Tag;
import com.fenlarix.ui.adapters.FlexRecyclerAdapter;

public class FlexViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.txt_tag) TextView mTagText;

  /**
   * Given by the adapter and called on every tap with no null check.
   */
  private final FlexRecyclerAdapter.FlexListener mFlexListener;

  private Tag mTag;

  public FlexViewHolder(FlexRecyclerAdapter.FlexListener flexListener, View itemView) {
    super(itemView);

    mFlexListener = flexListener;
    // Fills mTagText and the tap listener. Until this runs, mTagText is null.
    ButterKnife.bind(this, itemView);
  }

  @OnClick(R.id.txt_tag)
  void selectTag() {
    // Passes the tag from the latest onBind, or null if a tap comes before any bind.
    mFlexListener.removeTag(mTag);
  }

  public void onBind(Tag tag) {
    mTag = tag;
    mTagText.setText(mTag.getLabel());

    // USER tags get a blue pill, VENDOR tags a green one, and every other type a grey one.
    switch (tag.getType()) {
      case USER:
        mTagText.setBackgroundResource(R.drawable.btn_pill_blue);
        break;
      case VENDOR:
        mTagText.setBackgroundResource(R.drawable.btn_pill_green);
        break;
      default:
        mTagText.setBackgroundResource(R.drawable.btn_pill_grey);
        break;
    }
  }
}
