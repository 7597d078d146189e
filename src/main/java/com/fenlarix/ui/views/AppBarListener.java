/*
 * Fades an avatar as the app bar collapses, and fades a toolbar title in or out when the collapse
 * crosses 60%.
 */
package com.fenlarix.ui.views;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

public class AppBarListener implements AppBarLayout.OnOffsetChangedListener {
    private static final Interpolator LINEAR = new LinearInterpolator();

    private final TextView mToolbarText;
    private final View mAvatarView;

    /**
     * Remembers which side of 0.6 was last crossed, so each title fade starts once per crossing
     * rather than on every offset callback; a percent of exactly 0.6 changes nothing.
     */
    private boolean mIsCollapsed;

    public AppBarListener(TextView toolbarText, View avatarView) {
        mToolbarText = toolbarText;
        mAvatarView = avatarView;
    }

    @SuppressWarnings("all")
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset runs from 0 when expanded down to minus the scroll range when collapsed, so
        // percent goes from 0 to 1: an offset of -150 with a range of 300 gives 0.5.
        final float percent = (float) verticalOffset / -appBarLayout.getTotalScrollRange();
        // Cubing fades the avatar early: at percent 0.5 its alpha is already 0.125.
        mAvatarView.setAlpha((float) Math.pow(1 - percent, 3));
        if (mIsCollapsed && percent < 0.6) {
            mIsCollapsed = false;
            mToolbarText.animate()
                    .alpha(0f)
                    .setInterpolator(LINEAR)
                    .setDuration(100L)
                    .withLayer();
        } else if (!mIsCollapsed && percent > 0.6) {
            mIsCollapsed = true;
            mToolbarText.animate()
                    .alpha(1f)
                    .setInterpolator(LINEAR)
                    .setDuration(100L)
                    .withLayer();
        }
    }
}
