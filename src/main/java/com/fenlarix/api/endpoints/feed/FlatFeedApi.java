package com.fenlarix.api.endpoints.feed;

import com.fenlarix.models.feed.ActionFeed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Flat Feed Api
 */

public interface FlatFeedApi {
    /**
     * Without an id this returns the flat feed; page[size] sets how many actions come back per
     * page.
     */
    @GET("/api/v3/feeds/flat/")
    Call<ActionFeed> getFeed(@Query("page[size]") int limit);
    @GET("/api/v3/feeds/group/{id}/")
    Call<ActionFeed> getFeed(@Path("id") String id, @Query("page[size]") int limit);
    @GET
    Call<ActionFeed> getPage(@Url String url);
}
