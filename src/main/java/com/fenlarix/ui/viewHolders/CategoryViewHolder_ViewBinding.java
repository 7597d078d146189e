/*
 * Connects a CategoryViewHolder to its layout: the constructor looks up the icon and name views
 * into the holder's fields and sends taps on the item row to selectCategory. unbind undoes each
 * step. The target field doubles as the bound flag, so unbind can succeed only once for each
 * binding.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class CategoryViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private CategoryViewHolder target;

  /**
   * Kept only so that unbind can detach the click listener it set.
   */
  private View itemCategoryView;

  @UiThread
  public CategoryViewHolder_ViewBinding(final CategoryViewHolder target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mCategoryIcon = Utils.findRequiredViewAsType(source, R.id.img_group, "field 'mCategoryIcon'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mNameText'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.item_category, "method 'selectCategory'");
    itemCategoryView = view;
    // The debouncing listener ignores a repeat tap that arrives before the first tap has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCategory();
      }
    });
  }

  @Override
  public void unbind() {
    CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryIcon = null;
    target.mNameText = null;

    // Clearing the listener drops the anonymous listener's hold on the holder.
    itemCategoryView.setOnClickListener(null);
    itemCategoryView = null;

    super.unbind();
  }
}
