/*
 * Binds TagViewHolder to its layout by looking up the image and name views by id, failing if
 * either is missing or has another type. It also attaches a debouncing listener to item_object
 * that calls selectTag. The clickable view is kept so that unbind can remove its listener; unbind
 * clears the fields and throws if called a second time.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class TagViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private TagViewHolder target;

  private View view2131296493;

  @UiThread
  public TagViewHolder_ViewBinding(final TagViewHolder target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.mObjectImage = Utils.findRequiredViewAsType(source, R.id.img_object, "field 'mObjectImage'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_object, "method 'selectTag'");
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTag();
      }
    });
  }

  @Override
  public void unbind() {
    TagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mObjectImage = null;
    target.mNameText = null;

    // The listener is removed before the view reference is dropped, so later clicks no longer
    // reach the holder.
    view2131296493.setOnClickListener(null);
    view2131296493 = null;

    super.unbind();
  }
}
