// Stand-in for the OneSignal 3 SDK (its cloud service cannot be reached here): a subscription change.
package com.onesignal;

public class OSSubscriptionStateChanges {

    private final OSSubscriptionState mFrom;
    private final OSSubscriptionState mTo;

    OSSubscriptionStateChanges(OSSubscriptionState from, OSSubscriptionState to) {
        mFrom = from;
        mTo = to;
    }

    public OSSubscriptionState getFrom() {
        return mFrom;
    }

    public OSSubscriptionState getTo() {
        return mTo;
    }
}
