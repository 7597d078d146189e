// Stand-in for the OneSignal 3 SDK (its cloud service cannot be reached here): the app's hook for arriving pushes.
package com.onesignal;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * A push reaches the app through {@link #processPayload}, which stands for the cloud message
 * OneSignal would receive.
 */
public abstract class NotificationExtenderService extends Service {

    private static final String CHANNEL_ID = "fcm_fallback_notification_channel";

    public static class OverrideSettings {

        public NotificationCompat.Extender extender;
        public Integer androidNotificationId;
    }

    private OSNotificationPayload mPayload;
    private boolean mDisplayed;

    /**
     * Returns true when the push was handled here; on false OneSignal shows it with default
     * settings unless displayNotification was called.
     */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    public void processPayload(OSNotificationPayload payload) {
        final OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        result.payload = payload;
        mPayload = payload;
        mDisplayed = false;
        if (!onNotificationProcessing(result) && !mDisplayed) {
            displayNotification(new OverrideSettings());
        }
    }

    /**
     * Builds the notification from the payload being processed as OneSignal does (title, body,
     * accent colour, sound and vibration as enabled), lets the extender change it, then shows it
     * under the given id, or a random one.
     */
    protected final void displayNotification(OverrideSettings overrideSettings) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(mPayload.title != null ? mPayload.title : getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText(mPayload.body)
                .setDefaults((OneSignal.sSound ? Notification.DEFAULT_SOUND : 0) | (OneSignal.sVibrate ? Notification.DEFAULT_VIBRATE : 0));
        // largeIcon and ledColor are not applied here, while OneSignal sets both on the
        // notification it builds.
        if (mPayload.smallIconAccentColor != null) {
            try {
                builder.setColor(new BigInteger(mPayload.smallIconAccentColor, 16).intValue());
            } catch (NumberFormatException ignored) {
                // OneSignal too ignores a colour it cannot read
            }
        }
        if (overrideSettings.extender != null) {
            builder.extend(overrideSettings.extender);
        }
        final int id = overrideSettings.androidNotificationId != null
                ? overrideSettings.androidNotificationId : new SecureRandom().nextInt();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(id, builder.build());
        mDisplayed = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
