/*
 * Single no-argument callback, onSuggestSuccess, for implementers to react to suggestion results.
 */
package com.fenlarix.subscribers.group;

import com.fenlarix.subscribers.BaseSubscriber;

public interface SuggestSubscriber extends BaseSubscriber {

    void onSuggestSuccess();

}
