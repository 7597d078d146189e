/*
 * Retrofit call that looks up tags matching the text passed as the term query.
 */
package com.fenlarix.api.endpoints.post;

import com.fenlarix.models.post.TagList;
import com.fenlarix.utils.Paths;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TagApi {
    @GET(Paths.GET_TAGS)
    Call<TagList> getTags(@Query("term") String term);
}
