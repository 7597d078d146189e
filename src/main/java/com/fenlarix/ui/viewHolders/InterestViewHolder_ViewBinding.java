/*
 * Fills an InterestViewHolder's icon, title and check-mark fields from the item view, and forwards
 * debounced taps on the interest item to selectInterest along with the tapped view. Each required
 * view must exist, or construction throws an IllegalStateException naming the field or method.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class InterestViewHolder_ViewBinding implements Unbinder {
    private InterestViewHolder target;
    /**
     * This is the item view whose click listener unbind must remove.
     */
    private View interestView;

    @UiThread
    public InterestViewHolder_ViewBinding(InterestViewHolder target, View source) {
        this.target = target;
        target.mInterestIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mInterestIcon'", ImageView.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleText'", TextView.class);
        target.mCheckIcon = Utils.findRequiredView(source, R.id.img_check, "field 'mCheckIcon'");
        View view = Utils.findRequiredView(source, R.id.item_interest, "method 'selectInterest'");
        this.interestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.selectInterest(clickedView);
            }

        });
    }

    /**
     * unbind can be called only once. It clears the target first, so a second call throws. It then
     * nulls the three view fields and removes the click listener, so the view no longer refers
     * back to the holder.
     */
    @CallSuper
    public void unbind() {
        InterestViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mInterestIcon = null;
            target.mTitleText = null;
            target.mCheckIcon = null;
            this.interestView.setOnClickListener(null);
            this.interestView = null;
        }
    }
}
