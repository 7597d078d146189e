/*
 * Retrofit call for one page of search results, with the page number, query text and tab sent as
 * query parameters.
 */
package com.fenlarix.api.endpoints.search;

import com.fenlarix.models.search.ResultList;
import com.fenlarix.utils.Params;
import com.fenlarix.utils.Paths;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Search API
 */

public interface SearchApi {
    @GET(Paths.GET_SEARCH)
    Call<ResultList> getResults(@Query(Params.KEY_PAGE) int page, @Query("query") String query, @Query("tab") String tab);
}
