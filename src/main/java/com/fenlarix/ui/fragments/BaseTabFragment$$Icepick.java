/*
 * Saves and restores BaseTabFragment's two @State flags in a Bundle, under keys built from this
 * class's prefix plus the field name.
 */
package com.fenlarix.ui.fragments;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BaseTabFragment$$Icepick<T extends BaseTabFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper helper = new Injector.Helper("com.fenlarix.ui.fragments.BaseTabFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means a fresh start, so the flags keep their defaults and the parent restore
    // is skipped as well.
    if (state == null) {
      return;
    }
    target.mHasDot = helper.getBoolean(state, "mHasDot");
    target.mIsHidden = helper.getBoolean(state, "mIsHidden");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putBoolean(state, "mHasDot", target.mHasDot);
    helper.putBoolean(state, "mIsHidden", target.mIsHidden);  }

}
