/*
 * Callback pair for fan actions: success, or failure with an integer code.
 */
package com.fenlarix.subscribers.user;

import com.fenlarix.subscribers.BaseSubscriber;

public interface FanSubscriber extends BaseSubscriber {

    void onFanSuccess();

    void onFanFailure(int code);

}
