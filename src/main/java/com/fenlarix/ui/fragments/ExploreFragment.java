/*
 * Explore tab listing the groups the user follows. The adapter is created once in onCreate and
 * reattached to each new view. GroupManager pushes group changes into onUpdate while the view
 * exists, and its data is saved to and restored from the fragment's bundle. A search button opens
 * SearchDialog.
 */
package com.fenlarix.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.managers.group.GroupManager;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.models.group.Group;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.group.GroupSubscriber;
import com.fenlarix.ui.adapters.ExploreRecyclerAdapter;
import com.fenlarix.ui.dialogs.SearchDialog;

public class ExploreFragment extends BaseTabFragment implements GroupSubscriber {

  /**** BINDING FIELDS ****/
  @BindView(R.id.view_recycler) RecyclerView mRecyclerView;
  @BindColor(R.color.white) int mWhiteColor;

  /**** MEMBER FIELDS ****/
  private ExploreRecyclerAdapter mAdapter;

  /**** fragment interactions ****/
  @OnClick(R.id.btn_search)
  void selectSearch() {
    new SearchDialog(getContext()).show();
  }

  /**** activity lifecycle ****/
  @Override
  public void onCreate(Bundle state) {
    super.onCreate(state);
    mAdapter = new ExploreRecyclerAdapter();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle state) {
    return inflater.inflate(R.layout.fragment_explore, container, false);
  }

  @Override
  public void onDestroyView() {
    // Detaches the adapter and stops updates before super unbinds mRecyclerView, which would
    // otherwise already be null here.
    mRecyclerView.setAdapter(null);
    GroupManager.unsubscribe(this);
    super.onDestroyView();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle state) {
    // The manager's data is written before super saves the tab's own state.
    GroupManager.save(state);
    super.onSaveInstanceState(state);
  }

  @Override
  public void onUpdate(Group group) {
    if (group != null) {
      // A followed group is added and an unfollowed one removed, so a follow change made elsewhere
      // updates this list. Null updates are ignored.
      if (group.isFollowed()) mAdapter.addGroup(group);
      else mAdapter.removeGroup(group);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle state) {
    super.onViewCreated(view, state);

    /* set recyclers */
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    /* bridge activity & update */
    GroupManager.subscribe(this);
    if (state != null) GroupManager.restore(state);
    else if (ProfileManager.isLoggedIn()) GroupManager.requestFollowed();
  }

  /**** view updates ****/
  @Override
  public void runUpdates() {
    if (ProfileManager.isLoggedIn()) GroupManager.requestFollowed();
  }

  @Override
  public void scrollToTop() {
    mRecyclerView.smoothScrollToPosition(0);
  }

  @Override
  public void select() {
    // Black status-bar text on the white colour.
    updateStatusBar(true, mWhiteColor);
    if (getContext() != null) AnalyticsRepo.with(getContext()).trackScreen("Explore");
  }
}
