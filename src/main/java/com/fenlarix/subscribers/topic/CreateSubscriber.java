package com.fenlarix.subscribers.topic;

import com.fenlarix.subscribers.BaseSubscriber;

public interface CreateSubscriber extends BaseSubscriber {

    void onCreateSuccess(String topicId);

    /**
     * Failure also reports the topic id.
     */
    void onCreateFailure(String topicId);

}
