/*
 * Base for feed tabs that share one layout with a notification bell and a new-items pill. While
 * its view exists it subscribes to inbox updates and swaps the bell icon by unread count. It
 * mirrors the tab dot onto the pill and opens the notifications page on a bell tap. Subclasses
 * supply the feed and redrawFeed, and must call super where marked.
 */
package com.fenlarix.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.managers.user.InboxManager;
import com.fenlarix.models.user.Inbox;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.feed.FeedSubscriber;
import com.fenlarix.subscribers.user.InboxSubscriber;
import com.fenlarix.ui.hybrids.InternalHybrid;
import com.fenlarix.utils.Urls;
import com.fenlarix.utils.Utils;

public abstract class BaseFeedFragment extends BaseTabFragment implements FeedSubscriber, InboxSubscriber, SwipeRefreshLayout.OnRefreshListener {

  /**** BINDING FIELDS ****/
  @BindView(R.id.btn_bell) ImageView mBellIcon;
  @BindView(R.id.btn_pill) View mPillView;

  /**** fragment interactions ****/
  @OnClick(R.id.btn_bell)
  void selectBell() {
    // Does nothing when logged out or detached. Otherwise it opens the community notifications
    // page in InternalHybrid, then asks the inbox to clear and logs the screen.
    if (ProfileManager.isLoggedIn() && getActivity() != null) {
      Intent intent = new Intent(getActivity(), InternalHybrid.class)
          .putExtra(Utils.EXTRA_TITLE, "Belsanor")
          .putExtra(Utils.EXTRA_URI, Urls.getCommunity("/notifications"));
      getActivity().startActivity(intent);
      InboxManager.requestClear();
      AnalyticsRepo.with(getActivity()).trackScreen("Notifications");
    }
  }

  /**** view management ****/
  @Override
  final void showTabDot(boolean show) {
    super.showTabDot(show);
    // The pill follows the same flag as the activity's tab dot, so clearing the dot on refresh
    // also hides the pill.
    mPillView.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle state) {
    return inflater.inflate(R.layout.fragment_feed, container, false);
  }

  @CallSuper
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    InboxManager.unsubscribe(this);
  }

  @CallSuper
  @Override
  public void onFeedUpdate() {
    showTabDot(true);
  }

  @Override
  public final void onUpdate(Inbox inbox) {
    // Any unread count above zero, such as 3, shows the dotted bell; zero restores the plain one.
    if (inbox.unreadCount > 0) mBellIcon.setImageResource(R.drawable.ic_header_dot);
    else mBellIcon.setImageResource(R.drawable.ic_header_normal);
  }

  @CallSuper
  @Override
  public void onViewCreated(@NonNull View view, Bundle state) {
    super.onViewCreated(view, state);
    // Subscribes only after super.onViewCreated has bound mBellIcon, since onUpdate writes to it.
    InboxManager.subscribe(this);
    if (ProfileManager.isLoggedIn()) InboxManager.requestNotifications();

    /* check if we had unviewed items */
    if (mHasDot) {
      mPillView.setAlpha(1f);
      mPillView.setVisibility(View.VISIBLE);
    }
  }

  /**** view updates ****/
  @CallSuper
  @Override
  public void runUpdates() {
    if (ProfileManager.isLoggedIn()) InboxManager.requestNotifications();
  }

  /* feed abstractions */
  public abstract void redrawFeed();
}
