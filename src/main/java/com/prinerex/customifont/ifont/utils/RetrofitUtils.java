/*
 * Builds an API client for the main or the mirror storage server on each call. All clients share
 * one OkHttp client and therefore its connection pool.
 */
package com.prinerex.customifont.ifont.utils;

import com.prinerex.customifont.ifont.Constant;
import com.prinerex.customifont.ifont.network.ApiClient;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class RetrofitUtils {

    /** The system property that points both clients at another storage server, such as a stand-in. */
    public static final String STORAGE_URL = "storage.url";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static ApiClient getApiClient() {
        // With the property set, both methods point at the same server; Retrofit requires the base
        // URL's path to end in "/".
        return create(System.getProperty(STORAGE_URL, Constant.BASE_URL));
    }

    public static ApiClient getApiClientMirror() {
        return create(System.getProperty(STORAGE_URL, Constant.BASE_URL_MIRROR));
    }

    private static ApiClient create(String baseUrl) {
        // No converter factory is added, so ApiClient methods can only use types Retrofit converts
        // by itself, such as ResponseBody.
        return new Retrofit.Builder().baseUrl(baseUrl).client(CLIENT).build().create(ApiClient.class);
    }
}
