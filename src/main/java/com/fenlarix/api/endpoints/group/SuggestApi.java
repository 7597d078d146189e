package com.fenlarix.api.endpoints.group;

import com.fenlarix.models.group.GroupList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SuggestApi {
    /**
     * The limit query caps how many suggested groups are returned.
     */
    @GET("/api/v3/groups/suggest/")
    Call<GroupList> getSuggested(@Query("limit") int limit);
}
