// Stand-in for the OneSignal 3 SDK (its cloud service cannot be reached here): the state OneSignal reports.
package com.onesignal;

public class OSPermissionSubscriptionState {

    private final OSSubscriptionState mSubscriptionStatus;

    OSPermissionSubscriptionState(OSSubscriptionState subscriptionStatus) {
        mSubscriptionStatus = subscriptionStatus;
    }

    public OSSubscriptionState getSubscriptionStatus() {
        return mSubscriptionStatus;
    }
}
