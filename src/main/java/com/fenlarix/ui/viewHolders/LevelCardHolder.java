/*
 * Renders a feed card about a user reaching a spice level, and keeps it live by subscribing to
 * that user through UserManager. onBind moves the subscription to the action's subject and draws
 * whatever user UserManager already holds. Each onUpdate then tints the border, progress line and
 * pepper icon in the level's color, and fills in the level name, points and points still needed.
 */
package com.fenlarix.ui.viewHolders;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenlarix.R;
import com.fenlarix.managers.user.UserManager;
import com.fenlarix.models.enums.Verb;
import com.fenlarix.models.feed.Action;
import com.fenlarix.models.user.Spice;
import com.fenlarix.models.user.User;
import com.fenlarix.parsers.NumberParser;
import com.fenlarix.subscribers.user.UserSubscriber;
import com.fenlarix.ui.views.BorderView;
import com.fenlarix.ui.views.LineView;

public class LevelCardHolder extends BaseCardHolder implements UserSubscriber {
    public LevelCardHolder(View itemView) {
        super(itemView);
    }

    /**
     * The verb is ignored. The level text is made bold and the earned text is inserted before it.
     * Because the span is exclusive at its start, the inserted text stays outside it and is not
     * bold.
     */
    CharSequence getHeaderText(Verb verb) {
        SpannableStringBuilder builder =
            new SpannableStringBuilder(getString(R.string.feed_level));
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder.insert(0, getString(R.string.feed_earned));
    }

    public void onBind(Action action) {
        super.onBind(action);
        // Dropping the old subscription first keeps a reused holder from receiving updates for the
        // user of its previous row.
        UserManager.unsubscribe(mUserId, this);
        mUserId = action.getSubjectId();
        UserManager.subscribe(mUserId, this);
        onUpdate(UserManager.getUser(mUserId));
    }

    @Override
    public void onUpdate(User user) {
        super.onUpdate(user);
        // Null users are ignored, as are updates for any user other than the current row's. This
        // also drops late updates for an id this holder has moved away from.
        if (user == null || !user.getId()
                                 .equals(mUserId))
            return;

        Spice spice = user.getSpice();
        int color = spice.getColor(getActivity());
        String points = NumberParser.parse(spice.getPoints());
        // SRC_ATOP paints the level color only over the drawable's opaque pixels, tinting the
        // pepper icon while keeping its shape.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        Drawable pepper = mPepperIcon.getDrawable();
        pepper.setColorFilter(colorFilter);

        mBorderView.setColor(color);
        mLineView.setColor(color);
        mLineView.setRange(spice.getRange());
        mLineView.setPoints(spice.getTarget());
        mPepperIcon.setImageDrawable(pepper);
        mPepperText.setText(spice.toString());
        mPointsText.setText(getString(R.string.profile_points, points));

        if (spice.isMax())
            mNextText.setText(R.string.profile_max);
        else {
            // The points still needed are the goal minus the current points. For example, a goal
            // of 500 with 320 points shows 180 next to the next level's name.
            String next = NumberParser.parse(spice.getGoal() - spice.getPoints());
            mNextText.setText(getString(R.string.profile_next, next, spice.getNext()));
        }
    }

    @BindView(R.id.view_border)
    BorderView mBorderView;

    @BindView(R.id.prg_points)
    LineView mLineView;

    @BindView(R.id.txt_next)
    TextView mNextText;

    @BindView(R.id.txt_points)
    TextView mPointsText;

    @BindView(R.id.txt_pepper)
    TextView mPepperText;

    @BindView(R.id.img_pepper)
    ImageView mPepperIcon;

    private String mUserId;
}
