/*
 * Manages a device's push registration by its player id and reads or writes its notification
 * options. It uses a Retrofit service created lazily from Network.instance. Activation and device
 * updates take no callback. Deactivation and posting options only signal that a reply came back,
 * without its contents. Reading options passes the option list and an HTTP code, or REQUEST_FAILED
 * when no response arrived.
 */
package com.fenlarix.remote.push

import com.fenlarix.common.Network
import com.fenlarix.models.push.Option
import com.fenlarix.remote.REQUEST_FAILED
import com.fenlarix.remote.enqueue
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object PushRemote {

    private val service: Service by lazy {
        Network.instance.retrofit.create(Service::class.java)
    }

    private interface Service {
        @POST("/api/v3/notifications/activate")
        fun activate(@Body activate: Activate): Call<ResponseBody>

        @POST("/api/v3/notifications/deactivate")
        fun deactivate(@Body deactivate: Deactivate): Call<ResponseBody>

        @POST("/api/v3/notifications/update_device")
        fun update(@Body update: Update): Call<ResponseBody>

        /**
         * This path has two overloads that differ only by parameter type: the POST sends an
         * Options body, while the GET below sends the player id as a query parameter.
         */
        @POST("/api/v3/notifications/push_options")
        fun pushOptions(@Body options: Options): Call<ResponseBody>

        @GET("/api/v3/notifications/push_options")
        fun pushOptions(@Query("player_id") playerId: String): Call<List<Option>>
    }

    /**Service interaction*/

    fun postActivate(playerId: String) = service.activate(Activate(playerId)).enqueue()
    /**
     * The callback receives nothing from the response, so callers cannot tell success from
     * failure.
     */
    fun postDeactivate(playerId: String, callback: () -> Unit) = service.deactivate(Deactivate(playerId)).enqueue { callback() }
    fun postUpdate(newPlayerId: String, oldPlayerId: String) = service.update(Update(newPlayerId, oldPlayerId)).enqueue()
    /**
     * As in PostRemote, a null response means there is no real status, so REQUEST_FAILED is passed
     * in its place.
     */
    fun getPushOptions(playerId: String, callback: (List<Option>?, Int) -> Unit)
        = service.pushOptions(playerId).enqueue {
            // A null response means no reply arrived; REQUEST_FAILED marks the missing HTTP code so
            // callers can tell it from a real status.
            if (it != null) callback(it.body(), it.code()) else callback(null, REQUEST_FAILED)
        }

    /**
     * The events list is sent unchanged inside Options, and the callback again ignores the
     * response.
     */
    fun postPushOptions(playerId: String, events: List<Int>, callback: () -> Unit)
        = service.pushOptions(Options(playerId, events)).enqueue { callback() }

}
