/*
 * Shows a profile statistics card for the current profile user: counts of badges, best answers,
 * contributions, fans, followings and helpful posts, plus a spice gauge with points and progress
 * to the next level. onBind subscribes to UserManager for the id from ProfileManager and pushes
 * the cached user through onUpdate, which fills the texts and, through updateGauge, stores the
 * user and sets the gauge to its final values. onAttach later replays the gauge and point count
 * from zero, but only when a user is stored and no animation is running. onRecycle cancels that
 * animation and drops the subscription, and each count row opens its own activity on click.
 */
package com.fenlarix.ui.viewHolders;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.managers.user.UserManager;
import com.fenlarix.models.user.Spice;
import com.fenlarix.models.user.User;
import com.fenlarix.parsers.NumberParser;
import com.fenlarix.subscribers.user.UserSubscriber;
import com.fenlarix.ui.activities.BestAnswerActivity;
import com.fenlarix.ui.activities.ContributionActivity;
import com.fenlarix.ui.activities.EarnedActivity;
import com.fenlarix.ui.activities.FanActivity;
import com.fenlarix.ui.activities.FollowedActivity;
import com.fenlarix.ui.activities.HelpfulPostActivity;
import com.fenlarix.ui.views.GaugeView;

import java.lang.ref.WeakReference;

public class StatCardHolder extends BaseViewHolder implements UserSubscriber {

    // User manager
    private User mUser;
    /**
     * Id the holder is subscribed under, replaced on each onBind after the old one is
     * unsubscribed; mUser above is the last non-null user received and is what onAttach animates
     * from.
     */
    private String mUserId;

    // Animators
    private final ValueAnimator.AnimatorUpdateListener mPointListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(final ValueAnimator animator) {
            // Runs on every frame of the point animator, formatting the current integer through
            // NumberParser so the text counts up from 0 to the user's points.
            final String points = NumberParser.parse((Integer) animator.getAnimatedValue());
            mPointText.setText(getString(R.string.profile_points, points));
        }
    };
    /**
     * A weak reference does not keep the set from being collected, so get() may return null before
     * the first animation or afterwards; onAttach and onRecycle both check for that.
     */
    private WeakReference<AnimatorSet> mAnimators = new WeakReference<>(null);

    // Butterknife
    @BindView(R.id.view_gauge) GaugeView mGaugeView;
    @BindView(R.id.txt_badge) TextView   mBadgeText;
    @BindView(R.id.txt_best) TextView    mBestText;
    @BindView(R.id.txt_contribute) TextView mContributeText;
    @BindView(R.id.txt_fan) TextView mFanText;
    @BindView(R.id.txt_following) TextView  mFollowing;
    @BindView(R.id.txt_helpful) TextView    mHelpfulText;
    @BindView(R.id.txt_pepper) TextView     mPepperText;
    @BindView(R.id.txt_next) TextView       mNextText;
    @BindView(R.id.txt_points) TextView     mPointText;

    /**
     * Each count row starts its activity from the hosting activity with a plain intent that
     * carries no extras.
     */
    @OnClick(R.id.item_badge)
    void selectBadge() {
        final Intent intent = new Intent(getActivity(), EarnedActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.item_best)
    void selectBest() {
        final Intent intent = new Intent(getActivity(), BestAnswerActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.item_fan)
    void selectFans() {
        final Intent intent = new Intent(getActivity(), FanActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.item_following)
    void selectFollowing() {
        final Intent intent = new Intent(getActivity(), FollowedActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.item_helpful)
    void selectHelpful() {
        final Intent intent = new Intent(getActivity(), HelpfulPostActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.item_contributions)
    void selectContributions() {
        final Intent intent = new Intent(getActivity(), ContributionActivity.class);
        getActivity().startActivity(intent);
    }

    public StatCardHolder(View itemView) {
        super(itemView);
    }

    /**
     * Animates only once a user has arrived and while no earlier set is still running, so
     * attaching again mid-animation does not restart it.
     */
    @Override
    public void onAttach() {

        // Update gauge animation
        if (mUser != null && (mAnimators.get() == null || !mAnimators.get().isRunning())) {
            final AnimatorSet animators = new AnimatorSet();
            // ObjectAnimator drives GaugeView through its setPoints(int) setter, found by the
            // property name "points", from 0 to the spice target; the plain ValueAnimator below
            // counts from 0 to the user's points and reaches the text only through mPointListener.
            final ObjectAnimator gaugeAnimator = ObjectAnimator.ofInt(mGaugeView, "points", 0, mUser.getSpice().getTarget());
            final ValueAnimator pointAnimator = ValueAnimator.ofInt(0, mUser.getSpice().getPoints());

            // Reset views
            mGaugeView.setPoints(0);
            // Both views are reset to zero before the delayed start, so the final values set by
            // updateGauge are not shown during the 200 ms delay.
            mPointText.setText(getString(R.string.profile_points, String.valueOf(0)));

            // Setup animators
            pointAnimator.addUpdateListener(mPointListener);

            // Both animators share one duration taken from the gauge for this target, and
            // play().with() starts them together, so the point text and the gauge finish at the
            // same time.
            animators.setDuration(mGaugeView.getDuration(mUser.getSpice().getTarget()));
            animators.setStartDelay(200);
            animators.play(gaugeAnimator).with(pointAnimator);
            animators.start();

            // Stored after start so that onRecycle can cancel the set and the next onAttach can
            // see that it is still running.
            mAnimators = new WeakReference<>(animators);
        }
    }

    @Override
    public void onBind() {
        // The old id is dropped first, so a rebound holder never stays subscribed to two users.
        UserManager.unsubscribe(mUserId, this);
        mUserId = ProfileManager.getId();

        UserManager.subscribe(mUserId, this);
        // Pushes the cached user right away instead of waiting for the next change; a null result
        // is ignored by onUpdate.
        onUpdate(UserManager.getUser(mUserId));
    }

    @Override
    public void onRecycle() {

        // Cancel animators
        if (mAnimators.get() != null) {
            mAnimators.get().cancel();
        }

        // Any set still reachable is cancelled before the subscription is dropped.
        UserManager.unsubscribe(mUserId, this);
    }

    @Override
    public void onUpdate(final User user) {
        // A null user is ignored, which leaves the previous texts and gauge in place.
        if (user != null) {
            mBadgeText.setText(String.valueOf(user.getBadges()));
            mBestText.setText(String.valueOf(user.getBestAnswers()));
            mContributeText.setText(String.valueOf(user.getContributions()));
            mFanText.setText(String.valueOf(user.getFans()));
            mFollowing.setText(String.valueOf(user.getFollowing()));
            mHelpfulText.setText(String.valueOf(user.getHelpfulPosts()));
            updateGauge(user);
        }
    }

    private void updateGauge(final User user) {
        // Stored so that a later onAttach can animate toward these values.
        mUser = user;
        final Spice spice = user.getSpice();
        final String points = NumberParser.parse(spice.getPoints());

        // Update gauge properties
        mGaugeView.setColor(spice.getColor(getActivity()));
        mGaugeView.setRange(spice.getRange());
        // The gauge is set straight to the target here; only onAttach animates it up from zero.
        mGaugeView.setPoints(spice.getTarget());

        // Update TextView texts
        mPepperText.setText(spice.toString());
        mPointText.setText(getString(R.string.profile_points, points));
        // At the top level a fixed max text is shown; otherwise the text shows the points still
        // needed, goal minus points, with spice.getNext(), e.g. a goal of 500 and 320 points give
        // "180".
        if (spice.isMax()) {
            mNextText.setText(R.string.profile_max);
        } else {
            final String next = NumberParser.parse(spice.getGoal() - spice.getPoints());
            mNextText.setText(getString(R.string.profile_next, next, spice.getNext()));
        }
    }
}
