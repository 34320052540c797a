/*
 * Retrofit turns each method into a GET on App.SERVER_URL plus the relative path, with both
 * arguments as query parameters, and Gson converts the body into the model type. With a base URL
 * ending in "api/", getBhajan("x", "1") requests api/bhajan?app_id=x&status=1. The returned Call
 * runs only when the caller executes or enqueues it.
 */
package com.melnovex.holybibleoffline.retrofit;

import com.melnovex.holybibleoffline.model.BhajanModel;
import com.melnovex.holybibleoffline.model.EpicsModel;
import com.melnovex.holybibleoffline.model.NewReleaseModel;
import com.melnovex.holybibleoffline.model.NotificationModel;
import com.melnovex.holybibleoffline.model.WallpaperModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * API endpoints. Each takes the app id and the status that the callers pass.
 */
public interface ApiInterface {

    @GET("bhajan")
    Call<BhajanModel> getBhajan(@Query("app_id") String appId, @Query("status") String status);

    @GET("wallpaper")
    Call<WallpaperModel> getWallpaper(@Query("app_id") String appId, @Query("status") String status);

    @GET("dharm_gyaan")
    Call<NotificationModel> getDharmGyaan(@Query("app_id") String appId, @Query("status") String status);

    @GET("epics")
    Call<EpicsModel> getEpicsData(@Query("app_id") String appId, @Query("status") String status);

    @GET("new_release")
    Call<NewReleaseModel> getNewRelease(@Query("app_id") String appId, @Query("status") String status);
}
