/*
 * Callback interface delivering a Post model through one onUpdate method.
 */
package com.fenlarix.subscribers.post;

import com.fenlarix.models.post.Post;
import com.fenlarix.subscribers.BaseSubscriber;

public interface PostSubscriber extends BaseSubscriber {

    void onUpdate(Post post);

}
