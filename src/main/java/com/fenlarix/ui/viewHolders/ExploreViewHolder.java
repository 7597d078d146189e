/*
 * Row of navigation buttons, where each tap opens an activity, a web page or a dialog. The follow
 * and suggest taps depend on ProfileManager.isLoggedIn. When bound while logged in, the row shows
 * the following count and subscribes to that user's updates, which hide the suggest button once
 * the user's points pass the Pepper.SONORA level. When bound while logged out, it reveals the
 * explore view instead. onRecycle ends the user subscription.
 */
package com.fenlarix.ui.viewHolders;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.managers.group.GroupManager;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.managers.user.UserManager;
import com.fenlarix.models.enums.Pepper;
import com.fenlarix.models.user.User;
import com.fenlarix.parsers.NumberParser;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.user.UserSubscriber;
import com.fenlarix.ui.activities.BrowseActivity;
import com.fenlarix.ui.activities.PodcastActivity;
import com.fenlarix.ui.activities.ToolActivity;
import com.fenlarix.ui.dialogs.JoinDialog;
import com.fenlarix.ui.hybrids.InternalHybrid;
import com.fenlarix.utils.Urls;
import com.fenlarix.utils.Utils;

public class ExploreViewHolder extends BaseViewHolder implements UserSubscriber {

  @BindView(R.id.txt_explore) View mExploreView;
  @BindView(R.id.txt_follow) TextView mFollowText;
  @BindView(R.id.btn_suggest) View mSuggestButton;

  /**
   * Set only by a bind made while logged in, and stays null otherwise.
   */
  private String mUserId;

  public ExploreViewHolder(View itemView) {
    super(itemView);
  }

  @OnClick(R.id.btn_browse)
  void selectBrowse() {
    Intent browseIntent = new Intent(getActivity(), BrowseActivity.class);
    getActivity().startActivity(browseIntent);
  }

  @OnClick(R.id.btn_follow)
  void selectFollow() {
    // A tap while logged out does nothing.
    if (ProfileManager.isLoggedIn()) GroupManager.requestFollowed();
  }

  @OnClick(R.id.btn_job)
  void selectJob() {
    Utils.openUri(getActivity(), "Jobs", Urls.getCommunity("careers/general/jobs"));
  }

  @OnClick(R.id.btn_learn)
  void selectLearn() {
    Intent learnIntent = new Intent(getActivity(), InternalHybrid.class)
        .putExtra(Utils.EXTRA_TITLE, "Learn")
        .putExtra(Utils.EXTRA_URI, Urls.getCommunity("learn"));

    getActivity().startActivity(learnIntent);
    // The screen is tracked after the activity start has been requested.
    AnalyticsRepo.with(getActivity()).trackScreen("Learn");
  }

  @OnClick(R.id.btn_podcast)
  void selectPodcast() {
    Intent podcastIntent = new Intent(getActivity(), PodcastActivity.class);
    getActivity().startActivity(podcastIntent);
  }

  @OnClick(R.id.btn_suggest)
  void selectSuggest() {
    // A logged-out user gets the join dialog instead of the suggest screen.
    if (ProfileManager.isLoggedIn()) {
      Intent suggestIntent = new Intent(getActivity(), BrowseActivity.class);
      // Same BrowseActivity as selectBrowse, told apart only by the EXTRA_SUGGEST flag set to
      // true.
      getActivity().startActivity(suggestIntent.putExtra(Utils.EXTRA_SUGGEST, true));

    } else {
      new JoinDialog(getActivity()).show();
    }
  }

  @OnClick(R.id.btn_tool)
  void selectTools() {
    Intent toolIntent = new Intent(getActivity(), ToolActivity.class);
    getActivity().startActivity(toolIntent);
  }

  public void onBind(int following) {
    if (ProfileManager.isLoggedIn()) {
      mUserId = ProfileManager.getId();
      mFollowText.setText(NumberParser.parseNonZero(following));
      UserManager.subscribe(mUserId, this);
      // Applies the cached user at once, so the suggest button can hide without waiting for an
      // update.
      onUpdate(UserManager.getUser(mUserId));

    } else {
      // Only this branch touches mExploreView. A logged-in bind leaves its visibility as it was.
      mExploreView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onRecycle() {
    UserManager.unsubscribe(mUserId, this);
  }

  @Override
  public void onUpdate(User user) {
    // Strictly greater, so a user whose points exactly equal SONORA's still sees the button. This
    // branch only hides it.
    if (user != null && user.getSpice().getPoints() > Pepper.SONORA.getPoints()) {
      mSuggestButton.setVisibility(View.GONE);
    }
  }
}
