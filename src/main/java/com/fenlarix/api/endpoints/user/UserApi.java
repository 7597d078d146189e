package com.fenlarix.api.endpoints.user;

import com.fenlarix.models.user.User;
import com.fenlarix.models.user.UserList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * User API
 */

public interface UserApi {
    @GET("/api/v3/users/{id}/")
    Call<User> getUser(@Path("id") String id);
    /**
     * Follow and unfollow return the updated User.
     */
    @POST("/api/v3/users/{id}/follow/")
    Call<User> postFollow(@Path("id") String id);
    @POST("/api/v3/users/{id}/unfollow/")
    Call<User> postUnfollow(@Path("id") String id);
    /**
     * expand=true asks for full user records rather than bare references.
     */
    @GET("/api/v3/users/{id}/follows/users?expand=true")
    Call<UserList> getFollowed(@Path("id") String id);
}
