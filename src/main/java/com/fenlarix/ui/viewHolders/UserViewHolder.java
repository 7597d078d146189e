package com.fenlarix.ui.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenlarix.R;
import com.fenlarix.common.Network;
import com.fenlarix.managers.user.UserManager;
import com.fenlarix.models.user.User;
import com.fenlarix.subscribers.user.UserSubscriber;
import com.fenlarix.ui.dialogs.UserDialog;

/**
 * Row for one user (avatar and name) that follows the bound id through UserManager; a tap opens
 * the user's profile dialog.
 */
public class UserViewHolder extends BaseViewHolder implements UserSubscriber, View.OnClickListener {

    @BindView(R.id.img_user) ImageView mAvatarImage;
    @BindView(R.id.txt_name) TextView mNameText;

    private String mUserId;

    public UserViewHolder(View view) {
        super(view);
        // The row layout has no id of its own, so the whole row takes the tap.
        view.setOnClickListener(this);
    }

    /**
     * mUserId is null before the first bind, so taps then are ignored.
     */
    @Override
    public void onClick(View view) {
        if (mUserId != null) {
            new UserDialog(getActivity(), mUserId).show();
        }
    }

    /**
     * Unsubscribes from the previous id first so a recycled row only hears about its current user;
     * a cached user is shown at once, otherwise UserManager fetches it and the row fills in later.
     */
    public void onBind(String userId) {
        UserManager.unsubscribe(mUserId, this);
        mUserId = userId;
        UserManager.subscribe(mUserId, this);
        onUpdate(UserManager.getUser(mUserId));
    }

    @Override
    public void onRecycle() {
        // Cancelling the avatar load keeps a late response from showing the previous user. The row
        // goes back to the default image with an empty name.
        UserManager.unsubscribe(mUserId, this);
        Network.with(getActivity()).getPicasso().cancelRequest(mAvatarImage);
        mAvatarImage.setImageResource(R.drawable.img_default_user);
        mNameText.setText(null);
    }

    @Override
    public void onUpdate(User user) {
        // Updates for other users are ignored.
        if (user == null || !user.getId().equals(mUserId)) return;

        mNameText.setText(user.getName());
        // A failed load shows the default avatar. With noPlaceholder the current image stays while
        // loading, and noFade swaps it in without animation.
        Network.with(getActivity())
                .getPicasso()
                .load(user.getImageUri())
                .error(R.drawable.img_default_user)
                .noFade()
                .noPlaceholder()
                .into(mAvatarImage);
    }
}
