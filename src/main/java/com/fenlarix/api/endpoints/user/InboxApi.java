/*
 * Retrofit calls to read the notification inbox and to clear it; both parse the reply as an Inbox.
 */
package com.fenlarix.api.endpoints.user;

import com.fenlarix.models.user.Inbox;
import com.fenlarix.utils.Paths;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface InboxApi {
    @GET(Paths.GET_NOTIFICATIONS)
    Call<Inbox> getNotifications();
    @POST(Paths.POST_CLEAR)
    Call<Inbox> postClear();
}
