/*
 * Keeps tracking identifiers in private preferences: a random UUID that is generated on first read
 * and then saved, and an nid that is returned only while the stored expiry, in epoch milliseconds,
 * is still ahead.
 */
package com.fenlarix.local

import android.content.Context

import com.belsanor.aaandroid.common.Singleton

import java.util.UUID

private const val UUID_KEY = "UUID_KEY"
private const val NID_KEY = "NID_KEY"
private const val EXPIRY_KEY = "EXPIRY_KEY"

class AnalyticsLocal private constructor(context: Context) {

    companion object : Singleton<AnalyticsLocal, Context>(::AnalyticsLocal)

    private val sharedPrefs = context.getSharedPreferences("Tracker", Context.MODE_PRIVATE)

    /**
     * Lazy, so the stored UUID is read or created once per instance.
     */
    val uuid: String by lazy {
        sharedPrefs.getString(UUID_KEY, null) ?: UUID.randomUUID().toString().also {
            sharedPrefs.edit().putString(UUID_KEY, it).apply()
        }
    }

    /**
     * Expiry defaults to 0 when unset, so nid stays null until setNid stores a future time.
     */
    val nid: String? get() = if (System.currentTimeMillis() < expiry) sharedPrefs.getString(NID_KEY, null) else null
    private var expiry: Long get() = sharedPrefs.getLong(EXPIRY_KEY, 0L)
        set(value) { sharedPrefs.edit().putLong(EXPIRY_KEY, value).apply() }

    fun setNid(nid: String, expiry: Long) {
        setNid(nid)
        this.expiry = expiry
    }
    private fun setNid(value: String) {
        sharedPrefs.edit().putString(NID_KEY, value).apply()
    }
}
