package com.fenlarix.api.endpoints.feed;

import com.fenlarix.models.feed.ItemFeed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Featured Feed Api
 */

public interface FeaturedFeedApi {
    /**
     * Asks the server to include each curated item's context and item records, so one response
     * carries them.
     */
    @GET("/api/v3/curated_items/?include=context,item")
    Call<ItemFeed> getFeed(@Query("page[size]") int limit);
    @GET("/api/v3/curated_items/archived/?include=context,item")
    Call<ItemFeed> getArchive(@Query("page[size]") int limit);
    /**
     * Fetches a follow-up page by full URL, so next-page links from earlier responses are
     * requested unchanged.
     */
    @GET
    Call<ItemFeed> getPage(@Url String url);
}
