package com.fenlarix.api.endpoints.post;

import com.fenlarix.models.post.EditPost;
import com.fenlarix.models.post.NewPost;
import com.fenlarix.models.post.Post;
import com.fenlarix.remote.DataBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NewPostApi {

    /**
     * The body is the post and the path id is the topic that gets the new post.
     */
    @POST("/api/v3/topics/{id}/posts/")
    Call<DataBody<Post>> postPost(@Body NewPost post, @Path("id") String id);

    /**
     * Reuses EditPost as the patch body; the id here is the post's own id.
     */
    @PATCH("/api/v3/posts/{id}/")
    Call<DataBody<Post>> patchPost(@Body EditPost post, @Path("id") String id);


}
