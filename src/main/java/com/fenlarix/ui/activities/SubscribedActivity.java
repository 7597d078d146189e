package com.fenlarix.ui.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fenlarix.R;
import com.fenlarix.managers.topic.SubscribedManager;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.topic.SubscribedSubscriber;
import com.fenlarix.ui.adapters.SubscribedRecyclerAdapter;
import com.fenlarix.ui.views.ProgressView;
import com.fenlarix.utils.Utils;

/**
 * Lists the topics the user subscribed to, page by page, with pull-to-refresh; SubscribedManager
 * fills it through the SubscribedSubscriber callbacks.
 */
public class SubscribedActivity extends BaseActivity implements SubscribedSubscriber,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.view_progress)
    ProgressView mProgressView;
    @BindView(R.id.view_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_refresh)
    SwipeRefreshLayout mRefreshView;

    private SubscribedRecyclerAdapter mAdapter;
    private LinearLayoutManager mLayout;
    /**
     * True while a next-page request is in flight, so the scroll listener asks only once and the
     * callbacks know whether the result came from paging.
     */
    private boolean mIsPaging;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            // Pages on a downward scroll once the last visible row is within 5 of the end.
            if (dy > 0 && !mIsPaging && !mRefreshView.isRefreshing() && mLayout.findLastVisibleItemPosition()
                    > Math.max(mLayout.getItemCount() - Utils.THRESHOLD_PAGE, 0) && SubscribedManager.requestNext()) {
                // Set only when requestNext returned true. A false leaves paging off, so a later
                // scroll tries again.
                mIsPaging = true;
                // Each page load is tracked as its own screen, labelled with
                // SubscribedManager.getPage() as it stands after requestNext.
                AnalyticsRepo.with(SubscribedActivity.this)
                        .trackScreen(String.format("Subscribed Topics | %s", SubscribedManager.getPage()));
            }
        }
    };

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_saved);

        mAdapter = new SubscribedRecyclerAdapter();
        mLayout = new LinearLayoutManager(this);
        mRefreshView.setColorSchemeResources(R.color.colorPrimary);
        mRefreshView.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayout);

        // Subscribes before any request so that a fast reply still reaches this activity.
        SubscribedManager.subscribe(this);

        // After recreation the list comes from the saved bundle without a network request.
        if (state != null) {
            // Puts back the list that save() wrote in onSaveInstanceState. onSubscribedSuccess
            // then fills the adapter and stops both loaders.
            SubscribedManager.restore(state);
            onSubscribedSuccess();
        } else if (Utils.isOnline(this)) {
            mProgressView.start();
            SubscribedManager.requestNew();
        } else {
            showError(-1, mRefreshView);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter lets the list release its rows along with the activity.
        mRecyclerView.setAdapter(null);
        SubscribedManager.unsubscribe(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsRepo.with(this).trackScreen("Subscribed Topics");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The manager writes its list into the bundle here, and restore() reads it in onCreate.
        SubscribedManager.save(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRefresh() {
        // A swipe during the first load or a page load only stops the spinner.
        if (!mProgressView.isVisible() && !mIsPaging) {
            // A refresh is tracked only when one actually starts.
            SubscribedManager.requestNew();
            AnalyticsRepo.with(this).trackEvent("Subscribed Topics", "Refresh");
        } else {
            mRefreshView.setRefreshing(false);
        }
    }

    @Override
    public void onSubscribedFailure(int code) {
        // A failed page only drops the loading row; a failed full load also shows the error.
        if (mIsPaging) {
            // The topics already shown stay; only the trailing loading row is removed.
            mAdapter.setLoadOffset(false);
        } else {
            mProgressView.stop();
            mRefreshView.setRefreshing(false);
            showError(code, mRefreshView);
        }
        // Cleared on both paths, so scrolling can ask for the page again.
        mIsPaging = false;
    }

    @Override
    public void onSubscribedSuccess() {
        // Cleared before the rows are rebuilt. updateTopics shows the loading row again only while
        // hasNext holds.
        mIsPaging = false;
        mAdapter.updateTopics();
        mProgressView.stop();
        mRefreshView.setRefreshing(false);
    }

    @Override
    public void onSubscribedUpdate(int count) {
        // Unread counts are shown on the profile card, not here.
    }
}
