/*
 * Base fragment that binds annotated views when the view is created and releases them when it is
 * destroyed.
 */
package com.fenlarix.ui.fragments;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

abstract class BaseFragment extends Fragment {

  /**** butterknife ****/
  private Unbinder mViewBinder;

  /**** view management ****/
  @CallSuper
  @Override
  public void onDestroyView() {
    // mViewBinder is set only in onViewCreated. Subclasses that override it must call super, or
    // there is nothing here to unbind.
    mViewBinder.unbind();
    super.onDestroyView();
  }

  @Override
  public abstract View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle state);

  @CallSuper
  @Override
  public void onViewCreated(@NonNull View view, Bundle state) {
    super.onViewCreated(view, state);
    mViewBinder = ButterKnife.bind(this, view);
  }
}
