/*
 * Shows one user's profile in a dialog, with follow and message actions and an animated spice
 * gauge. onStart subscribes to UserManager for this id and pushes the cached user at once. Every
 * update, pushed or not, goes through onUpdate, which fills the text fields, the follow button,
 * the gauge and the avatar. onStop cancels the gauge animation and the avatar request and
 * unsubscribes. When nobody is logged in, the follow and message buttons open a JoinDialog and
 * close this one.
 */
package com.fenlarix.ui.dialogs;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.common.Network;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.managers.user.UserManager;
import com.fenlarix.models.enums.Role;
import com.fenlarix.models.user.Spice;
import com.fenlarix.models.user.User;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.user.UserSubscriber;
import com.fenlarix.ui.hybrids.InternalHybrid;
import com.fenlarix.ui.views.GaugeView;
import com.fenlarix.utils.Utils;

import java.lang.ref.WeakReference;

public class UserDialog extends BaseDialog implements UserSubscriber {

    @BindView(R.id.img_user) ImageView mAvatarImage;
    @BindView(R.id.txt_contribute) TextView mContributeText;
    @BindView(R.id.txt_display) TextView mDisplayText;
    @BindView(R.id.btn_follow) TextView mFollowButton;
    @BindView(R.id.txt_followers) TextView mFollowers;
    @BindView(R.id.view_gauge) GaugeView mGaugeView;
    @BindView(R.id.grp_button) View mButtonGroup;
    @BindView(R.id.grp_gauge) View mGaugeGroup;
    @BindView(R.id.txt_name) TextView mNameText;
    @BindView(R.id.img_pepper) ImageView mPepperIcon;
    @BindView(R.id.txt_pepper) TextView mPepperText;
    private final String mUserId;
    /**
     * Null until the first non-null update, and the button handlers do nothing while it is null.
     */
    private User mUser;
    /**
     * Holds the running gauge animation so onStop can cancel it and updateGauge can avoid
     * restarting it.
     */
    private WeakReference<ObjectAnimator> mAnimator;

    public UserDialog(final Context context, final String userId) {
        super(context);
        mUserId = userId;
    }

    @OnClick(R.id.btn_dismiss)
    void selectDismiss() {
        dismiss();
    }

    @OnClick(R.id.btn_follow)
    void selectFollow() {
        if (mUser == null) {
            return;
        }

        if (ProfileManager.isLoggedIn()) {
            // Sends the opposite of the current follow flag. The analytics label is then chosen
            // from mUser's flag as read after this call returns.
            UserManager.postFollow(!mUser.isFollowed(), mUserId);
            Utils.vibrate(getContext());
            AnalyticsRepo.with(getContext())
                    .trackEvent("User", mUser.isFollowed() ? "Unfollow" : "Follow");
        } else {
            // Not logged in, so the dialog offers to join and closes itself.
            new JoinDialog(getContext()).show();
            dismiss();
        }
    }

    @OnClick(R.id.btn_message)
    void selectMessage() {
        if (mUser == null) {
            return;
        }

        if (ProfileManager.isLoggedIn()) {
            final Intent intent = new Intent(getContext(), InternalHybrid.class)
                    .putExtra(Utils.EXTRA_TITLE, "New Message")
                    .putExtra(Utils.EXTRA_URI, UserManager.getMessageUri(mUser.getDisplayName()));
            getContext().startActivity(intent);
            AnalyticsRepo.with(getContext())
                    .trackEvent("User", "Private Message");
        } else {
            new JoinDialog(getContext()).show();
            dismiss();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.dialog_user);
        // Starts with an empty reference so get() returns null instead of the field being null.
        mAnimator = new WeakReference<>(null);
        AnalyticsRepo.with(getContext()).trackEvent("User", "Modal");
    }

    @Override
    protected void onStart() {
        super.onStart();
        UserManager.subscribe(mUserId, this);
        // Fills the view from the cached user at once. onUpdate ignores null, so an uncached user
        // waits for the subscription.
        onUpdate(UserManager.getUser(mUserId));
    }

    @Override
    protected void onStop() {
        if (mAnimator.get() != null) {
            mAnimator.get().cancel();
        }

        UserManager.unsubscribe(mUserId, this);
        // Cancels any pending avatar load so it doesn't finish into a stopped dialog.
        Network.with(getContext()).getPicasso().cancelRequest(mAvatarImage);
        super.onStop();
    }

    @Override
    public void onUpdate(final User user) {
        // A null user leaves the current view and mUser unchanged.
        if (user == null) {
            return;
        }

        mUser = user;
        mDisplayText.setText(mUser.getDisplayName());
        mFollowers.setText(String.valueOf(user.getFans()));
        mNameText.setText(mUser.getName());
        mContributeText.setText(String.valueOf(mUser.getContributions()));

        // When the dialog shows the logged-in user's own profile, the button group is hidden
        // rather than showing follow state.
        if (!ProfileManager.getId().equals(mUserId)) {
            if (mUser.isFollowed()) {
                mFollowButton.setSelected(true);
                mFollowButton.setText(R.string.option_unfollow);
            } else {
                mFollowButton.setSelected(false);
                mFollowButton.setText(R.string.option_follow);
            }
        } else {
            mButtonGroup.setVisibility(View.GONE);
        }

        updateGauge(mUser);
        Network.with(getContext()).getPicasso().load(mUser.getImageUri()).noFade()
                .noPlaceholder().into(mAvatarImage);
    }

    private void updateGauge(final User user) {
        final Role role = user.getRole();

        // Staff roles have no spice gauge.
        if (role == Role.ADMIN || role == Role.EMPLOYEE || role == Role.SPICEUSER) {
            // For these roles the gauge group's visibility is not set here, so it stays as the
            // layout set it.
            return;
        }

        final Spice spice = user.getSpice();
        // The one spice color tints both the pepper icon, through SRC_ATOP, and the gauge.
        final int color = spice.getColor(getContext());
        final PorterDuffColorFilter filter = new PorterDuffColorFilter(color,
                PorterDuff.Mode.SRC_ATOP);
        // The icon's own drawable is tinted in place and set back on the view.
        final Drawable drawable = mPepperIcon.getDrawable();
        drawable.setColorFilter(filter);

        mGaugeView.setColor(color);
        mGaugeView.setRange(spice.getRange());
        mGaugeGroup.setVisibility(View.VISIBLE);
        mPepperIcon.setImageDrawable(drawable);
        mPepperText.setText(spice.toString());
        mPepperText.setVisibility(View.VISIBLE);

        // A new animation starts only if none exists or the last one has finished, so repeated
        // updates don't restart one that is running.
        if (mAnimator.get() == null || !mAnimator.get().isRunning()) {
            // Animates GaugeView's "points" property from 0 to the spice target, over a duration
            // the gauge works out from that target.
            final ObjectAnimator animator = ObjectAnimator.ofInt(mGaugeView,
                    "points", 0, spice.getTarget())
                    .setDuration(mGaugeView.getDuration(spice.getTarget()));

            // Resets the gauge to 0 so it starts empty during the 500 ms start delay.
            mGaugeView.setPoints(0);
            animator.setStartDelay(500);
            animator.start();
            mAnimator = new WeakReference<>(animator);
        }
    }

}
