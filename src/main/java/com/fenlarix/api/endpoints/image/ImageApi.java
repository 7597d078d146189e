/*
 * Retrofit calls that upload images: an avatar sent as a serialized Image body, and a file sent as
 * one multipart part.
 */
package com.fenlarix.api.endpoints.image;

import com.fenlarix.models.image.Image;
import com.fenlarix.models.image.PostImage;
import com.fenlarix.utils.Paths;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Image Api
 */

public interface ImageApi {
    /**
     * This returns the raw ResponseBody, which the caller must close after reading it.
     */
    @POST(Paths.POST_AVATAR)
    Call<ResponseBody> postAvatar(@Body Image image);
    @Multipart
    @POST(Paths.POST_IMAGE)
    Call<PostImage> postImage(@Part MultipartBody.Part file);
}
