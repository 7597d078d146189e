package com.fenlarix.api.endpoints.post;

import com.fenlarix.models.post.Post;
import com.fenlarix.remote.DataBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PostApi {
    /**
     * The reply is wrapped in DataBody, so read it through that wrapper.
     */
    @GET("/api/v3/posts/{id}")
    Call<DataBody<Post>> getPost(@Path("id") String id);
}
