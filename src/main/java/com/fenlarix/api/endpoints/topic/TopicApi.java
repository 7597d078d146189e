/*
 * Retrofit calls that read a topic by id and send body-less POSTs to spice it up or down and to
 * subscribe or unsubscribe, each reply parsed as a Topic.
 */
package com.fenlarix.api.endpoints.topic;

import com.fenlarix.models.topic.Topic;
import com.fenlarix.utils.Paths;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TopicApi {
    @GET(Paths.GET_TOPIC)
    Call<Topic> getTopic(@Path("id") String id);
    @POST(Paths.POST_SPICE_UP)
    Call<Topic> postSpiceUp(@Path("id") String id);
    @POST(Paths.POST_SPICE_DOWN)
    Call<Topic> postSpiceDown(@Path("id") String id);
    @POST(Paths.POST_SUBSCRIBE)
    Call<Topic> postSubscribe(@Path("id") String id);
    @POST(Paths.POST_UNSUBSCRIBE)
    Call<Topic> postUnsubscribe(@Path("id") String id);

}
