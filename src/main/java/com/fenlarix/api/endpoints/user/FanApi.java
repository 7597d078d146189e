/*
 * Retrofit call that lists the fans for the given path id as a UserList.
 */
package com.fenlarix.api.endpoints.user;

import com.fenlarix.models.user.UserList;
import com.fenlarix.utils.Paths;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface FanApi {
    @GET(Paths.GET_FANS)
    Call<UserList> getFans(@Path("id") String id);
}
