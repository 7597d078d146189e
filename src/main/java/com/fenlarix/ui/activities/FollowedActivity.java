/*
 * Shows the users being followed in a pull-to-refresh grid fed by UserManager, whose updates
 * arrive one user at a time through onUpdate. A fresh start requests the followed list if online
 * and shows an error otherwise. A recreated activity only restores the manager's saved state. The
 * subscription lasts from onCreate to onDestroy.
 */
package com.fenlarix.ui.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fenlarix.R;
import com.fenlarix.managers.user.UserManager;
import com.fenlarix.models.user.User;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.user.UserSubscriber;
import com.fenlarix.ui.adapters.FollowedRecyclerAdapter;
import com.fenlarix.ui.views.DynamicGrid;
import com.fenlarix.utils.Utils;

public class FollowedActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        UserSubscriber {

    private FollowedRecyclerAdapter mAdapter;

    @BindView(R.id.view_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_refresh)
    SwipeRefreshLayout mRefreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        mAdapter = new FollowedRecyclerAdapter();
        mRefreshView.setColorSchemeResources(R.color.colorPrimary);
        mRefreshView.setOnRefreshListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new DynamicGrid(this));

        UserManager.subscribe(this);

        if (savedInstanceState != null) {
            // No request is made after restoring.
            UserManager.restore(savedInstanceState);
        } else if (Utils.isOnline(this)) {
            UserManager.requestFollowed();
        } else showError(-1, mRecyclerView);
    }

    @Override
    protected void onDestroy() {
        mRecyclerView.setAdapter(null);
        // Removes this activity from UserManager's subscribers, so updates stop reaching it.
        UserManager.unsubscribe(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        UserManager.save(outState); //Save state
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart(); //Tracking
        AnalyticsRepo.with(this).trackScreen("User Following");
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared straight away, because this activity handles no completion
        // callback and results arrive through onUpdate.
        mRefreshView.setRefreshing(false); UserManager.requestFollowed();

        //Tracking
        AnalyticsRepo.with(this).trackEvent("User Following", "Refresh");
    }

    @Override
    public void onUpdate(User user) {
        // Null updates are ignored. A followed user is added and an unfollowed one removed, so one
        // callback covers both follow and unfollow.
        if (user != null) { if (user.isFollowed()) {
            mAdapter.addUser(user);
        } else mAdapter.removeUser(user); }
    }
}
