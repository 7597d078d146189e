// Stand-in for the OneSignal 3 SDK (its cloud service cannot be reached here): the device's push subscription.
package com.onesignal;

/**
 * A snapshot: a later change makes a new state, so states handed to observers stay as they were.
 */
public class OSSubscriptionState {

    private final String mUserId;
    private final boolean mSubscribed;

    OSSubscriptionState(String userId, boolean subscribed) {
        mUserId = userId;
        mSubscribed = subscribed;
    }

    /**
     * The player id; as in OneSignal it stays set while the device is unsubscribed. Null before the
     * device was registered by init.
     */
    public String getUserId() {
        return mUserId;
    }

    public boolean getSubscribed() {
        return mSubscribed;
    }
}
