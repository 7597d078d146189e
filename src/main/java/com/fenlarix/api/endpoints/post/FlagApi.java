/*
 * Retrofit call that posts a Flag as the request body and returns the raw reply, which the caller
 * must close.
 */
package com.fenlarix.api.endpoints.post;

import com.fenlarix.models.post.Flag;
import com.fenlarix.utils.Paths;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FlagApi {
    @POST(Paths.POST_FLAG)
    Call<ResponseBody> postFlag(@Body Flag flag);
}
