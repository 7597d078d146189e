/*
 * Base for a tab page hosted by MainActivity. It remembers its tab position, whether its tab shows
 * a dot, and whether it is hidden. It forwards dots, errors and status-bar colours to the
 * activity. Subclasses implement select, runUpdates and scrollToTop.
 */
package com.fenlarix.ui.fragments;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;

import com.fenlarix.managers.StateProvider;
import com.fenlarix.ui.activities.MainActivity;

import com.fenlarix.utils.Utils;
import icepick.State;

public abstract class BaseTabFragment extends BaseFragment {

  /**** MEMBER FIELDS ****/
  private int mPosition;
  @State boolean mHasDot;
  @State boolean mIsHidden;

  /**** native access ****/
  public final int getPosition() {
    return mPosition;
  }

  public final boolean isForeground() {
    return !mIsHidden;
  }

  /**** activity lifecycle ****/
  @Override
  @CallSuper
  public void onCreate(Bundle state) {
    super.onCreate(state);
    // Missing arguments or a missing ARGS_POSITION key both leave the position at 0.
    if (getArguments() != null) mPosition = getArguments().getInt(Utils.ARGS_POSITION);
    StateProvider.restoreInstanceState(state, this);
    // A tab saved while hidden is hidden again after restore, since the restored flag alone does
    // not change visibility.
    if (mIsHidden && getFragmentManager() != null) getFragmentManager().beginTransaction().hide(this).commit();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    mIsHidden = hidden;
  }

  @Override
  @CallSuper
  public void onSaveInstanceState(@NonNull Bundle state) {
    // The hidden flag is read again at save time, so the saved value is current.
    mIsHidden = isHidden();
    StateProvider.saveInstanceState(state, this);
  }

  /**** view management ****/
  @CallSuper
  @Override
  public void onViewCreated(@NonNull View view, Bundle state) {
    super.onViewCreated(view, state);
    showTabDot(mHasDot);
    // select runs only when there is no saved state, so a recreated view does not call it here.
    if (state == null) select();
  }

  /* tabbed behavior methods */
  final void showError(int code, View pinView) {
    if (getActivity() instanceof MainActivity)
      ((MainActivity) getActivity()).showError(code, pinView);
  }

  @CallSuper
  void showTabDot(boolean show) {
    // The flag is stored even when the host is not a MainActivity, so onViewCreated can reapply it
    // and it is saved with the state.
    mHasDot = show;
    if (getActivity() instanceof MainActivity)
      ((MainActivity) getActivity()).showTabDot(show, mPosition);
  }

  final void updateStatusBar(boolean isBlackText, @ColorInt int color) {
    if (getActivity() instanceof MainActivity)
      ((MainActivity) getActivity()).updateStatusBar(isBlackText, color);
  }

  /* events */
  public abstract void select();

  public abstract void runUpdates();

  public abstract void scrollToTop();
}
