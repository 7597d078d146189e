/*
 * Keeps the session's cookies in step across an in-memory map, the WebView cookie store and local
 * storage, and runs login, logout and terms acceptance against the remote service. The map is
 * filled lazily from stored cookies on first use. addCookie writes to all three stores, login
 * feeds it cookies from a successful authentication, and logout clears them all. Background work
 * runs on new IO scopes, so it may finish after the call returns.
 */
package com.fenlarix.repository

import android.content.Context
import android.webkit.CookieManager
import com.fenlarix.common.Network
import com.fenlarix.local.ProfileLocal
import com.fenlarix.models.user.User
import com.fenlarix.remote.profile.ProfileRemote
import com.belsanor.aaandroid.AAAndroid
import com.belsanor.aaandroid.common.Left
import com.belsanor.aaandroid.common.Singleton
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Cookie
import okhttp3.HttpUrl
import kotlin.jvm.JvmStatic

/**
 * Manages profile operations between [ProfileRemote] and [ProfileLocal].
 */
class ProfileRepo private constructor(context: Context) {

    private val local = ProfileLocal.with(context)
    private val remote = ProfileRemote.with(context)
    private val aaandroid = AAAndroid.with(context)
    /**
     * Keyed by cookie name, so a later cookie with the same name replaces an earlier one whatever
     * its domain or path.
     */
    private val cookieMap by lazy {
        // skip any cookies that aren't parsable
        ConcurrentHashMap<String, Cookie>().apply {
            local.cookies.forEach { localCookie ->
                HttpUrl.parse(localCookie.url)?.let { httpUrl ->
                    Cookie.parse(httpUrl, localCookie.value)?.let { cookie ->
                        this[localCookie.name] = cookie
                    }
                }
            }
        }
    }


    /**
     * Each call to with stores its result in instance, so instance must not be read before with
     * has been called once.
     */
    companion object : Singleton<ProfileRepo, Context>(::ProfileRepo) {
        @Deprecated("Use 'with' instead.")
        lateinit var instance: ProfileRepo

        @JvmStatic
        override fun with(arg: Context): ProfileRepo {
            val repo = super.with(arg)
            instance = repo
            return repo
        }
    }

    fun acceptTerms() {
        CoroutineScope(Dispatchers.IO).launch {
            remote.acceptTerms()
        }
    }

    /**
     * Memory and WebView are updated at once, but the stored copy is written asynchronously and
     * may lag behind.
     */
    fun addCookie(url: HttpUrl, cookie: Cookie) {
        cookieMap[cookie.name()] = cookie
        val cookieString = cookie.toString()
        CookieManager.getInstance().setCookie(url.toString(), cookieString)
        CoroutineScope(Dispatchers.IO).launch {
            //persist the cookie so it can be restored later
            local.addCookie(com.fenlarix.models.profile.Cookie().apply {
                name = cookie.name()
                value = cookieString
                this.url = url.toString()
            })
        }
    }

    val cookies get() = cookieMap.values

    val firstLaunch
        get() = local.getFirstLaunch()

    /**
     * If successful, passes the current user to [callback], otherwise passes null.
     */
    fun login(email: String, password: String, callback: (User?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            aaandroid.authenticate(email, password).let { authentication ->
                if (authentication !is Left) {
                    withContext(Dispatchers.Main) { callback(null) }
                    return@launch
                }
                authentication.value
                    .mapNotNull { Cookie.parse(Network.communityUrl, it) }
                    .forEach { addCookie(Network.communityUrl, it) }
            }

            // A failed user fetch also yields null, so callers cannot tell it apart from failed
            // authentication.
            val user = try { remote.currentUser() } catch(e: Exception) { null }

            withContext(Dispatchers.Main) { callback(user) }
        }
    }

    fun logout() {
        // The cookies are copied to strings first because clearing the map also empties the values
        // view that cookies returns.
        val cookieStrings = ArrayList<String>().apply {
            cookies.forEach { add(it.toString()) }
        }
        aaandroid.deauthenticate(cookieStrings)
        cookieMap.clear()
        // so that we don't still have the cookies stored in WebView
        CookieManager.getInstance().removeAllCookies(null)

        CoroutineScope(Dispatchers.IO).launch {
            local.deleteCookies()
        }
    }

}
