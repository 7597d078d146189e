/*
 * Adapts a Retrofit call to one optional callback, which gets the response, or null when the
 * request fails.
 */
package com.fenlarix.remote

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun <T> Call<T>.enqueue(callback: ((Response<T>?) -> Unit)? = null) = enqueue(object: Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) { callback?.invoke(response) }
    override fun onFailure(call: Call<T>, throwable: Throwable) { callback?.invoke(null) }
})

const val REQUEST_FAILED = -1
