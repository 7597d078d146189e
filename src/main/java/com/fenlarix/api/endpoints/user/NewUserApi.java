/*
 * Retrofit call that registers a user from a NewUser body and parses the reply as a User.
 */
package com.fenlarix.api.endpoints.user;

import com.fenlarix.models.user.NewUser;
import com.fenlarix.models.user.User;
import com.fenlarix.utils.Paths;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * User API
 */

public interface NewUserApi {
    /**
     * This fixed Authorization header is added to every postUser request, on top of any headers
     * set elsewhere on the client.
     */
    @Headers("Authorization: Token token=\"YOUR_API_TOKEN\"")
    @POST(Paths.POST_USER)
    Call<User> postUser(@Body NewUser user);
}
