/*
 * Keeps one shared, paged list of best-answer posts for the current profile id, fetched from
 * PostRepo. refresh restarts at page 1, and paginate asks for the next page; both go through
 * request, which appends each page's results. The isLoading flag drops any call made while a
 * request is in flight, and callbacks are skipped once close has been called.
 */
package com.fenlarix.viewModel

import com.fenlarix.managers.profile.ProfileManager
import com.fenlarix.models.post.Post
import com.fenlarix.repository.PostRepo

object BestAnswerViewModel: ViewModel() {

    private var page: Int =1
    private var isLoading: Boolean =false
    private var hasNext: Boolean = true
    private val posts: MutableList<Post> = mutableListOf()

    /**
     * Returns the backing list itself, so later pages and refresh change what callers already
     * hold.
     */
    fun getPosts(): List<Post> {
        return posts
    }

    fun getHasNext(): Boolean {
        return hasNext
    }

    fun refresh(callback: () -> Unit, error: (Int) -> Unit){
        if (isLoading) {
            return
        }
        page = 1
        posts.clear()
        request(callback,error)
    }

    fun paginate(callback: () -> Unit, error: (Int) -> Unit){
        if (isLoading || !hasNext) {
            return
        }
        page +=1
        request(callback,error)
    }

    private fun request(callback: () -> Unit, error: (Int) -> Unit) {
        isClosed = false
        isLoading = true
        val id: String = ProfileManager.getId()
        PostRepo.getBestAnswers(id, page) { list, status ->
            if (list !=null) {
                isLoading = false
                posts.addAll(list)
                hasNext = list.isNotEmpty()
                if (!isClosed) {
                    callback()
                }
            }else{
                isLoading = false
                hasNext = false
                if (!isClosed) {
                    error(status)
                }

            }
        }
    }
}
