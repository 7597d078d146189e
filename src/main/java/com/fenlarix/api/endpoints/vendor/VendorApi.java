package com.fenlarix.api.endpoints.vendor;

import com.fenlarix.models.vendor.Vendor;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit endpoints for vendor pages. Follow and unfollow both return the updated Vendor, so
 * callers can refresh from the response.
 */
public interface VendorApi {
    @GET("/api/v3/vendor_pages/{id}/")
    Call<Vendor> getVendor(@Path("id") String vendorId);

    @POST("/api/v3/vendor_pages/{id}/follow/")
    Call<Vendor> postFollow(@Path("id") String followId);

    @POST("/api/v3/vendor_pages/{id}/unfollow/")
    Call<Vendor> postUnfollow(@Path("id") String followId);
}
