/*
 * Callback interface delivering an Inbox model through one onUpdate method.
 */
package com.fenlarix.subscribers.user;

import com.fenlarix.models.user.Inbox;
import com.fenlarix.subscribers.BaseSubscriber;

public interface InboxSubscriber extends BaseSubscriber {

    void onUpdate(Inbox inbox);

}
