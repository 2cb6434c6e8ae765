/*
 * Retrofit endpoint that sends a GET to whatever full URL is passed and returns the unparsed
 * response body.
 */
package com.prinerex.customifont.ifont.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiClient {

    @GET
    public Call<ResponseBody> downloadFileZip(@Url String url);
}
