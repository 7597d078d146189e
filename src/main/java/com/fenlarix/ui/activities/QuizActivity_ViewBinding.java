/*
 * Binds QuizActivity's layout views, click handlers and resource values onto the activity's
 * fields, and unbind undoes the view part. The constructor runs on the UI thread after the content
 * view is set. It looks up each view under the given root with findRequiredView or
 * findRequiredViewAsType; the quoted description names the field or method in the error raised
 * when a view is missing or has the wrong type. Views that get a click listener are also kept in
 * the view… fields so unbind can detach those listeners. unbind may run once per binding; a second
 * call throws.
 */
package com.fenlarix.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;
import com.fenlarix.ui.views.ProgressView;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public class QuizActivity_ViewBinding implements Unbinder {

    /**
     * Activity being filled in; set to null by unbind, which is how a repeated unbind is detected.
     */
    private QuizActivity target;
    /**
     * This field and the five after it each hold one view that received a click listener, so
     * unbind can remove exactly those listeners.
     */
    private View view2131296454;
    private View view2131296657;
    private View view2131296323;
    private View view2131296324;
    private View view2131296373;
    private View view2131296633;

    @UiThread
    public QuizActivity_ViewBinding(QuizActivity activity) {
        // Uses the window's decor view as the search root, so every view in the activity's window
        // can be found; setContentView must already have run.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public QuizActivity_ViewBinding(final QuizActivity target, View source) {
        this.target = target;

        View view;
        // img_creator is both a field and a click target, so one findRequiredView result is cast
        // for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.img_creator, "field 'mAvatarImage' and method 'selectUser'");
        target.mAvatarImage = Utils.castView(view, R.id.img_creator, "field 'mAvatarImage'", CircleImageView.class);
        view2131296454 = view;
        // ButterKnife's debouncing listener ignores a rapid repeat click, so a double tap does not
        // call selectUser twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectUser();
            }
        });
        target.mQuizImage = Utils.findRequiredViewAsType(source, R.id.img_quiz, "field 'mQuizImage'", ImageView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'mContentView'", LinearLayout.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'mProgressView'", ProgressView.class);
        target.mVoteSwitch = Utils.findRequiredViewAsType(source, R.id.txt_vote, "field 'mVoteSwitch'", TextSwitcher.class);
        target.mAverageText = Utils.findRequiredViewAsType(source, R.id.txt_average, "field 'mAverageText'", TextView.class);
        target.mDayText = Utils.findRequiredViewAsType(source, R.id.txt_days, "field 'mDayText'", TextView.class);
        target.mDetailText = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'mDetailText'", TextView.class);
        target.mErrorText = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'mErrorText'", TextView.class);
        // The name text is a second click target for selectUser, so tapping either the avatar or
        // the name has the same effect.
        view = Utils.findRequiredView(source, R.id.txt_name, "field 'mNameText' and method 'selectUser'");
        target.mNameText = Utils.castView(view, R.id.txt_name, "field 'mNameText'", TextView.class);
        view2131296657 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectUser();
            }
        });
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleText'", TextView.class);
        target.mWeekText = Utils.findRequiredViewAsType(source, R.id.txt_weeks, "field 'mWeekText'", TextView.class);
        target.mCreatorView = Utils.findRequiredView(source, R.id.grp_creator, "field 'mCreatorView'");
        target.mDetailView = Utils.findRequiredView(source, R.id.grp_detail, "field 'mDetailView'");
        // btn_done is stored as a plain View with no cast, and its clicks call selectAnswer.
        view = Utils.findRequiredView(source, R.id.btn_done, "field 'mDoneButton' and method 'selectAnswer'");
        target.mDoneButton = view;
        view2131296323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAnswer();
            }
        });
        target.mErrorView = Utils.findRequiredView(source, R.id.grp_error, "field 'mErrorView'");
        target.mScrollView = Utils.findRequiredView(source, R.id.view_scroll, "field 'mScrollView'");
        target.mLevelImage = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'mLevelImage'", GifImageView.class);
        target.mLevelLayout = Utils.findRequiredView(source, R.id.layout_level, "field 'mLevelLayout'");
        target.mLevelTextLayout = Utils.findRequiredView(source, R.id.txt_level_layout, "field 'mLevelTextLayout'");
        target.mLevelText = Utils.findRequiredViewAsType(source, R.id.txt_level, "field 'mLevelText'", TextView.class);
        target.mNextLevelText = Utils.findRequiredViewAsType(source, R.id.txt_next_level, "field 'mNextLevelText'", TextView.class);
        target.mVoteIcon = Utils.findRequiredView(source, R.id.img_vote, "field 'mVoteIcon'");
        target.mVoteView = Utils.findRequiredView(source, R.id.grp_vote, "field 'mVoteView'");
        // btn_down and btn_up both call selectVote with the clicked view as the argument; that
        // argument is the only thing telling the two apart.
        view = Utils.findRequiredView(source, R.id.btn_down, "method 'selectVote'");
        view2131296324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectVote(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_up, "method 'selectVote'");
        view2131296373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectVote(p0);
            }
        });
        // The explain link has no field; it is bound only for its click handler.
        view = Utils.findRequiredView(source, R.id.txt_explain_link, "method 'selectExplainLink'");
        view2131296633 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectExplainLink();
            }
        });
        // Looks up the same two buttons again to fill mVoteButtons in a fixed order: index 0 is
        // btn_down and index 1 is btn_up.
        target.mVoteButtons = Utils.arrayOf(Utils.findRequiredView(source, R.id.btn_down, "field 'mVoteButtons'"), Utils.findRequiredView(source, R.id.btn_up, "field 'mVoteButtons'"));

        // Resource values below are read once at bind time from the root's context, and unbind
        // does not clear them.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.levelGifArray = resources.obtainTypedArray(R.array.daily_challenge_gif);
        target.levelPointsArray = resources.getIntArray(R.array.daily_challenge_points);
        target.levelTextArray = resources.getStringArray(R.array.daily_challenge_level);
        // ContextCompat.getColor resolves each color for this context on every API level, giving
        // plain ints that need no later lookup.
        target.mGreenColor = ContextCompat.getColor(context, R.color.greenBackground);
        target.mGreyColor = ContextCompat.getColor(context, R.color.greyDarkText);
        target.mOrangeColor = ContextCompat.getColor(context, R.color.colorPrimary);
        target.mRedColor = ContextCompat.getColor(context, R.color.red);
        target.mLevelString = resources.getString(R.string.challenge_level);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuizActivity target = this.target;
        // Guard that makes a second unbind fail loudly instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that any later unbind trips the guard above.
        this.target = null;

        // Dropping every bound view reference stops the activity from holding its view hierarchy
        // after unbind.
        target.mAvatarImage = null;
        target.mQuizImage = null;
        target.mContentView = null;
        target.mProgressView = null;
        target.mVoteSwitch = null;
        target.mAverageText = null;
        target.mDayText = null;
        target.mDetailText = null;
        target.mErrorText = null;
        target.mNameText = null;
        target.mTitleText = null;
        target.mWeekText = null;
        target.mCreatorView = null;
        target.mDetailView = null;
        target.mDoneButton = null;
        target.mErrorView = null;
        target.mScrollView = null;
        target.mLevelImage = null;
        target.mLevelLayout = null;
        target.mLevelTextLayout = null;
        target.mLevelText = null;
        target.mNextLevelText = null;
        target.mVoteIcon = null;
        target.mVoteView = null;
        target.mVoteButtons = null;

        // Each listener captures the final target, so it is removed from its view before the
        // reference is dropped; otherwise the views would keep the activity reachable.
        view2131296454.setOnClickListener(null);
        view2131296454 = null;
        view2131296657.setOnClickListener(null);
        view2131296657 = null;
        view2131296323.setOnClickListener(null);
        view2131296323 = null;
        view2131296324.setOnClickListener(null);
        view2131296324 = null;
        view2131296373.setOnClickListener(null);
        view2131296373 = null;
        view2131296633.setOnClickListener(null);
        view2131296633 = null;
    }
}
