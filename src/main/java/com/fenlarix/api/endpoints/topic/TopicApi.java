package com.fenlarix.api.endpoints.topic;

import com.fenlarix.models.topic.Topic;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TopicApi {
    @GET("/api/v3/topics/{id}/")
    Call<Topic> getTopic(@Path("id") String id);
    /**
     * Each action returns the updated Topic, so local state can be refreshed from the reply.
     */
    @POST("/api/v3/topics/{id}/spice_up/")
    Call<Topic> postSpiceUp(@Path("id") String id);
    @POST("/api/v3/topics/{id}/spice_down/")
    Call<Topic> postSpiceDown(@Path("id") String id);
    /**
     * These paths have no trailing slash, unlike spice_up and spice_down.
     */
    @POST("/api/v3/topics/{id}/subscribe")
    Call<Topic> postSubscribe(@Path("id") String id);
    @POST("/api/v3/topics/{id}/unsubscribe")
    Call<Topic> postUnsubscribe(@Path("id") String id);

}
