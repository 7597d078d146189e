// Stand-in for the OneSignal 3 SDK (its cloud service cannot be reached here): told of subscription changes.
package com.onesignal;

public interface OSSubscriptionObserver {

    void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges);
}
