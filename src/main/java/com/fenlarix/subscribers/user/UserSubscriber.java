/*
 * Callback interface delivering a User model through one onUpdate method.
 */
package com.fenlarix.subscribers.user;

import com.fenlarix.models.user.User;
import com.fenlarix.subscribers.BaseSubscriber;

public interface UserSubscriber extends BaseSubscriber {

    void onUpdate(User user);

}
