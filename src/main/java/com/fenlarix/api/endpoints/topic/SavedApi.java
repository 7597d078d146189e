/*
 * Retrofit call that loads topics for the ids passed together in one topic_ids query string.
 */
package com.fenlarix.api.endpoints.topic;

import com.fenlarix.models.topic.TopicList;
import com.fenlarix.utils.Paths;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SavedApi {
    @GET(Paths.GET_SAVED)
    Call<TopicList> getSaved(@Query("topic_ids") String ids);
}
