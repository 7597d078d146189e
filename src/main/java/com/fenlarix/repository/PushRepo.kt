package com.fenlarix.repository

import android.content.Context
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OSSubscriptionObserver
import com.onesignal.OSSubscriptionStateChanges
import com.onesignal.OneSignal
import com.fenlarix.managers.profile.ProfileManager
import com.fenlarix.models.push.Option
import com.fenlarix.remote.push.PushRemote
import com.fenlarix.service.getIntent

object PushRepo : OSSubscriptionObserver {

  /**
   * Post the device's new push token to the Feed, for the currently-logged-in user.
   */
  override fun onOSSubscriptionChanged(changes: OSSubscriptionStateChanges) {
    // OneSignal reports the device's push user id here; a null id means no token exists yet, so
    // nothing is posted.
    val pushToken: String? = changes.to.userId
    // Only react to a changed token while logged in
    val isForLoggedInUser: Boolean = when {
      // A change with the same id on both sides carries no new token, so it is ignored.
      ProfileManager.isLoggedIn() -> changes.from.userId != pushToken
      else -> false
    }
    if (!isForLoggedInUser) {
      return
    }
    val oldPushToken = changes.from.userId
    when {
      // A token replacing an earlier one is sent as an update so the backend can swap old for new;
      // a token that disappears (to null) matches neither branch and is not posted.
      pushToken != null && oldPushToken != null -> PushRemote.postUpdate(pushToken, oldPushToken)
      pushToken != null && oldPushToken == null -> PushRemote.postActivate(pushToken)
    }
  }

  /**
   * Set up OneSignal.
   * Action handler starts the activity for the opened notification.
   */
  fun init(context: Context, enable: Boolean) {
    // The open handler captures this context; starting an activity from a non-activity context may
    // need a new-task flag in the intent from getIntent.
    OneSignal.startInit(context)
        .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
        .setNotificationOpenedHandler { result: OSNotificationOpenResult ->
          context.startActivity(result.getIntent(context))
        }
        .unsubscribeWhenNotificationsAreDisabled(true)
        .init()

    // Register for changes to the users subscription status
    OneSignal.addSubscriptionObserver(this)
    // Sync sound and vibration settings with OneSignal
    OneSignal.enableSound(!ProfileManager.getSettings().isSilent)
    // Sound is inverted from the silent setting, while vibration maps directly.
    OneSignal.enableVibrate(ProfileManager.getSettings().isVibrate)
    // Apply the subscription status
    OneSignal.setSubscription(enable)
  }

  /**
   * Set subscription status, then tell the backend about the new device token
   */
  fun postLogin() {
    // Subscribing comes first so the state read below reflects an active subscription; if
    // OneSignal has no id yet, activation is left to the subscription observer.
    OneSignal.setSubscription(true)
    val pushToken: String? = OneSignal.getPermissionSubscriptionState()?.subscriptionStatus?.userId
    if (pushToken != null) {
      PushRemote.postActivate(pushToken)
    }
  }

  /**
   * Unsubscribe from push, then tell the backend to deactivate the device token
   */
  fun postLogout(callback: () -> Unit) {
    OneSignal.setSubscription(false)
    // When no token exists the callback is never invoked, so callers must not wait on it.
    val pushToken: String? = OneSignal.getPermissionSubscriptionState()?.subscriptionStatus?.userId
    if (pushToken != null) {
      PushRemote.postDeactivate(pushToken, callback)
    }
  }

  /**
   * Reports -1 through error when no push token is available, without a network call.
   */
  fun getPushOptions(callback: (List<Option>?) -> Unit, error: (Int) -> Unit) {
    OneSignal.getPermissionSubscriptionState()?.subscriptionStatus?.userId?.let {
      PushRemote.getPushOptions(it, PushRepoCallback(callback, error))
      return
    } ?: error(-1)
  }

  // The form PushOptionViewModel calls: its own player id, and (options or null, HTTP code or -1)
  fun getPushOptions(playerId: String, callback: (List<Option>?, Int) -> Unit) = PushRemote.getPushOptions(playerId, callback)

  fun postPushOptions(options: List<Option>, callback: () -> Unit) {
    val pushToken: String? = OneSignal.getPermissionSubscriptionState()?.subscriptionStatus?.userId
    if (pushToken != null) {
      // Only the ids of enabled options are sent; disabled ones are dropped. With no token the
      // callback is never invoked.
      PushRemote.postPushOptions(pushToken, options.mapNotNull{ it.takeIf { it.enabled }?.id }, callback)
    }
  }
}
