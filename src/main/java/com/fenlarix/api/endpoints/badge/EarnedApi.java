/*
 * Retrofit interface that fetches the earned badges as a BadgeList from Paths.GET_EARNED.
 */
package com.fenlarix.api.endpoints.badge;

import com.fenlarix.models.badge.BadgeList;
import com.fenlarix.utils.Paths;

import retrofit2.Call;
import retrofit2.http.GET;

public interface EarnedApi {

    @GET(Paths.GET_EARNED)
    Call<BadgeList> getBadges();
}
