/*
 * Saves and restores NewPostCreate's mHasQuote flag in a Bundle, under a key prefixed by this
 * class's name.
 */
package com.fenlarix.ui.creates;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NewPostCreate$$Icepick<T extends NewPostCreate> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.fenlarix.ui.creates.NewPostCreate$$Icepick.", BUNDLERS);
  
  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so the field keeps its default.
    if (state == null) {
      return;
    }
    target.mHasQuote = H.getBoolean(state, "mHasQuote");
    super.restore(target, state);
  }
  
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "mHasQuote", target.mHasQuote);
  }
}
