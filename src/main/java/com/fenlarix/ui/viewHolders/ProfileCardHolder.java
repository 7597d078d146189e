/*
 * Shows a profile card with inbox, saved and subscribed entries, each with a label and a count,
 * and opens the matching screen when one is tapped. onBind subscribes the holder to InboxManager,
 * SavedManager and SubscribedManager and then asks each for fresh data. Results come back through
 * onUpdate, onSavedSuccess and onSubscribedUpdate, which all follow the same steps, and onRecycle
 * ends the three subscriptions. The last seen counts, and whether each has grown, decide the tab
 * dot on MainActivity.
 */
package com.fenlarix.ui.viewHolders;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.managers.topic.SavedManager;
import com.fenlarix.managers.topic.SubscribedManager;
import com.fenlarix.managers.user.InboxManager;
import com.fenlarix.models.user.Inbox;
import com.fenlarix.parsers.NumberParser;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.topic.SavedSubscriber;
import com.fenlarix.subscribers.topic.SubscribedSubscriber;
import com.fenlarix.subscribers.user.InboxSubscriber;
import com.fenlarix.ui.activities.MainActivity;
import com.fenlarix.ui.activities.SavedActivity;
import com.fenlarix.ui.activities.SubscribedActivity;
import com.fenlarix.ui.hybrids.InternalHybrid;
import com.fenlarix.utils.Urls;
import com.fenlarix.utils.Utils;

public class ProfileCardHolder extends BaseViewHolder implements InboxSubscriber, SavedSubscriber, SubscribedSubscriber {
    public ProfileCardHolder(View itemView) {
        super(itemView);
    }

    @OnClick(R.id.btn_inbox)
    void selectInbox() {
        // The inbox opens in InternalHybrid at the community messages page, and the inbox screen
        // is then reported to analytics.
        Intent intent = new Intent(getActivity(), InternalHybrid.class).putExtra(Utils.EXTRA_INBOX, true)
                                                                       .putExtra(Utils.EXTRA_TITLE, "Inbox")
                                                                       .putExtra(Utils.EXTRA_URI, Urls.getCommunity("messages/inbox"));
        getActivity().startActivity(intent);
        AnalyticsRepo.with(getActivity())
                     .trackScreen("Inbox");
    }

    @OnClick(R.id.btn_saved)
    void selectSaved() {
        Intent intent = new Intent(getActivity(), SavedActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.btn_subscribed)
    void selectSubscribed() {
        Intent intent = new Intent(getActivity(), SubscribedActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * The subscriptions are set up before the three requests, so each result those requests
     * produce already has this holder listening.
     */
    public void onBind() {
        InboxManager.subscribe(this);
        SavedManager.subscribe(this);
        SubscribedManager.subscribe(this);
        InboxManager.requestNotifications();
        SavedManager.requestSaved();
        SubscribedManager.requestCheck();
    }

    public void onRecycle() {
        InboxManager.unsubscribe(this);
        SavedManager.unsubscribe(this);
        SubscribedManager.unsubscribe(this);
    }

    public void onUpdate(Inbox result) {
        // A new count above the last one sets the flag. For example, 2 after 0 sets it, while 2
        // after 2 or 1 after 3 clears it. The count text, tab dot and label weight then follow,
        // with the label bold only while the count is above zero.
        mHasInbox = result.inboxCount > mInboxCount;
        mInboxCount = result.inboxCount;
        mInboxTexts[1].setText(NumberParser.parseNonZero(mInboxCount));
        updateTabDot();
        if (mInboxCount > 0)
            mInboxTexts[0].setTypeface(Utils.getBoldFont(getActivity()));
        else mInboxTexts[0].setTypeface(Utils.getNormalFont(getActivity()));
    }

    /**
     * A failed saved request leaves the shown count and flag as they were.
     */
    public void onSavedFailure(int code) {
    }

    public void onSavedSuccess() {
        mHasSaved = SavedManager.getUnreads() > mSavedCount;
        mSavedCount = SavedManager.getUnreads();
        mSavedTexts[1].setText(NumberParser.parseNonZero(mSavedCount));
        updateTabDot();
        if (mSavedCount > 0)
            mSavedTexts[0].setTypeface(Utils.getBoldFont(getActivity()));
        else mSavedTexts[0].setTypeface(Utils.getNormalFont(getActivity()));
    }

    /**
     * Failures and plain successes for subscriptions change nothing here; counts arrive only
     * through onSubscribedUpdate.
     */
    public void onSubscribedFailure(int code) {
    }

    /**
     * The dot shows while any of the three counts grew on its last update, and only when the host
     * activity is a MainActivity. Elsewhere, nothing happens.
     */
    private void updateTabDot() {
        if (!(getActivity() instanceof MainActivity))
            return;

        boolean show = mHasInbox || mHasSaved || mHasSubscribed;
        ((MainActivity) getActivity()).showTabDot(show, 3);
    }

    public void onSubscribedSuccess() {
    }

    public void onSubscribedUpdate(int count) {
        mHasSubscribed = count > mSubscribedCount;
        mSubscribedCount = count;
        mSubscribedTexts[1].setText(NumberParser.parseNonZero(mSubscribedCount));
        updateTabDot();
        if (mSubscribedCount > 0)
            mSubscribedTexts[0].setTypeface(Utils.getBoldFont(getActivity()));
        else mSubscribedTexts[0].setTypeface(Utils.getNormalFont(getActivity()));
    }

    /**
     * Index 0 of each array is the label and index 1 is the count, following the order of the ids.
     */
    @BindViews({R.id.txt_inbox, R.id.txt_inbox_count})
    TextView[] mInboxTexts;

    @BindViews({R.id.txt_saved, R.id.txt_saved_count})
    TextView[] mSavedTexts;

    @BindViews({R.id.txt_subscribed, R.id.txt_subscribed_count})
    TextView[] mSubscribedTexts;

    /**
     * These flags record whether each count rose on its latest update. The counts start at 0, so
     * the first positive count sets its flag.
     */
    private boolean mHasInbox;
    private boolean mHasSaved;
    private boolean mHasSubscribed;
    private int mInboxCount;
    private int mSavedCount;
    private int mSubscribedCount;
}
