package com.fenlarix.api.endpoints.group;

import com.fenlarix.models.group.GroupList;
import com.fenlarix.utils.Paths;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit call that asks for suggested groups, capped by the limit query parameter.
 */
public interface SuggestApi {
    @GET(Paths.GET_SUGGESTED)
    Call<GroupList> getSuggested(@Query("limit") int limit);
}
