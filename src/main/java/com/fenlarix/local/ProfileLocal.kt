/*
 * Stores cookies in a database table with encrypted values and decrypts them on each read, and
 * uses private preferences to record whether the app has launched before. Encryption is optional:
 * if creating it fails, addCookie stores nothing and cookies returns an empty list.
 */
package com.fenlarix.local

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import com.encryptioncompat.EncryptionCompat
import com.raizlabs.android.dbflow.sql.language.Delete
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.fenlarix.models.profile.Cookie
import com.belsanor.aaandroid.common.Singleton

private const val FIRST_LAUNCH_KEY = "FIRST_LAUNCH_KEY"

class ProfileLocal private constructor(context: Context) {

    companion object : Singleton<ProfileLocal, Context>(::ProfileLocal)

    /**
     * Any exception while creating the encryption helper leaves it null instead of failing
     * construction.
     */
    private val encryption: EncryptionCompat? = try { EncryptionCompat.newInstance(Build.VERSION_CODES.LOLLIPOP, context) } catch (e: Exception) { null }
    private val sharedPrefs: SharedPreferences = context.getSharedPreferences("Profile", Context.MODE_PRIVATE)

    val cookies: List<Cookie>
        get() = SQLite.select()
                .from(Cookie::class.java)
                .queryList()
                .mapNotNull { cookie ->
                    cookie.apply {
                        try {
                            // A cookie whose value fails to decrypt is left out of the result but
                            // stays in the table.
                            cookie.value = encryption?.decrypt(cookie.value) ?: return@mapNotNull null
                        } catch (e: Exception) { return@mapNotNull null }
                    }
                }

    fun getFirstLaunch(): Boolean {
        // Returns true until a call has saved false, so only the first call sees true.
        return sharedPrefs.getBoolean(FIRST_LAUNCH_KEY, true).also {
            if (it) sharedPrefs.edit().putBoolean(FIRST_LAUNCH_KEY, false).apply()
        }
    }

    fun addCookie(cookie: Cookie) {
        try {
            encryption?.encrypt(cookie.value)?.let {
                cookie.apply {
                    // The caller's cookie is changed here: its value becomes the ciphertext before
                    // it is saved.
                    value = it
                    save()
                }
            }
        } catch (e: Exception) {
            // A cookie that cannot be encrypted is not stored
        }
    }

    fun deleteCookies() { Delete.table(Cookie::class.java) }
}
