/*
 * Renders FlatFeedManager's action feed as a mix of card types, one per action, with a progress
 * row added after them while the manager reports more pages. Each action's verb picks a view type,
 * the view type picks a holder class and layout, and onBindViewHolder hands the action to the card
 * holders. The link and topic layouts turn into compact variants when the profile's compact
 * setting is on. Rows read actions by position from mFeed, which only updateActions sets, so until
 * then the count is zero.
 */
package com.fenlarix.ui.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.fenlarix.R;
import com.fenlarix.managers.feed.FlatFeedManager;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.models.feed.Action;
import com.fenlarix.models.feed.ActionFeed;
import com.fenlarix.ui.viewHolders.AwardCardHolder;
import com.fenlarix.ui.viewHolders.BadgeCardHolder;
import com.fenlarix.ui.viewHolders.BaseCardHolder;
import com.fenlarix.ui.viewHolders.BaseViewHolder;
import com.fenlarix.ui.viewHolders.BlogCardHolder;
import com.fenlarix.ui.viewHolders.ErrorCardHolder;
import com.fenlarix.ui.viewHolders.FollowCardHolder;
import com.fenlarix.ui.viewHolders.HowToCardHolder;
import com.fenlarix.ui.viewHolders.JoinCardHolder;
import com.fenlarix.ui.viewHolders.LevelCardHolder;
import com.fenlarix.ui.viewHolders.MarkedCardHolder;
import com.fenlarix.ui.viewHolders.ProgressViewHolder;
import com.fenlarix.ui.viewHolders.QuizCardHolder;
import com.fenlarix.ui.viewHolders.SuggestCardHolder;
import com.fenlarix.ui.viewHolders.SurveyViewHolder;
import com.fenlarix.ui.viewHolders.TopicCardHolder;

public class FeedRecyclerAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    /**
     * View type ids for onCreateViewHolder; PROGRESS_VIEW_TYPE is also used as the progress row's
     * item id.
     */
    private static final int AWARD_VIEW_TYPE = 0;
    private static final int BADGE_VIEW_TYPE = 1;
    private static final int BLOG_VIEW_TYPE = 2;
    private static final int ERROR_VIEW_TYPE = 3;
    private static final int FOLLOW_VIEW_TYPE = 4;
    private static final int HOW_TO_VIEW_TYPE = 5;
    private static final int JOIN_VIEW_TYPE = 6;
    private static final int LEVEL_VIEW_TYPE = 7;
    private static final int MARKED_VIEW_TYPE = 8;
    private static final int PROGRESS_VIEW_TYPE = 9;
    private static final int QUIZ_VIEW_TYPE = 10;
    private static final int SUGGEST_VIEW_TYPE = 11;
    private static final int SURVEY_VIEW_TYPE = 12;
    private static final int TOPIC_VIEW_TYPE = 13;

    /**
     * Replaced as a whole on each updateActions; its size() gives the number of action rows.
     */
    private ActionFeed mFeed;

    public FeedRecyclerAdapter() {
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(final int position) {
        // Positions past the action count are the load row; e.g. with 10 actions, position 10.
        if (position < getBaseCount()) {
            final Action action = mFeed.getActions().get(position);

            switch (action.getVerb()) {
                case ADD_FRIEND:
                    // An ADD_FRIEND whose object id equals ProfileManager's id becomes an award
                    // card.
                    if (ProfileManager.getId().equals(action.getObjectId())) {
                        return AWARD_VIEW_TYPE;
                    }
                    // someone else's friendship is shown as a follow card
                case JOIN_GROUP:
                case FOLLOW_VENDOR:
                    return FOLLOW_VIEW_TYPE;
                // Creating and voting on a how-to share one card type.
                case CREATE_HOW_TO:
                case VOTE_HOW_TO:
                    return HOW_TO_VIEW_TYPE;
                case BLOG_ENTRY:
                    return BLOG_VIEW_TYPE;
                // These four verbs all share the marked card.
                case BEST_ANSWER:
                case ANSWER_QUESTION:
                case VOTE_SPICY:
                case HELPFUL_POST:
                    return MARKED_VIEW_TYPE;
                case EARN_BADGE:
                    return BADGE_VIEW_TYPE;
                case LEVEL_UP:
                    return LEVEL_VIEW_TYPE;
                case START_DISCUSSION:
                    return TOPIC_VIEW_TYPE;
                // Each INSERT_ verb maps to its own card type.
                case INSERT_JOIN:
                    return JOIN_VIEW_TYPE;
                case INSERT_SUGGEST:
                    return SUGGEST_VIEW_TYPE;
                case INSERT_CHALLENGE:
                    return QUIZ_VIEW_TYPE;
                case INSERT_SURVEY:
                    return SURVEY_VIEW_TYPE;
                case INSERT_ERROR:
                    return ERROR_VIEW_TYPE;
            }
        }

        // A verb left out of this switch also ends here and is shown with the progress layout.
        return PROGRESS_VIEW_TYPE;
    }

    @Override
    public long getItemId(final int position) {
        // Action rows use the action's hashCode as their stable id; the load row uses the constant
        // 9.
        return position < getBaseCount() ? mFeed.getActions().get(position).hashCode() : PROGRESS_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        // BaseCardHolder is tested first, so the award branch runs only for an AwardCardHolder
        // that is not a BaseCardHolder; any other holder gets the no-argument bind and sees no
        // action.
        if (holder instanceof BaseCardHolder) {
            ((BaseCardHolder) holder).onBind(mFeed.getActions().get(position));
        } else if (holder.getClass() == AwardCardHolder.class) {
            ((AwardCardHolder) holder).onBind(mFeed.getActions().get(position));
        } else {
            holder.onBind();
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
        // Every view type constant needs a case here, or creating that row throws
        // IllegalStateException; blog and how-to cards both use item_card_link.
        switch (type) {
            case AWARD_VIEW_TYPE:
                return new AwardCardHolder(getView(R.layout.item_card_award, parent));
            case BADGE_VIEW_TYPE:
                return new BadgeCardHolder(getView(R.layout.item_card_badge, parent));
            case BLOG_VIEW_TYPE:
                return new BlogCardHolder(getView(R.layout.item_card_link, parent));
            case ERROR_VIEW_TYPE:
                return new ErrorCardHolder(getView(R.layout.item_card_error, parent));
            case FOLLOW_VIEW_TYPE:
                return new FollowCardHolder(getView(R.layout.item_card_follow, parent));
            case HOW_TO_VIEW_TYPE:
                return new HowToCardHolder(getView(R.layout.item_card_link, parent));
            case JOIN_VIEW_TYPE:
                return new JoinCardHolder(getView(R.layout.item_card_join, parent));
            case LEVEL_VIEW_TYPE:
                return new LevelCardHolder(getView(R.layout.item_card_level, parent));
            case MARKED_VIEW_TYPE:
                return new MarkedCardHolder(getView(R.layout.item_card_marked, parent));
            case PROGRESS_VIEW_TYPE:
                return new ProgressViewHolder(getView(R.layout.item_progress_view, parent));
            case QUIZ_VIEW_TYPE:
                return new QuizCardHolder(getView(R.layout.item_card_quiz, parent));
            case SUGGEST_VIEW_TYPE:
                return new SuggestCardHolder(getView(R.layout.item_card_suggest, parent));
            case SURVEY_VIEW_TYPE:
                return new SurveyViewHolder(getView(R.layout.item_card_survey, parent));
            case TOPIC_VIEW_TYPE:
                return new TopicCardHolder(getView(R.layout.item_card_topic, parent));
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    View getView(@LayoutRes final int layoutRes, final ViewGroup parent) {
        // Only the link and topic card layouts have compact forms; every other layout, including
        // the progress row, is inflated unchanged.
        if (ProfileManager.getSettings().isCompact()) {
            switch (layoutRes) {
                case R.layout.item_card_link:
                    return super.getView(R.layout.item_compact_link, parent);
                case R.layout.item_card_topic:
                    return super.getView(R.layout.item_compact_topic, parent);
            }
        }

        return super.getView(layoutRes, parent);
    }

    public void updateActions() {
        mFeed = FlatFeedManager.getFeed();
        // No notify here because setLoadOffset on the next line always notifies, so both count
        // changes reach the view in one refresh.
        setBaseCount(false, getBaseCount());
        // hasNext decides whether the progress row follows the actions.
        setLoadOffset(FlatFeedManager.hasNext());
    }

    private int getBaseCount() {
        // Zero until updateActions has stored a feed.
        return mFeed != null ? mFeed.size() : 0;
    }
}
