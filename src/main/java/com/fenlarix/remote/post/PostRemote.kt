/*
 * Fetches one page at a time of a user's posts from three endpoints: contributions, best answers
 * and helpful posts. Each public method builds a Retrofit call on a service created lazily from
 * Network.instance and queues it with the shared enqueue helper. The callback receives the page's
 * post list, taken from the Posts wrapper's data, along with an HTTP status code.
 */
package com.fenlarix.remote.post

import com.fenlarix.common.Network
import com.fenlarix.models.post.Post
import com.fenlarix.remote.REQUEST_FAILED
import com.fenlarix.remote.enqueue
import com.fenlarix.utils.Params
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

object PostRemote {

    /**
     * Network.instance is first read when a public method first runs, not when the object loads.
     */
    private val service by lazy { Network.instance.retrofit.create(Service::class.java) }

    private interface Service {
        /**
         * The page number goes out under the query key Params.KEY_PAGE, and all three endpoints
         * share this user-id path shape.
         */
        @GET("/api/v3/users/{id}/posts/")
        fun contributions(@Path("id") userId: String, @Query(Params.KEY_PAGE) page: Int): Call<Posts>

        @GET("/api/v3/users/{id}/posts/best_answers/")
        fun bestAnswers(@Path("id") userId: String, @Query(Params.KEY_PAGE) page: Int): Call<Posts>

        @GET("/api/v3/users/{id}/posts/helpful_posts/")
        fun helpfulPosts(@Path("id") userId: String, @Query(Params.KEY_PAGE) page: Int): Call<Posts>
    }

    /** Service interaction */

    fun getBestAnswers(userId: String, page: Int, callback: (List<Post>?, Int) -> Unit)
        = service.bestAnswers(userId, page).enqueue {
            // A null response means the request failed before any reply; REQUEST_FAILED stands in
            // for the missing HTTP code. A reply without a body still passes its real code with
            // null data.
            if (it != null) callback(it.body()?.data, it.code()) else callback(null, REQUEST_FAILED)
        }

    /**
     * Handles the result the same way as getBestAnswers: the callback gets the posts or null, plus
     * the status.
     */
    fun getContributions(userId: String, page: Int, callback: (List<Post>?, Int) -> Unit)
        = service.contributions(userId, page).enqueue {
            if (it != null) callback(it.body()?.data, it.code()) else callback(null, REQUEST_FAILED)
        }

    fun getHelpfulPosts(userId: String, page: Int, callback: (List<Post>?, Int) -> Unit)
        = service.helpfulPosts(userId, page).enqueue {
            if (it != null) callback(it.body()?.data, it.code()) else callback(null, REQUEST_FAILED)
        }
}
