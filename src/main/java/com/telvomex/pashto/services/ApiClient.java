/*
 * Builds one shared Retrofit client on first use, which reads JSON with Gson and posts every
 * callback to the main looper so callers may update views directly; tests must idle that looper to
 * see answers.
 */
package com.telvomex.pashto.services;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /** The API's address: the stand-in server of stubs/ on this machine. */
    public static final String BASE_URL = "http://localhost:8089/";

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
