package com.fenlarix.api.endpoints.post;

import com.fenlarix.models.post.TagList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TagApi {
    /**
     * The term query is added to the fixed object_type parameter in the path.
     */
    @GET("/tagging/subject_autocomplete/?object_type=Post")
    Call<TagList> getTags(@Query("term") String term);
}
