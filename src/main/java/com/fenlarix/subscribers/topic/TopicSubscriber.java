/*
 * Callback interface delivering a Topic model through one onUpdate method.
 */
package com.fenlarix.subscribers.topic;

import com.fenlarix.models.topic.Topic;
import com.fenlarix.subscribers.BaseSubscriber;

public interface TopicSubscriber extends BaseSubscriber {

    void onUpdate(Topic topic);

}
