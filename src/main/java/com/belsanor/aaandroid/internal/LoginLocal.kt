package com.belsanor.aaandroid.internal

import android.content.Context
import com.belsanor.aaandroid.common.Singleton

private const val EMAIL_KEY = "EMAIL_KEY"
private const val PASSWORD_KEY = "PASSWORD_KEY"

/**
 * The saved email and password, used to sign in again when the session is gone; null clears them.
 */
class LoginLocal private constructor(context: Context) {

    companion object : Singleton<LoginLocal, Context>(::LoginLocal)

    /**
     * The "AAAndroid" preferences file, private to the app. One instance is shared through the
     * companion, so reads see the latest set.
     */
    private val sharedPrefs = context.getSharedPreferences("AAAndroid", Context.MODE_PRIVATE)

    /**
     * Putting null removes the key, so the getter returns null again. apply() updates memory at
     * once and writes to disk in the background.
     */
    var email: String?
        get() = sharedPrefs.getString(EMAIL_KEY, null)
        set(value) = sharedPrefs.edit().putString(EMAIL_KEY, value).apply()

    var password: String?
        get() = sharedPrefs.getString(PASSWORD_KEY, null)
        set(value) = sharedPrefs.edit().putString(PASSWORD_KEY, value).apply()
}
