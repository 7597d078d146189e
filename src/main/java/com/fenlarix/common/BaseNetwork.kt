/*
 * Base for network clients. It owns one lenient JSON mapper, an in-memory image cache, a disk HTTP
 * cache, and cookie handling backed by ProfileRepo. Subclasses supply the OkHttp client and the
 * reauthentication exchange. Retrofit and Picasso are built lazily on that client at first use.
 */
package com.fenlarix.common

import android.content.Context
import android.graphics.Bitmap

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.jakewharton.picasso.OkHttp3Downloader
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.fenlarix.repository.ProfileRepo
import com.squareup.picasso.LruCache
import com.squareup.picasso.Picasso

import java.io.File
import java.io.IOException

import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

const val USER_AGENT = "Belsanor Feed Android"

abstract class BaseNetwork(context: Context) {
    /**
     * Unknown JSON fields are ignored rather than failing deserialization.
     */
    private val mapper = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    private val memoryCache = LruCache(context)
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, stored under the cache directory's network folder.
     */
    protected val diskCache: Cache = Cache(File(context.cacheDir, "network"), 100 * 1024 * 1024L)
    protected val repo: ProfileRepo by lazy { ProfileRepo.with(context) }

    /**
     * The coroutine adapter lets service methods return Deferred results.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .baseUrl(Network.communityUrl)
                .client(okHttp)
                .build()
    }

    val picasso: Picasso by lazy {
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha. The memory cache used here
        // is the one reset clears.
        Picasso.Builder(context)
                .defaultBitmapConfig(Bitmap.Config.RGB_565)
                .downloader(OkHttp3Downloader(okHttp))
                .memoryCache(memoryCache)
                .build()
    }

    protected val authenticator: Authenticator = object : Authenticator {
        override fun authenticate(route: Route?, response: Response): Request? {
            // OkHttp calls this on an authentication challenge. A prior response means this is
            // already a retry, so returning null gives up instead of looping.
            if (response.priorResponse() != null) return null

            val url = response.request().url()

            // Keeps, as strings, only the stored cookies that match the failing request's URL.
            val cookies = repo.cookies
                    .map { if (it.matches(url)) it else null }
                    .mapNotNull { it?.toString() }

            val newCookies = reauthenticate(cookies)
            // Null means reauthentication failed, so the original challenge response reaches the
            // caller.
            if (newCookies == null) return null

            newCookies.forEach {
                // Strings that fail to parse are skipped. The rest are stored against the request
                // URL.
                Cookie.parse(url, it)?.let { c ->
                    repo.addCookie(url, c)
                }
            }

            // The request is resent unchanged. The new cookies reach it only through a cookie jar
            // reading repo.
            return response.request()
        }
    }

    protected val cookieJar: CookieJar = object : CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            cookies.forEach { repo.addCookie(url, it) }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            // Returns an empty list when no stored cookie matches the URL.
            return repo.cookies
                    .map { if (it.matches(url)) it else null }
                    .mapNotNull { it }
        }
    }

    fun reset() {
        // A disk eviction failure is swallowed so the memory cache is still cleared.
        try {
            diskCache.evictAll()
        } catch (ignored: IOException) {
        }

        memoryCache.evictAll()
    }

    /**
     * authenticator and cookieJar are set in the base constructor, so a subclass initializer
     * building this client can use them.
     */
    protected abstract val okHttp: OkHttpClient
    /**
     * Receives the matching cookie strings and returns replacement cookie strings, or null on
     * failure. It runs inside the authenticator's call.
     */
    abstract fun reauthenticate(cookies: List<String>): List<String>?
}
