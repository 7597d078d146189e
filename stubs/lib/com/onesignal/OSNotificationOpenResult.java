// Stand-in for the OneSignal 3 SDK (its cloud service cannot be reached here): a notification the user opened.
package com.onesignal;

public class OSNotificationOpenResult {

    public OSNotification notification;
}
