/*
 * Retrofit calls for one group's action feed: the first request takes the group id and a size
 * limit, and getPage fetches later pages from a full link.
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
 * Group Feed Api
 */

public interface GroupFeedApi {
    @GET(Paths.GET_GROUP_FEED)
    Call<ActionFeed> getFeed(@Path("id") String id, @Query(Params.KEY_SIZE) int limit);
    @GET
    Call<ActionFeed> getPage(@Url String url);
}
