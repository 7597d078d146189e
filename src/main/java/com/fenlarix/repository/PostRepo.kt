/*
 * Fetches a user's best answers, contributions and helpful posts page by page through PostRemote.
 * The first three methods use the current profile's id and take separate success and error
 * callbacks, while the overloads take a given user id and pass the raw callback through.
 */
package com.fenlarix.repository

import com.fenlarix.managers.profile.ProfileManager
import com.fenlarix.models.post.Post
import com.fenlarix.remote.post.PostRemote

object PostRepo {

    /**
     * callback returns Unit, which is never null, so error receives the code only when the list is
     * null.
     */
    fun getBestAnswers(page: Int, callback: (List<Post>) -> Unit, error: (Int) -> Unit) {
        val uid = ProfileManager.getId()
        PostRemote.getBestAnswers(uid, page) { posts, code ->
            if (posts == null || callback(posts) == null) error(code)
        }
    }

    /**
     * Uses the same success and error split as getBestAnswers.
     */
    fun getContributions(page: Int, callback: (List<Post>) -> Unit, error: (Int) -> Unit) {
        val uid = ProfileManager.getId()
        PostRemote.getContributions(uid, page) { posts, code ->
            if (posts == null || callback(posts) == null) error(code)
        }
    }

    /**
     * Uses the same split, for helpful posts.
     */
    fun getHelpfulPosts(page: Int, callback: (List<Post>) -> Unit, error: (Int) -> Unit) {
        val uid = ProfileManager.getId()
        PostRemote.getHelpfulPosts(uid, page) { posts, code ->
            if (posts == null || callback(posts) == null) error(code)
        }
    }

    // The form the view models call: their own user id, and (posts or null, HTTP code or -1)
    fun getBestAnswers(userId: String, page: Int, callback: (List<Post>?, Int) -> Unit) = PostRemote.getBestAnswers(userId, page, callback)
    fun getContributions(userId: String, page: Int, callback: (List<Post>?, Int) -> Unit) = PostRemote.getContributions(userId, page, callback)
    fun getHelpfulPosts(userId: String, page: Int, callback: (List<Post>?, Int) -> Unit) = PostRemote.getHelpfulPosts(userId, page, callback)
}
