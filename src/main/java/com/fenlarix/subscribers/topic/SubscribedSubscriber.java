/*
 * Callbacks for subscription success, failure with an integer code, and an update carrying an
 * integer count.
 */
package com.fenlarix.subscribers.topic;

import com.fenlarix.subscribers.BaseSubscriber;

public interface SubscribedSubscriber extends BaseSubscriber {

    void onSubscribedSuccess();

    void onSubscribedFailure(int code);

    void onSubscribedUpdate(int count);

}
