package com.fenlarix.api.endpoints.topic;

import com.fenlarix.models.topic.Subscribed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SubscribedApi {
    /**
     * unread filters by read state; page[size] sets the page length.
     */
    @GET("/api/v3/topics/subscribed")
    Call<Subscribed> getSubscribed(@Query("unread") boolean unread, @Query("page[size]") int limit);
    /**
     * Fetches a later page from the full link given in an earlier response.
     */
    @GET
    Call<Subscribed> getPage(@Url String url);
}
