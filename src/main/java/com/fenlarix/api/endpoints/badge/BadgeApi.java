/*
 * Retrofit interface whose getBadge fetches one badge, filling the id into the path template
 * Paths.GET_BADGE.
 */
package com.fenlarix.api.endpoints.badge;

import com.fenlarix.models.badge.Badge;
import com.fenlarix.utils.Paths;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface BadgeApi {

    @GET(Paths.GET_BADGE)
    Call<Badge> getBadge(@Path("id") String id);
}
