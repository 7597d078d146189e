/*
 * Retrofit call that fetches a post by id in the EditPost form, the same type NewPostApi.patchPost
 * sends.
 */
package com.fenlarix.api.endpoints.post;

import com.fenlarix.models.post.EditPost;
import com.fenlarix.utils.Paths;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Edit Api
 */

public interface EditPostApi {
    @GET(Paths.GET_EDIT)
    Call<EditPost> getPost(@Path("id") String id);
}
