/*
 * Declares the two server calls: a GET of all videos parsed into a list, and a form-encoded POST
 * recording one user's favourite, whose paths resolve against ApiClient's base address.
 */
package com.telvomex.pashto.services;

import com.telvomex.pashto.model.Video;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {

    @GET("videos")
    Call<ArrayList<Video>> getVideos();

    @FormUrlEncoded
    @POST("favourite")
    Call<ResponseBody> addFavouriteVideo(@Field("user_id") String userId, @Field("package_name") String packageName,
                                         @Field("video_id") String videoId);
}
