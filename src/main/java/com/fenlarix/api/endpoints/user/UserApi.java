/*
 * Retrofit calls to read a user, follow or unfollow one, and list the users followed under an id.
 */
package com.fenlarix.api.endpoints.user;

import com.fenlarix.models.user.User;
import com.fenlarix.models.user.UserList;
import com.fenlarix.utils.Paths;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * User API
 */

public interface UserApi {
    @GET(Paths.GET_USER)
    Call<User> getUser(@Path("id") String id);
    /**
     * Follow and unfollow are body-less POSTs keyed by the path id, each reply parsed as a User.
     */
    @POST(Paths.POST_USER_FOLLOW)
    Call<User> postFollow(@Path("id") String id);
    @POST(Paths.POST_USER_UNFOLLOW)
    Call<User> postUnfollow(@Path("id") String id);
    @GET(Paths.GET_FOLLOWED_USERS)
    Call<UserList> getFollowed(@Path("id") String id);
}
