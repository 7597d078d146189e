/*
 * Callback pair for saved results: success, or failure with an integer code.
 */
package com.fenlarix.subscribers.topic;

import com.fenlarix.subscribers.BaseSubscriber;

public interface SavedSubscriber extends BaseSubscriber {

    void onSavedSuccess();

    void onSavedFailure(int code);

}
