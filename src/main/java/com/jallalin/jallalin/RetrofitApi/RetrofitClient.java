/*
 * Builds one Retrofit implementation of AllApiResponse per process, lazily, with Gson parsing JSON
 * replies. Callers fetch it through getInstance().getAllApiResponse().
 */
package com.jallalin.jallalin.RetrofitApi;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static final String BASE_URL = "http://127.0.0.1:8089/";
    private static RetrofitClient instance;
    private final AllApiResponse allApiResponse;

    private RetrofitClient() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        allApiResponse = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(AllApiResponse.class);
    }

    /**
     * Synchronized, so concurrent first calls build only one client.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public AllApiResponse getAllApiResponse() {
        return allApiResponse;
    }
}
