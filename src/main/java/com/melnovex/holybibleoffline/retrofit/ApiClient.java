package com.melnovex.holybibleoffline.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.melnovex.holybibleoffline.App;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API client on the current App.SERVER_URL, which the remote config may replace after
 * start. Callbacks run on the main thread, as they touch views.
 */
public class ApiClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(App.SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
