/*
 * Retrofit calls that create a post from a NewPost or update one from an EditPost; both return the
 * Post wrapped in DataBody.
 */
package com.fenlarix.api.endpoints.post;

import com.fenlarix.models.post.EditPost;
import com.fenlarix.models.post.NewPost;
import com.fenlarix.models.post.Post;
import com.fenlarix.remote.DataBody;
import com.fenlarix.utils.Paths;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NewPostApi {

    @POST(Paths.POST_POST)
    Call<DataBody<Post>> postPost(@Body NewPost post, @Path("id") String id);

    /**
     * PATCH sends the EditPost as the body, and the id fills the path to pick the post being
     * changed.
     */
    @PATCH(Paths.PATCH_POST)
    Call<DataBody<Post>> patchPost(@Body EditPost post, @Path("id") String id);


}
