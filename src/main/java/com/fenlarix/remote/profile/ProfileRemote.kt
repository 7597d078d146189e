/*
 * Reads the current user and records policy acceptance through two suspend functions that await
 * Deferred results from a Retrofit service. Instances come from the Singleton companion, which
 * builds one from a Context. The service is created once, when that instance is constructed.
 */
package com.fenlarix.remote.profile

import android.content.Context
import com.fenlarix.common.Network
import com.fenlarix.models.user.User
import com.belsanor.aaandroid.common.Singleton
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

class ProfileRemote private constructor(context: Context) {

    private val service: Service = Network.with(context).retrofit.create(Service::class.java)

    private interface Service {

        @GET("/api/v3/users/current/")
        fun getUserAsync(): Deferred<User>

        // The reply is typed Response<Void>, so a success needs no body to parse.
        @POST("/api/v3/users/current/record_policy_acceptances")
        fun postAcceptTermsAsync(@Body ignored: EmptyBody): Deferred<Response<Void>>
    }

    /**Services exposed**/

    suspend fun acceptTerms() = service.postAcceptTermsAsync(EmptyBody).await()
    suspend fun currentUser() = service.getUserAsync().await()

    companion object : Singleton<ProfileRemote, Context>({ ProfileRemote(it) }) {}

    @com.fasterxml.jackson.databind.annotation.JsonSerialize private object EmptyBody
}
