/*
 * Callback interface delivering an EditPost model through one onUpdate method.
 */
package com.fenlarix.subscribers.post;

import com.fenlarix.models.post.EditPost;
import com.fenlarix.subscribers.BaseSubscriber;

public interface EditPostSubscriber extends BaseSubscriber {

    void onUpdate(EditPost post);

}
