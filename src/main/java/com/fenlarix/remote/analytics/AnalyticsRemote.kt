/*
 * Calls two fixed tracking endpoints through a Retrofit service built from the shared Network
 * client. nexusId sends the UUID as a query parameter and returns the first response cookie whose
 * name starts with _swnid. If the request throws, it returns null. sendToGala posts an events map
 * with a user id and ignores failures.
 */
package com.fenlarix.remote.analytics

import android.content.Context

import com.fenlarix.common.Network
import com.belsanor.aaandroid.common.Singleton

import okhttp3.Cookie

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import kotlinx.coroutines.Deferred

class AnalyticsRemote private constructor(context: Context) {

    companion object : Singleton<AnalyticsRemote, Context>(::AnalyticsRemote)

    private val service = Network.with(context).retrofit.create(Service::class.java)

    suspend fun nexusId(uuid: String): Cookie? {
        val response = try { service.getNexusIdAsync(uuid).await() } catch (e: Exception) { return null }
        /**
         * Headers are parsed even on a non-success status, and a missing matching cookie also
         * gives null.
         */
        return Cookie.parseAll(response.raw().request().url(), response.headers())
                .find { it.name().startsWith("_swnid") }
    }

    suspend fun sendToGala(events: Map<String, Long>, userId: String) {
        try {
            service.postGalaEventsAsync(GalaBody(events, userId)).await()
        } catch (e: Exception) {
            // Sending is best effort; failures are ignored
        }
    }

    private interface Service {
        @GET("https://px.feed.example/px/4um7")
        fun getNexusIdAsync(@Query("_fp2") uuid: String): Deferred<Response<Void>>

        @POST("https://herald.feed.example/events/mobile")
        fun postGalaEventsAsync(@Body body: GalaBody): Deferred<Response<Void>>
    }
}
