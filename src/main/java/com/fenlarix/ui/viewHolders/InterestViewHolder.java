/*
 * Shows one selectable interest in a list and toggles it in the new user's interest collection
 * when tapped. onBind records the interest and draws it according to whether the user already has
 * it, so a reused row shows the right state. onDraw updates the selected flag, check mark, icon
 * and title together.
 */
package com.fenlarix.ui.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.models.enums.Interest;
import com.fenlarix.models.user.NewUser;

public class InterestViewHolder extends RecyclerView.ViewHolder {
    public InterestViewHolder(NewUser user, View itemView) {
        super(itemView);
        this.mUser = user;
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.item_interest)
    void selectInterest(View v) {
        // The tapped view's current selected flag tells whether the interest is in the user's
        // collection. A selected view removes it, an unselected one adds it, and the opposite
        // state is then drawn. onBind must have set mInterest before any tap.
        if (v.isSelected()) {
            mUser.getInterests()
                 .remove(mInterest);
        } else {
            mUser.getInterests()
                 .add(mInterest);
        }
        onDraw(!v.isSelected());
    }

    public void onBind(Interest interest) {
        this.mInterest = interest;
        onDraw(mUser.getInterests()
                    .contains(interest));
    }

    private void onDraw(boolean selected) {
        itemView.setSelected(selected);
        mCheckIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        mInterestIcon.setImageResource(mInterest.getDrawableResource(selected));
        mTitleText.setText(mInterest.toString());
    }

    @BindView(R.id.img_icon)
    ImageView mInterestIcon;

    @BindView(R.id.txt_title)
    TextView mTitleText;

    @BindView(R.id.img_check)
    View mCheckIcon;

    private final NewUser mUser;
    private Interest mInterest;
}
