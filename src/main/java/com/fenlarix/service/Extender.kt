package com.fenlarix.service

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.onesignal.NotificationExtenderService
import com.onesignal.OSNotificationPayload
import com.fenlarix.R
import com.fenlarix.common.getColorCompat
import com.fenlarix.managers.profile.ProfileManager
import java.util.Random

/**
 * Extends push notifications sent from OneSignal.
 */
internal class Extender(context: Context, private val payload: OSNotificationPayload) :
    NotificationExtenderService.OverrideSettings(), NotificationCompat.Extender {

  private val defaultColor: Int = context.getColorCompat(R.color.colorPrimary)
  private val defaultIcon: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.img_launcher)
  private val defaultTitle: String = payload.getTitle(context) ?: ""
  /**
   * An unparseable or missing LED colour falls back to the primary colour instead of throwing.
   */
  private val ledColor: Int = payload.ledColor
      ?.let { try { Color.parseColor(it) } catch (iae: IllegalArgumentException) { null } }
      ?: context.getColorCompat(R.color.colorPrimary)

  /**
   * Ids 1 and 2 are fixed so later notifications of those kinds replace the earlier one; 0 is used
   * by the group summary.
   */
  init {
    // Always update daily challenge, so only a single entry appears at the top
    // Always update subscribed notifications, so only a single entry appears
    // Random id for all other notifications
    androidNotificationId = when {
      // Daily challenge takes precedence when a payload is both daily challenge and subscribed.
      payload.isDailyChallenge -> 1
      // Random ids fall in 3 until Integer.MAX_VALUE - 1, so they never collide with the reserved
      // 0, 1 and 2, though two random ids may still match.
      payload.isSubscribed -> 2
      else -> Random().nextInt(Integer.MAX_VALUE - 3) + 3
    }

    extender = this
  }

  override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
    builder
        // Automatically cancel the notification once opened
        .setAutoCancel(true)
        // Default notification channel
        .setChannelId(CHANNEL_ID)
        // Same group as the summary notification
        .setGroup(CHANNEL_ID)
        // Include the logo
        .setSmallIcon(R.drawable.ic_pepper_bordered)
        // Show on the lock-screen
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

    // Defaults are applied only where the payload leaves a field blank, so values sent in the
    // payload win.
    if (payload.smallIconAccentColor.isNullOrBlank()) {
      builder.color = defaultColor
    }
    if (payload.title.isNullOrBlank()) {
      builder.setContentTitle(defaultTitle)
    }
    // From Android N on, no default large icon is added when the payload has none.
    if ((payload.largeIcon.isNullOrBlank()) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)) {
      // Default large icon below Android N
      builder.setLargeIcon(defaultIcon)
    }
    if (ProfileManager.getSettings().isLight) {
      // LED is on for 1000 ms and off for 2000 ms.
      builder.setLights(ledColor, 1000, 2000)
    }
    return builder
  }
}
