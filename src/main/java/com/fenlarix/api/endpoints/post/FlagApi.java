package com.fenlarix.api.endpoints.post;

import com.fenlarix.models.post.Flag;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FlagApi {
    /**
     * Sends a report in the request body; the reply is kept as a raw body.
     */
    @POST("/api/v3/moderation/reports/")
    Call<ResponseBody> postFlag(@Body Flag flag);
}
