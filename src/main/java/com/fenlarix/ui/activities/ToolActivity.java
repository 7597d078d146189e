package com.fenlarix.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fenlarix.R;
import com.fenlarix.managers.search.SearchManager;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.search.SearchSubscriber;
import com.fenlarix.ui.adapters.SearchRecyclerAdapter;
import com.fenlarix.ui.views.ProgressView;
import com.fenlarix.utils.Utils;

/**
 * Tools page: every tool the community offers (the search's tools tab with no query), paged on
 * scroll; a tap opens the tool.
 */
public class ToolActivity extends BaseActivity implements SearchSubscriber {

    @BindView(R.id.view_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.view_progress)
    ProgressView mProgressView;

    private SearchRecyclerAdapter mAdapter;
    private LinearLayoutManager mLayout;
    /**
     * Holds requestNext's result, so a refused request leaves scrolling free to ask again. It is
     * cleared only in onSearchSuccess.
     */
    private boolean mIsPaging;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            // Same rule as the search dialog: page once the last visible row is within 5 of the end.
            if (dy > 0 && !mIsPaging && mLayout.findLastVisibleItemPosition() > Math.max(mLayout.getItemCount() - Utils.THRESHOLD_PAGE, 0))
                mIsPaging = SearchManager.requestNext();
        }
    };

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_browse);
        setTitle(R.string.label_tools);

        mAdapter = new SearchRecyclerAdapter();
        mLayout = new LinearLayoutManager(this);
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayout);

        // When offline, the error is shown but the subscription and request below still run.
        if (Utils.isOnline(this))
            mProgressView.start();
        else
            showError(-1, mProgressView);

        // Results left by an earlier search are cleared first, as requestResults appends to them.
        mAdapter.clearResults();
        SearchManager.subscribe(this);
        // Results, first page and later pages alike, come back through onSearchSuccess.
        SearchManager.requestResults("tools", "");
    }

    @Override
    protected void onDestroy() {
        mRecyclerView.setAdapter(null);
        // Clears the shared SearchManager results this page filled, besides unsubscribing.
        SearchManager.clearResults();
        SearchManager.unsubscribe(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsRepo.with(this).trackScreen("Tools");
    }

    @Override
    public void onSearchSuccess() {
        // Paging ends and the progress view stops on every result, whether first or next page.
        mIsPaging = false;
        mProgressView.stop();
        mAdapter.updateResults();
    }
}
