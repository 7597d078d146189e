// Stand-in for the OneSignal 3 SDK (its cloud service cannot be reached here): a notification shown.
package com.onesignal;

public class OSNotification {

    public OSNotificationPayload payload;
}
