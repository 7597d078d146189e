/*
 * Shows one category's icon and name. When tapped, it opens the browse screen for that category
 * and expects a result under the group request code.
 */
package com.fenlarix.ui.viewHolders;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.models.group.Category;
import com.fenlarix.ui.activities.BrowseActivity;
import com.fenlarix.utils.Utils;

public class CategoryViewHolder extends BaseViewHolder {

  @BindView(R.id.img_group) ImageView mCategoryIcon;
  @BindView(R.id.txt_name) TextView mNameText;
  /**
   * Set by onBind and read when the row is tapped.
   */
  private String mCategoryId;

  public CategoryViewHolder(View view) {
    super(view);
  }

  @OnClick(R.id.item_category)
  void selectCategory() {
    Intent intent = new Intent(getActivity(), BrowseActivity.class)
        .putExtra(Utils.EXTRA_CATEGORY, mCategoryId);
    getActivity().startActivityForResult(intent, Utils.REQUEST_GROUP);
    // Passing zero for both animations turns off the transition between the two screens.
    getActivity().overridePendingTransition(0, 0);
  }

  public void onBind(Category category) {
    mCategoryId = category.getId();
    mCategoryIcon.setImageResource(category.getDrawableRes());
    mNameText.setText(category.getName());
  }
}
