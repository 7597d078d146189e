/*
 * Lists earned badges in a pull-to-refresh grid whose data is held by EarnedManager. This activity
 * subscribes to the manager, which reports back through onEarnedSuccess or onEarnedFailure. On
 * first creation it requests the badges if online and otherwise shows an error. On recreation it
 * restores the manager's saved state and redraws without a request. Saving and restoring use the
 * same Bundle, in onSaveInstanceState and onCreate.
 */
package com.fenlarix.ui.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fenlarix.R;
import com.fenlarix.managers.badge.EarnedManager;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.badge.EarnedSubscriber;
import com.fenlarix.ui.adapters.EarnedRecyclerAdapter;
import com.fenlarix.ui.views.DynamicGrid;
import com.fenlarix.ui.views.ProgressView;
import com.fenlarix.utils.Utils;

public class EarnedActivity extends BaseActivity implements EarnedSubscriber,
        SwipeRefreshLayout.OnRefreshListener {

    private EarnedRecyclerAdapter mAdapter;

    @BindView(R.id.view_progress)
    ProgressView mProgressView;
    @BindView(R.id.view_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_swipe)
    SwipeRefreshLayout mRefreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_refresh);

        mAdapter = new EarnedRecyclerAdapter();
        mRefreshView.setColorSchemeResources(R.color.colorPrimary);
        mRefreshView.setOnRefreshListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new DynamicGrid(this));

        // Subscribed before the request below is made, and kept until onDestroy.
        EarnedManager.subscribe(this);

        if (savedInstanceState != null) {
            EarnedManager.restore(savedInstanceState);
            // Redraws from the restored data directly, since no request is made on this path.
            onEarnedSuccess();
        } else if (Utils.isOnline(this)) {
            mProgressView.start(); EarnedManager.requestEarned();
        } else showError(-1, mRefreshView);
    }

    @Override
    protected void onDestroy() {
        mRecyclerView.setAdapter(null);
        // Stops the manager from calling back into this activity once it is destroyed.
        EarnedManager.unsubscribe(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved before super, so it is in the Bundle that onCreate restores from.
        EarnedManager.save(outState); //Save state
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart(); //Tracking
        AnalyticsRepo.with(this).trackScreen("All Badges");
    }

    @Override
    public void onEarnedFailure(int errorCode) {
        mProgressView.stop(); mRefreshView.setRefreshing(false);
        showError(errorCode, mRefreshView);
    }

    @Override
    public void onEarnedSuccess() {
        mAdapter.updateBadges();
        mProgressView.stop(); mRefreshView.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // A visible progress view means the first load is still running. The swipe is then
        // cancelled instead of issuing a second request.
        if (!mProgressView.isVisible()) {
            EarnedManager.requestEarned();

            //Tracking
            AnalyticsRepo.with(this).trackEvent("All Badges", "Refresh");
        } else mRefreshView.setRefreshing(false);
    }
}
