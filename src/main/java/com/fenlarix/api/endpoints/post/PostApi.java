/*
 * Retrofit call that reads a single post by id, returned wrapped in DataBody.
 */
package com.fenlarix.api.endpoints.post;

import com.fenlarix.models.post.Post;
import com.fenlarix.remote.DataBody;
import com.fenlarix.utils.Paths;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PostApi {
    @GET(Paths.GET_POST)
    Call<DataBody<Post>> getPost(@Path("id") String id);
}
