/*
 * Single no-argument callback implementers receive when a search succeeds.
 */
package com.fenlarix.subscribers.search;

import com.fenlarix.subscribers.BaseSubscriber;

public interface SearchSubscriber extends BaseSubscriber {

    void onSearchSuccess();

}
