package com.fenlarix.api.endpoints.group;

import com.fenlarix.models.group.Group;
import com.fenlarix.models.group.GroupList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Group API
 */

public interface GroupApi {
    /**
     * Each group id goes into the path, so a null id makes Retrofit fail before any request is
     * sent.
     */
    @GET("/api/v3/groups/{id}/")
    Call<Group> getGroup(@Path("id") String id);
    @POST("/api/v3/groups/{id}/follow/")
    Call<Group> postFollow(@Path("id") String id);
    @POST("/api/v3/groups/{id}/unfollow/")
    Call<Group> postUnfollow(@Path("id") String id);
    /**
     * The include parameter asks for each group's category alongside the list.
     */
    @GET("/api/v3/groups/?include=group_category")
    Call<GroupList> getGroups();
    /**
     * expand=true asks for full group records rather than bare references.
     */
    @GET("/api/v3/users/{id}/follows/groups?expand=true")
    Call<GroupList> getFollowed(@Path("id") String id);
}
