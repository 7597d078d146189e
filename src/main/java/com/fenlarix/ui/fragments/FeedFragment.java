package com.fenlarix.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.managers.feed.FlatFeedManager;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.managers.user.InboxManager;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.ui.adapters.FeedRecyclerAdapter;
import com.fenlarix.ui.views.ProgressView;
import com.fenlarix.utils.Utils;

/**
 * Activity feed tab (the flat feed, or the water-cooler group when logged out): pull-to-refresh,
 * paging near the end of the list and new-item checks, like FeaturedFragment.
 */
public class FeedFragment extends BaseFeedFragment {

  /**** BINDING FIELDS ****/
  @BindView(R.id.txt_title) TextView mTitleText;
  @BindView(R.id.view_header) AppBarLayout mAppBar;
  @BindView(R.id.view_refresh) SwipeRefreshLayout mRefreshView;
  @BindView(R.id.view_progress) ProgressView mProgressView;
  @BindView(R.id.view_recycler) RecyclerView mRecyclerView;
  @BindColor(R.color.white) int mWhiteColor;

  /**** MEMBER FIELDS ****/
  private FeedRecyclerAdapter mAdapter;
  private LinearLayoutManager mLayout;
  /** True while a next-page request is in flight. */
  private boolean mIsPaging;

  /**** LISTENER CLASSES ****/
  private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {

    /* monitor scroll */
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
      if (dy > 0 && !mIsPaging && !mRefreshView.isRefreshing() && mLayout.findLastVisibleItemPosition() > Math.max(mLayout.getItemCount() - Utils.THRESHOLD_PAGE, 0) && FlatFeedManager.requestNext()) {
        mIsPaging = true;
        if (getContext() != null) AnalyticsRepo.with(getContext()).trackScreen("Activity Feed | " + FlatFeedManager.getPage());
      }
    }
  };

  /**** fragment interactions ****/
  @OnClick(R.id.btn_pill)
  void selectPill() {
    mRecyclerView.smoothScrollToPosition(0);
    refreshFeed();
  }

  private void refreshFeed() {
    mAppBar.setExpanded(true);
    mRefreshView.setRefreshing(true);
    onRefresh();
  }

  /**** activity lifecycle ****/
  @Override
  public void onCreate(Bundle state) {
    super.onCreate(state);
    mAdapter = new FeedRecyclerAdapter();
    mLayout = new LinearLayoutManager(getContext());
  }

  @Override
  public void onDestroyView() {
    mRecyclerView.setAdapter(null);
    // The kept layout manager leaves the old view, so the next view can take it.
    mRecyclerView.setLayoutManager(null);
    FlatFeedManager.unsubscribe(this);
    super.onDestroyView();
  }

  /**** view management ****/
  @Override
  public void onFeedFailure(int code) {
    if (mIsPaging) {
      mIsPaging = false;
      mAdapter.setLoadOffset(false);
    }
    else {
      mProgressView.stop();
      mRefreshView.setRefreshing(false);
      showError(code, mAppBar);
    }
  }

  @Override
  public void onFeedSuccess() {
    if (!mIsPaging) {
      mProgressView.stop();
      mRefreshView.setRefreshing(false);
    }
    mIsPaging = false;
    mAdapter.updateActions();
  }

  @Override
  public void onFeedUpdate() {
    super.onFeedUpdate();
    if (getContext() != null) AnalyticsRepo.with(getContext()).trackEvent("Activity Feed", "New Items", "Show");
  }

  @Override
  public void onRefresh() {
    if (mIsPaging || mProgressView.isVisible()) mRefreshView.setRefreshing(false);
    else {
      if (ProfileManager.isLoggedIn()) InboxManager.requestNotifications();
      mAdapter.setLoadOffset(false);
      showTabDot(false);
      FlatFeedManager.requestNew();
      if (getContext() != null) AnalyticsRepo.with(getContext()).trackEvent("Activity Feed", "Refresh");
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle state) {
    FlatFeedManager.save(state);
    super.onSaveInstanceState(state);
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle state) {
    super.onViewCreated(view, state);

    /* set listeners */
    mRecyclerView.addOnScrollListener(mScrollListener);

    /* set recyclers */
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(mLayout);

    /* set refresh */
    mRefreshView.setColorSchemeResources(R.color.colorPrimary);
    mRefreshView.setOnRefreshListener(this);

    /* set temporary title */
    mTitleText.setText(R.string.feed_activity);

    /* bridge activity & populate */
    FlatFeedManager.subscribe(this);
    if (state == null) {
      mProgressView.start();
      FlatFeedManager.requestNew();
    }
    else {
      FlatFeedManager.restore(state);
      onFeedSuccess();
    }
  }

  /* feed update behavior methods */
  @Override
  public void redrawFeed() {
    mRecyclerView.setAdapter(mAdapter);
  }

  /**** view updates ****/
  @Override
  public void runUpdates() {
    super.runUpdates();
    if (!mProgressView.isVisible() && !mRefreshView.isRefreshing()) FlatFeedManager.requestCheck();
  }

  @Override
  public void scrollToTop() {
    if (mLayout.findFirstCompletelyVisibleItemPosition() != 0) {
      mAppBar.setExpanded(true);
      Utils.scrollToTop(mLayout, mRecyclerView);
    }
    else refreshFeed();
  }

  @Override
  public void select() {
    updateStatusBar(true, mWhiteColor);
    if (getContext() != null) AnalyticsRepo.with(getContext()).trackScreen("Activity Feed");
  }
}
