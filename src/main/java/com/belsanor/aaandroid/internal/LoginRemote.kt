package com.belsanor.aaandroid.internal

import com.belsanor.aaandroid.AAAndroid.Error
import com.belsanor.aaandroid.common.Either
import com.belsanor.aaandroid.common.Left
import com.belsanor.aaandroid.common.Right
import com.fasterxml.jackson.databind.ObjectMapper
import com.fenlarix.common.Network
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * The AAA login service: JSON POSTs under `<base>aaa/`, the base taken from the system property
 * "fenlarix.login.url", else the community URL. A 200 answers with the session's Set-Cookie
 * headers (the session cookie is "aaa_token"); 401, 423 and other codes map to [Error].
 * [staging] is accepted for the API's sake and not used.
 */
object LoginRemote {
    private val client = OkHttpClient()
    private val mapper = ObjectMapper()
    private val json = MediaType.parse("application/json; charset=utf-8")

    /**
     * Read at every request, so a property set later takes effect on the next call. An unparsable
     * value makes HttpUrl.get throw IllegalArgumentException.
     */
    private val base: HttpUrl
        get() = System.getProperty("fenlarix.login.url")?.let { HttpUrl.get(it) } ?: Network.communityUrl

    suspend fun loginIdentity(email: String, password: String, staging: Boolean) =
        post("aaa/login", mapOf("email" to email, "password" to password))

    suspend fun validateAaa(token: String, staging: Boolean) = post("aaa/validate", mapOf("token" to token))

    /** The result is ignored and any failure swallowed. */
    suspend fun logoutAaa(token: String, staging: Boolean) {
        try { post("aaa/logout", mapOf("token" to token)) } catch (e: Exception) { }
    }

    /**
     * The blocking OkHttp call runs on the IO dispatcher. Only IOException becomes
     * SERVICE_UNAVAILABLE; any other exception reaches the caller.
     */
    private suspend fun post(path: String, body: Map<String, String>): Either<List<String>, Error> =
        withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder()
                        .url(base.resolve(path)!!)
                        .post(RequestBody.create(json, mapper.writeValueAsString(body)))
                        .build()
                // use closes the response on every branch, including the non-200 ones whose body
                // is never read.
                client.newCall(request).execute().use {
                    when (it.code()) {
                        // Only the Set-Cookie values are kept and the body is dropped; a 200
                        // without cookies gives an empty list.
                        200 -> Left(it.headers("Set-Cookie"))
                        401 -> Right(Error.INVALID_CREDENTIALS)
                        423 -> Right(Error.USER_LOCKED)
                        else -> Right(Error.UNKNOWN_ERROR)
                    }
                }
            } catch (e: IOException) {
                Right(Error.SERVICE_UNAVAILABLE)
            }
        }
}
