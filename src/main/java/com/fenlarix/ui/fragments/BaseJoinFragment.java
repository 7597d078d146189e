/*
 * Base for steps of the join flow. Each step reads the shared NewUser from its JoinActivity host
 * and reports through onContinuePressed whether Continue may proceed.
 */
package com.fenlarix.ui.fragments;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.ButterKnife;

import com.fenlarix.R;
import com.fenlarix.models.user.NewUser;
import com.fenlarix.ui.activities.JoinActivity;
import com.fenlarix.utils.Utils;

public abstract class BaseJoinFragment extends BaseFragment {

  /***** view actions *****/
  static final ButterKnife.Action<View> CLEAR = (view, index) -> view.setBackgroundResource(R.drawable.txt_rounded_white);
  /**
   * Marks a field invalid with a red background and a shake; CLEAR restores the white background.
   * Neither uses the index argument.
   */
  static final ButterKnife.Action<View> SHAKE = (view, index) -> {
    view.setBackgroundResource(R.drawable.txt_rounded_red);
    view.startAnimation(Utils.getShakeAnim(view.getContext()));
  };

  /**** MEMBER FIELDS ****/
  private NewUser mNewUser;

  /**** native access ****/
  final NewUser getNewUser() {
    return mNewUser;
  }

  /**** fragment lifecycle ****/
  @CallSuper
  @Override
  public void onActivityCreated(Bundle state) {
    super.onActivityCreated(state);
    // Casts the host to JoinActivity, so any other host throws. Until this runs, getNewUser
    // returns null.
    if (getActivity() != null) mNewUser = ((JoinActivity) getActivity()).getNewUser();
  }

  /**** events ****/
  public abstract boolean onContinuePressed();

  public void onBackPressed() {}

}
