/*
 * Routes OneSignal pushes by the "swurl" string in their additional data. getIntent turns an
 * opened push into a SplashActivity intent with extras, and getTitle picks a title string
 * resource. Both test the private predicates in a fixed order, so the first match wins. Most
 * predicates check the parsed URL path prefix, while daily-challenge and subscribed are exact
 * string matches.
 */
package com.fenlarix.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenlarix.utils.Utils
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OSNotificationPayload
import com.fenlarix.R
import com.fenlarix.ui.activities.SplashActivity
import com.fenlarix.utils.Urls

/**
 * A null from Urls.parse or a null path makes the predicate false instead of throwing.
 */
private fun String.isBlog() = Urls.parse(this)?.path?.startsWith("/blog") == true

private fun String.isDailyChallenge() = this == "daily-challenge"

private fun String.isHowTo() = Urls.parse(this)?.path?.startsWith("/how_to") == true

private fun String.isLevelUp() = Urls.parse(this)?.path?.startsWith("/profile/show") == true

private fun String.isNewFollower() = Urls.parse(this)?.path?.startsWith("/people") == true

private fun String.isPrivateMessage() = Urls.parse(this)?.path?.startsWith("/messages") == true

private fun String.isSubscribed() = this == "subscribed"

private fun String.isTopic() = Urls.parse(this)?.path?.startsWith("/topic") == true

/**
 * Null additionalData or a missing swurl key makes the chain null, so the property reads false.
 */
val OSNotificationPayload.isDailyChallenge: Boolean
    get() = additionalData?.optString("swurl", null)?.isDailyChallenge() == true

val OSNotificationPayload.isSubscribed: Boolean
    get() = additionalData?.optString("swurl", null)?.isSubscribed() == true

// Builds the launch intent for an opened push, routed by the "swurl" value in its additional data
fun OSNotificationOpenResult.getIntent(context: Context): Intent {
    // NEW_TASK lets the start work from a context that is not an Activity; CLEAR_TOP drops
    // activities above an existing SplashActivity.
    val intent = Intent(context, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    // Without a swurl the intent carries only the flags.
    notification.payload.additionalData?.optString("swurl", null)?.also { url ->
        when {
            url.isBlog() -> Urls.parse(url)?.also {
                intent.setUriExtra(it)
                intent.setPushExtra("Blog")
            }
            url.isDailyChallenge() -> {
                intent.putExtra(Utils.EXTRA_QUIZ, true)
                intent.setPushExtra("Daily Challenge")
            }
            url.isHowTo() -> Urls.parse(url)?.also {
                intent.setUriExtra(it)
                intent.setPushExtra("How To")
            }
            url.isLevelUp() -> Urls.parse(url)?.also {
                intent.setUriExtra(it)
                intent.setPushExtra("Level Up")
            }
            // For a swurl whose parsed path is /messages/5, the four checks above fail, and this
            // branch sets the inbox flag, the Uri and the "Inbox" label.
            url.isPrivateMessage() -> Urls.parse(url)?.also {
                intent.putExtra(Utils.EXTRA_INBOX, true)
                intent.setUriExtra(it)
                intent.setPushExtra("Inbox")
            }
            url.isSubscribed() -> {
                intent.putExtra(Utils.EXTRA_SUBSCRIBED, true)
                intent.setPushExtra("Subscriptions")
            }
            url.isTopic() -> Urls.parse(url)?.also {
                intent.setUriExtra(it)
                intent.setPushExtra("Topic")
            }
            else -> Urls.parse(url)?.also {
                intent.setUriExtra(it)
            }
        }
    }
    return intent
}

/**
 * Null without a swurl; blog, how-to and topic share one title, and unmatched values fall back to
 * push_default.
 */
fun OSNotificationPayload.getTitle(context: Context): String? =
    additionalData?.optString("swurl", null)?.let { url ->
        when {
            url.isBlog() -> context.getString(R.string.push_topic)
            url.isDailyChallenge() -> context.getString(R.string.push_quiz)
            url.isHowTo() -> context.getString(R.string.push_topic)
            url.isLevelUp() -> context.getString(R.string.push_level)
            url.isNewFollower() -> context.getString(R.string.push_follower)
            url.isPrivateMessage() -> context.getString(R.string.push_message)
            url.isSubscribed() -> context.getString(R.string.push_subscribed)
            url.isTopic() -> context.getString(R.string.push_topic)
            else -> context.getString(R.string.push_default)
        }
    }

private fun Intent.setPushExtra(extra: String) = putExtra(Utils.EXTRA_PUSH, extra)

private fun Intent.setUriExtra(extra: Uri) = putExtra(Utils.EXTRA_URI, extra)
