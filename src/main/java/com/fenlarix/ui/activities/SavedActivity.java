/*
 * Shows the user's saved topics in a swipe-to-refresh list and drives loading through
 * SavedManager, which reports back through the SavedSubscriber callbacks. onCreate subscribes
 * first. It then either restores the list from the saved bundle or, when there are saved topics
 * and the device is online, shows the progress view and requests them. Each callback stops both
 * the progress view and the refresh spinner. State is saved on pause and in the instance bundle,
 * and the subscription ends in onDestroy.
 */
package com.fenlarix.ui.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fenlarix.R;
import com.fenlarix.managers.topic.SavedManager;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.topic.SavedSubscriber;
import com.fenlarix.ui.adapters.SavedRecyclerAdapter;
import com.fenlarix.ui.views.ProgressView;
import com.fenlarix.utils.Utils;

public class SavedActivity extends BaseActivity implements SavedSubscriber, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.view_progress)
    ProgressView mProgressView;
    @BindView(R.id.view_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_refresh)
    SwipeRefreshLayout mRefreshView;

    private SavedRecyclerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_saved);
        mAdapter = new SavedRecyclerAdapter();
        mRefreshView.setColorSchemeResources(R.color.colorPrimary);
        mRefreshView.setOnRefreshListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Subscribing before any request means a success or failure callback cannot arrive before
        // this activity is listening.
        SavedManager.subscribe(this);
        // On recreation, topics come from the bundle and are shown at once without a network
        // request.
        if (state != null) {
            SavedManager.restore(state);
            onSavedSuccess();
        } else if (!SavedManager.isEmpty()) {
            if (Utils.isOnline(this)) {
                mProgressView.start();
                SavedManager.requestSaved();
            } else {
                showError(-1, mRefreshView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter before unsubscribing leaves no list or callback holding on to the
        // finishing activity.
        mRecyclerView.setAdapter(null);
        SavedManager.unsubscribe(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        SavedManager.save();
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsRepo.with(this).trackScreen("Saved Topics");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SavedManager.save(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRefresh() {
        // A pull is ignored while the first load's progress view is showing or nothing is saved;
        // the else branch must still clear the spinner, or it keeps spinning.
        if (! mProgressView.isVisible() && ! SavedManager.isEmpty()) {
            SavedManager.requestSaved();
            AnalyticsRepo.with(this).trackEvent("Saved Topics", "Refresh");
        } else {
            mRefreshView.setRefreshing(false);
        }
    }

    @Override
    public void onSavedFailure(int code) {
        mProgressView.stop();
        mRefreshView.setRefreshing(false);
        showError(code, mRefreshView);
    }

    @Override
    public void onSavedSuccess() {
        mAdapter.updateTopics();
        mProgressView.stop();
        mRefreshView.setRefreshing(false);
    }
}
