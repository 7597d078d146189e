/*
 * Retrofit calls for subscriptions: the first page takes an unread flag and a size limit, and
 * later pages are fetched by full link.
 */
package com.fenlarix.api.endpoints.topic;

import com.fenlarix.models.topic.Subscribed;
import com.fenlarix.utils.Params;
import com.fenlarix.utils.Paths;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SubscribedApi {
    @GET(Paths.GET_SUBSCRIBED)
    Call<Subscribed> getSubscribed(@Query("unread") boolean unread, @Query(Params.KEY_SIZE) int limit);
    @GET
    Call<Subscribed> getPage(@Url String url);
}
