/*
 * Callback delivering a TagList paired with a query string in one onUpdate call.
 */
package com.fenlarix.subscribers.post;

import com.fenlarix.models.post.TagList;
import com.fenlarix.subscribers.BaseSubscriber;

public interface TagSubscriber extends BaseSubscriber {

    void onUpdate(String query, TagList tags);

}
