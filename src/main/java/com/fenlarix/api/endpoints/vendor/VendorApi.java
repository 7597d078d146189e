/*
 * Retrofit calls for a single vendor: fetch it, follow it or unfollow it, each returning a Vendor.
 */
package com.fenlarix.api.endpoints.vendor;

import com.fenlarix.models.vendor.Vendor;
import com.fenlarix.utils.Paths;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface VendorApi {
    /**
     * The vendorId argument fills the {id} segment of each path constant.
     */
    @GET(Paths.GET_VENDOR)
    Call<Vendor> getVendor(@Path("id") String vendorId);

    @POST(Paths.POST_VENDOR_FOLLOW)
    Call<Vendor> postFollow(@Path("id") String vendorId);

    @POST(Paths.POST_VENDOR_UNFOLLOW)
    Call<Vendor> postUnfollow(@Path("id") String vendorId);
}
