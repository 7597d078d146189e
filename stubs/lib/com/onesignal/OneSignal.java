// Stand-in for the OneSignal 3 SDK (its cloud service cannot be reached here): player id, subscription, opens.
package com.onesignal;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationManagerCompat;

import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * init registers the device: it gets a player id (a random UUID kept in SharedPreferences, as
 * OneSignal keeps it) that stays while the user unsubscribes. Observers hear every change of the
 * player id or of the subscription, synchronously.
 */
public final class OneSignal {

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationOpenedHandler {

        void notificationOpened(OSNotificationOpenResult result);
    }

    private static final String PREFS = "OneSignal";
    private static final String PLAYER_ID = "GT_PLAYER_ID";
    private static final String SUBSCRIPTION = "ONESIGNAL_USER_PROVIDED_SUBSCRIPTION";
    private static final Set<OSSubscriptionObserver> sObservers = new CopyOnWriteArraySet<>();
    private static Builder sInit;
    private static OSSubscriptionState sState;
    static boolean sSound = true;
    static boolean sVibrate = true;

    public static Builder startInit(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static class Builder {

        private final Context mContext;
        private NotificationOpenedHandler mOpenedHandler;
        private boolean mUnsubscribeWhenDisabled;

        private Builder(Context context) {
            mContext = context;
        }

        /**
         * The stand-in always shows a push in the tray, as the Notification option does.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            mOpenedHandler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            mUnsubscribeWhenDisabled = set;
            return this;
        }

        /**
         * A new application (a new process, or a new Robolectric test) starts with no observers
         * and an unregistered device.
         */
        public void init() {
            synchronized (OneSignal.class) {
                if (sInit == null || sInit.mContext != mContext) {
                    sObservers.clear();
                    sState = null;
                }
                sInit = this;
                final SharedPreferences prefs = prefs();
                if (prefs.getString(PLAYER_ID, null) == null) {
                    prefs.edit().putString(PLAYER_ID, UUID.randomUUID().toString()).apply();
                }
                update();
            }
        }
    }

    public static void addSubscriptionObserver(OSSubscriptionObserver observer) {
        if (sInit != null) {
            sObservers.add(observer);
        }
    }

    public static void enableSound(boolean enable) {
        sSound = enable;
    }

    public static void enableVibrate(boolean enable) {
        sVibrate = enable;
    }

    /**
     * Kept across launches, as the user's own choice; default subscribed.
     */
    public static synchronized void setSubscription(boolean enable) {
        if (sInit != null) {
            prefs().edit().putBoolean(SUBSCRIPTION, enable).apply();
            update();
        }
    }

    /**
     * Null before init, as in OneSignal.
     */
    public static synchronized OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return sInit == null ? null : new OSPermissionSubscriptionState(sState);
    }

    /**
     * Removes the notifications shown; here every notification of the app comes from a push.
     */
    public static void clearOneSignalNotifications() {
        if (sInit != null) {
            ((NotificationManager) sInit.mContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }
    }

    /**
     * What OneSignal does when the user taps a notification: hands the open to the opened handler
     * given at init. Returns false when there is none.
     */
    public static boolean handleNotificationOpen(OSNotificationOpenResult result) {
        final NotificationOpenedHandler handler = sInit == null ? null : sInit.mOpenedHandler;
        if (handler != null) {
            handler.notificationOpened(result);
        }
        return handler != null;
    }

    private static SharedPreferences prefs() {
        return sInit.mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void update() {
        final SharedPreferences prefs = prefs();
        final boolean enabled = !sInit.mUnsubscribeWhenDisabled
                || NotificationManagerCompat.from(sInit.mContext).areNotificationsEnabled();
        final OSSubscriptionState from = sState != null ? sState : new OSSubscriptionState(null, false);
        final OSSubscriptionState to = new OSSubscriptionState(prefs.getString(PLAYER_ID, null),
                enabled && prefs.getBoolean(SUBSCRIPTION, true));
        sState = to;
        if (!Objects.equals(from.getUserId(), to.getUserId()) || from.getSubscribed() != to.getSubscribed()) {
            for (OSSubscriptionObserver observer : sObservers) {
                observer.onOSSubscriptionChanged(new OSSubscriptionStateChanges(from, to));
            }
        }
    }

    private OneSignal() {
    }
}
