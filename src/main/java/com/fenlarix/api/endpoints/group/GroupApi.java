/*
 * Retrofit calls to read a group, follow or unfollow it, list all groups, and list the groups
 * followed under a given id.
 */
package com.fenlarix.api.endpoints.group;

import com.fenlarix.models.group.Group;
import com.fenlarix.models.group.GroupList;
import com.fenlarix.utils.Paths;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Group API
 */

public interface GroupApi {
    @GET(Paths.GET_GROUP)
    Call<Group> getGroup(@Path("id") String id);
    /**
     * Follow and unfollow are POSTs with no body; the id in the path picks the group, and each
     * reply is parsed as a Group.
     */
    @POST(Paths.POST_GROUP_FOLLOW)
    Call<Group> postFollow(@Path("id") String id);
    @POST(Paths.POST_GROUP_UNFOLLOW)
    Call<Group> postUnfollow(@Path("id") String id);
    @GET(Paths.GET_GROUPS)
    Call<GroupList> getGroups();
    @GET(Paths.GET_FOLLOWED_GROUPS)
    Call<GroupList> getFollowed(@Path("id") String id);
}
