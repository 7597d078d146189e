/*
 * Retrofit calls that load action feeds, either the flat feed or the feed of one group, and then
 * further pages by full link.
 */
package com.fenlarix.api.endpoints.feed;

import com.fenlarix.models.feed.ActionFeed;
import com.fenlarix.utils.Params;
import com.fenlarix.utils.Paths;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Flat Feed Api
 */

public interface FlatFeedApi {
    @GET(Paths.GET_FLAT_FEED)
    Call<ActionFeed> getFeed(@Query(Params.KEY_SIZE) int limit);
    /**
     * This overload of getFeed puts the id into the {id} segment of the group feed path and still
     * sends the size limit as a query parameter.
     */
    @GET(Paths.GET_GROUP_FEED)
    Call<ActionFeed> getFeed(@Path("id") String id, @Query(Params.KEY_SIZE) int limit);
    @GET
    Call<ActionFeed> getPage(@Url String url);
}
