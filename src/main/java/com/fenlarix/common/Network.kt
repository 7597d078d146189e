package com.fenlarix.common

import android.content.Context
import com.belsanor.aaandroid.AAAndroid
import com.belsanor.aaandroid.common.Left
import com.belsanor.aaandroid.common.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/**
 * The app's one network stack: OkHttp with the disk cache, the profile's cookies, AAA
 * reauthentication on 401, and [USER_AGENT] on every request.
 */
class Network private constructor(private val context: Context) : BaseNetwork(context) {

    override val okHttp: OkHttpClient = OkHttpClient.Builder()
            .cache(diskCache)
            .cookieJar(cookieJar)
            .authenticator(authenticator)
            .addInterceptor { it.proceed(it.request().newBuilder().header("User-Agent", USER_AGENT).build()) }
            .addInterceptor { chain ->
                // The system property "fenlarix.analytics.url", when set, takes the two analytics hosts' requests.
                val url = chain.request().url()
                val analyticsUrl = HttpUrl.parse(System.getProperty("fenlarix.analytics.url", ""))?.takeIf { url.host() in setOf("px.feed.example", "herald.feed.example") }
                chain.proceed(if (analyticsUrl == null) chain.request() else chain.request().newBuilder()
                        .url(url.newBuilder().scheme(analyticsUrl.scheme()).host(analyticsUrl.host()).port(analyticsUrl.port()).build()).build())
            }
            .build()

    /** Runs on OkHttp's thread, blocking until AAA answers; null when the session cannot be renewed. */
    override fun reauthenticate(cookies: List<String>): List<String>? = runBlocking {
        (AAAndroid.with(context).reauthenticate(cookies) as? Left)?.value
    }

    /**
     * Keeps the application context, since the instance lives as long as the process. The given
     * context is used only when that is null.
     */
    companion object : Singleton<Network, Context>({ Network(it.applicationContext ?: it) }) {
        /** Set by the first [with]; App.onCreate makes that call before anything reads it. */
        lateinit var instance: Network

        /** From the system property "fenlarix.community.url", read at each access. */
        val communityUrl: HttpUrl
            get() = HttpUrl.get(System.getProperty("fenlarix.community.url", "https://community.belsanor.com/"))

        // @JvmStatic lets Java call Network.with(context). Each call sets instance again, always
        // to the same object.
        @JvmStatic
        override fun with(arg: Context): Network = super.with(arg).also { instance = it }
    }
}
