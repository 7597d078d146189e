/*
 * Two no-argument callbacks reporting login success or failure, with no error code.
 */
package com.fenlarix.subscribers.profile;

import com.fenlarix.subscribers.BaseSubscriber;

public interface ProfileSubscriber extends BaseSubscriber {

    void onLoginSuccess();

    void onLoginFailure();

}
