package com.fenlarix.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.onesignal.NotificationExtenderService
import com.onesignal.OSNotificationReceivedResult
import com.fenlarix.R

/**
 * Used both as the channel id and as the group key tying children to the summary.
 */
internal const val CHANNEL_ID = "Default"

/**
 * PushService handles Push Notifications registered with OneSignal
 *
 * PushService extends the received push message with extender, then
 * shows the push notification in the tray.
 */
class PushService : NotificationExtenderService() {

  /**
   * Build the notification using OneSignal and display it,
   * followed by the group summary.
   */
  override fun onNotificationProcessing(receivedResult: OSNotificationReceivedResult): Boolean {
    // Ensure notification channel exists (for O+)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Creating a channel that already exists is harmless, so this runs on every notification.
      val name: CharSequence = "Default"
      val channel = NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT)
      val notificationManager = getSystemService(NotificationManager::class.java)
      notificationManager.createNotificationChannel(channel)
    }
    val override = Extender(this, receivedResult.payload)
    // The child is shown before the summary so the active count below includes it.
    displayNotification(override)
    displaySummary()
    // Returning true tells OneSignal the notification has been handled here.
    return true
  }

  /**
   * Show a group summary while notifications are active
   */
  private fun displaySummary() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      val manager: NotificationManager = getSystemService(NotificationManager::class.java)
      // The count also includes the summary itself, posted with id 0, once it exists.
      when (manager.activeNotifications.size) {
      // Nothing to summarize
        0 -> return
      // Summary for the active notifications
        else -> manager.notify(0, NotificationCompat.Builder(this, CHANNEL_ID)
            // Close summary notification when opened
            .setAutoCancel(true)
            .setColor(getColor(R.color.colorPrimary))
            .setContentTitle(getString(R.string.push_default))
            // Need to set the same group as individual children
            .setGroup(CHANNEL_ID)
            .setGroupSummary(true)
            .setSmallIcon(R.drawable.ic_pepper_bordered)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .build()
        )
      }
    }
  }
}
