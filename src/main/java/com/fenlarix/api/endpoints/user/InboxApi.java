package com.fenlarix.api.endpoints.user;

import com.fenlarix.models.user.Inbox;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface InboxApi {
    /**
     * clear_unread also returns an Inbox, so the caller can show the state after clearing.
     */
    @GET("/api/v3/notifications/summarized_recent")
    Call<Inbox> getNotifications();
    @POST("/api/v3/notifications/clear_unread")
    Call<Inbox> postClear();
}
