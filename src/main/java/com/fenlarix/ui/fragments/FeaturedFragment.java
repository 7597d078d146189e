/*
 * Featured feed tab: a paged list with pull-to-refresh, a progress view for the first load, and a
 * pill that scrolls to the top and reloads. Requests go to FeaturedFeedManager, which reports back
 * through onFeedSuccess, onFeedFailure and onFeedUpdate. mIsPaging separates next-page loads from
 * full reloads, so each outcome resets the right spinner and onRefresh can refuse to overlap
 * either kind of load. The adapter and layout manager outlive the view and are reattached each
 * time it is created.
 */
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
import com.fenlarix.managers.feed.FeaturedFeedManager;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.managers.user.InboxManager;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.ui.adapters.FeaturedRecyclerAdapter;
import com.fenlarix.ui.views.ProgressView;
import com.fenlarix.utils.Utils;

public class FeaturedFragment extends BaseFeedFragment {

  /**** BINDING FIELDS ****/
  @BindView(R.id.txt_title) TextView mTitleText;
  @BindView(R.id.view_header) AppBarLayout mAppBar;
  @BindView(R.id.view_refresh) SwipeRefreshLayout mRefreshView;
  @BindView(R.id.view_progress) ProgressView mProgressView;
  @BindView(R.id.view_recycler) RecyclerView mRecyclerView;
  @BindColor(R.color.white) int mWhiteColor;

  /**** MEMBER FIELDS ****/
  private FeaturedRecyclerAdapter mAdapter;
  private LinearLayoutManager mLayout;
  private boolean mIsPaging;

  /**** LISTENER CLASSES ****/
  private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {

    /* monitor scroll */
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
      // Only a downward scroll with no load under way can page. requestNext is tested last, so it
      // is called only then, and mIsPaging is set only if it accepts. With 20 items and a
      // THRESHOLD_PAGE of 5, the bound is 15, so paging starts once position 16 is the last
      // visible item. With fewer items than the threshold, the bound clamps to 0.
      if (dy > 0 && !mIsPaging && !mRefreshView.isRefreshing() && mLayout.findLastVisibleItemPosition() > Math.max(mLayout.getItemCount() - Utils.THRESHOLD_PAGE, 0) && FeaturedFeedManager.requestNext()) {
        mIsPaging = true;
        if (getContext() != null) AnalyticsRepo.with(getContext()).trackScreen("Featured Feed | " + FeaturedFeedManager.getPage());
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
    mAdapter = new FeaturedRecyclerAdapter();
    mLayout = new LinearLayoutManager(getContext());
  }

  @Override
  public void onDestroyView() {
    // Detached before super unbinds mRecyclerView, because the adapter outlives the view.
    mRecyclerView.setAdapter(null);
    // The kept layout manager leaves the old view, so the next view can take it.
    mRecyclerView.setLayoutManager(null);
    FeaturedFeedManager.unsubscribe(this);
    super.onDestroyView();
  }

  /**** view management ****/
  @Override
  public void onFeedFailure(int code) {
    // A failed next page only clears the loading offset and leaves the shown items in place. A
    // failed reload stops both spinners and shows the error pinned to the app bar.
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
    // The flag is cleared after the check above, so a paging success leaves the refresh and
    // progress views untouched.
    mIsPaging = false;
    mAdapter.updateItems();
  }

  @Override
  public void onFeedUpdate() {
    super.onFeedUpdate();
    if (getContext() != null) AnalyticsRepo.with(getContext()).trackEvent("Featured Feed", "New Items", "Show");
  }

  @Override
  public void onRefresh() {
    // Declines a pull while a page or the first load is pending by cancelling its spinner.
    // Otherwise it clears the tab dot and asks for a fresh first page.
    if (mIsPaging || mProgressView.isVisible()) mRefreshView.setRefreshing(false);
    else {
      if (ProfileManager.isLoggedIn()) InboxManager.requestNotifications();
      mAdapter.setLoadOffset(false);
      showTabDot(false);
      FeaturedFeedManager.requestNew();
      if (getContext() != null) AnalyticsRepo.with(getContext()).trackEvent("Featured Feed", "Refresh");
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle state) {
    FeaturedFeedManager.save(state);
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
    mTitleText.setText(R.string.feed_featured);

    /* bridge activity & populate */
    FeaturedFeedManager.subscribe(this);
    if (state == null) {
      mProgressView.start();
      FeaturedFeedManager.requestNew();
    }
    else {
      FeaturedFeedManager.restore(state);
      // Restored items are shown through the same path as a successful load, which also stops both
      // spinners.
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
    // The check is skipped while a full load is visible, so it cannot overlap one.
    if (!mProgressView.isVisible() && !mRefreshView.isRefreshing()) FeaturedFeedManager.requestCheck();
  }

  @Override
  public void scrollToTop() {
    // A tap when the first item is already fully visible becomes a refresh instead of a scroll.
    if (mLayout.findFirstCompletelyVisibleItemPosition() != 0) {
      mAppBar.setExpanded(true);
      Utils.scrollToTop(mLayout, mRecyclerView);
    }
    else refreshFeed();
  }

  @Override
  public void select() {
    updateStatusBar(true, mWhiteColor);
    if (getContext() != null) AnalyticsRepo.with(getContext()).trackScreen("Featured Feed");
  }
}
