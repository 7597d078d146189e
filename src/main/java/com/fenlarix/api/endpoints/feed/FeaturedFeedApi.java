/*
 * Retrofit calls for the featured and archived item feeds; both take a size limit for the first
 * page and share one call for later pages.
 */
package com.fenlarix.api.endpoints.feed;

import com.fenlarix.models.feed.ItemFeed;
import com.fenlarix.utils.Params;
import com.fenlarix.utils.Paths;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Featured Feed Api
 */

public interface FeaturedFeedApi {
    @GET(Paths.GET_FEATURED_FEED)
    Call<ItemFeed> getFeed(@Query(Params.KEY_SIZE) int limit);
    @GET(Paths.GET_ARCHIVED_FEED)
    Call<ItemFeed> getArchive(@Query(Params.KEY_SIZE) int limit);
    @GET
    Call<ItemFeed> getPage(@Url String url);
}
