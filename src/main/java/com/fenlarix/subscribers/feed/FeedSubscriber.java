/*
 * Callbacks for feed success, failure carrying an integer code, and a separate update signal.
 */
package com.fenlarix.subscribers.feed;

import com.fenlarix.subscribers.BaseSubscriber;

public interface FeedSubscriber extends BaseSubscriber {

    void onFeedSuccess();

    void onFeedFailure(int code);

    void onFeedUpdate();
}
