/*
 * Creation callbacks: success passes a string id, failure passes a message string rather than a
 * code.
 */
package com.fenlarix.subscribers.topic;

import com.fenlarix.subscribers.BaseSubscriber;

public interface CreateSubscriber extends BaseSubscriber {

    void onCreateSuccess(String id);

    void onCreateFailure(String message);

}
