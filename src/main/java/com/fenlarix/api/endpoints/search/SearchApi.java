package com.fenlarix.api.endpoints.search;

import com.fenlarix.models.search.ResultList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Search API
 */

public interface SearchApi {
    /**
     * page counts result pages, not items, and tab chooses the result category.
     */
    @GET("/api/v3/search/")
    Call<ResultList> getResults(@Query("page") int page, @Query("query") String query, @Query("tab") String tab);
}
