/*
 * Callback pair reporting earned success, or failure with an integer code.
 */
package com.fenlarix.subscribers.badge;

import com.fenlarix.subscribers.BaseSubscriber;

public interface EarnedSubscriber extends BaseSubscriber {

    void onEarnedSuccess();

    void onEarnedFailure(int code);

}
