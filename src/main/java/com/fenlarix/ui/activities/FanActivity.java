/*
 * Shows a user's fans in a three-column grid with pull to refresh, backed by FanManager. This
 * activity subscribes to the manager, which reports back through onFanSuccess or onFanFailure. A
 * fresh start requests the fans when online and shows an error otherwise. A recreated activity
 * restores the manager from the saved Bundle and redraws without a network call.
 */
package com.fenlarix.ui.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fenlarix.R;
import com.fenlarix.managers.user.FanManager;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.user.FanSubscriber;
import com.fenlarix.ui.adapters.FanRecyclerAdapter;
import com.fenlarix.ui.views.ProgressView;
import com.fenlarix.utils.Utils;

public class FanActivity extends BaseActivity implements FanSubscriber,
        SwipeRefreshLayout.OnRefreshListener {

    private FanRecyclerAdapter mAdapter;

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

        mAdapter = new FanRecyclerAdapter();
        mRefreshView.setColorSchemeResources(R.color.colorPrimary);
        mRefreshView.setOnRefreshListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        FanManager.subscribe(this);

        // Restored data is shown at once by calling the success callback directly.
        if (savedInstanceState != null) {
            FanManager.restore(savedInstanceState);
            onFanSuccess();
        } else if (Utils.isOnline(this)) {
            mProgressView.start(); FanManager.requestFans();
        } else showError(-1, mProgressView);
    }

    @Override
    protected void onDestroy() {
        mRecyclerView.setAdapter(null);
        // Unsubscribed before super.onDestroy, so no later callback reaches this activity.
        FanManager.unsubscribe(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super, so it lands in the same Bundle that onCreate later restores from.
        FanManager.save(outState); //Save state
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart(); //Tracking
        AnalyticsRepo.with(this).trackScreen("User Fans");
    }

    @Override
    public void onFanFailure(int errorCode) {
        // Both indicators are stopped, since a failure may answer either the first load or a
        // swipe.
        mProgressView.stop(); mRefreshView.setRefreshing(false);
        showError(errorCode, mRefreshView);
    }

    @Override
    public void onFanSuccess() {
        mAdapter.updateFans();
        mProgressView.stop(); mRefreshView.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // While the first load's progress view shows, a swipe only clears the spinner and adds no
        // second request.
        if (!mProgressView.isVisible()) {
            FanManager.requestFans();

            //Tracking
            AnalyticsRepo.with(this).trackEvent("User Fans", "Refresh");
        } else mRefreshView.setRefreshing(false);
    }
}
