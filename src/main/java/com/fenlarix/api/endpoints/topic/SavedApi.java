package com.fenlarix.api.endpoints.topic;

import com.fenlarix.models.topic.TopicList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SavedApi {
    /**
     * ids is one string sent as topic_ids, and group and user records are included.
     */
    @GET("/api/v3/topics/bulk_topics/?include=group,user")
    Call<TopicList> getSaved(@Query("topic_ids") String ids);
}
