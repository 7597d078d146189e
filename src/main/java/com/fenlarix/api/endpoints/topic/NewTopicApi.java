/*
 * Retrofit call that creates a topic from a NewTopic body and parses the reply as a Topic.
 */
package com.fenlarix.api.endpoints.topic;

import com.fenlarix.models.topic.NewTopic;
import com.fenlarix.models.topic.Topic;
import com.fenlarix.utils.Paths;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NewTopicApi {
    @POST(Paths.POST_TOPIC)
    Call<Topic> postTopic(@Body NewTopic topic);
}
