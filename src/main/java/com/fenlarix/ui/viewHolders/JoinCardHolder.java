/*
 * Turns the join card into a press-and-release control. Pressing raises the card and a cancelled
 * touch lowers it. Releasing clears the stored profile and restarts the app at the splash screen,
 * flagged for joining.
 */
package com.fenlarix.ui.viewHolders;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnTouch;

import com.fenlarix.R;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.ui.activities.SplashActivity;
import com.fenlarix.utils.Utils;

public class JoinCardHolder extends BaseViewHolder {
    public JoinCardHolder(View itemView) {
        super(itemView);
    }

    @OnTouch(R.id.item_join)
    boolean touchJoin(MotionEvent event) {
        // Returning true for the down event keeps the later up and cancel events coming to this
        // listener. Any other action, such as a move, returns false.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                elevateCard(true, mCardView);
                return true;

            case MotionEvent.ACTION_CANCEL:
                elevateCard(false, mCardView);
                return true;

            case MotionEvent.ACTION_UP:
                ProfileManager.clearProfile();
                // CLEAR_TASK together with NEW_TASK finishes the current task's activities, so the
                // splash screen starts as the root of a fresh task.
                Intent intent = new Intent(getActivity(), SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                                                               .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                                               .putExtra(Utils.EXTRA_JOIN, true);
                getActivity().startActivity(intent);
                elevateCard(false, mCardView);
                return true;
        }
        return false;
    }

    @BindView(R.id.item_join)
    CardView mCardView;
}
