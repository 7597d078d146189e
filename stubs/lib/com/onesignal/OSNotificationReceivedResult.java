// Stand-in for the OneSignal 3 SDK (its cloud service cannot be reached here): a push as it arrives.
package com.onesignal;

public class OSNotificationReceivedResult {

    public OSNotificationPayload payload;
}
