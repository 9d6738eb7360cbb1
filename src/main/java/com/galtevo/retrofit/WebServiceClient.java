package com.galtevo.retrofit;

import android.content.Context;

import com.galtevo.utils.CV;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit service of the app. The server address is CV.BASE_URL unless the setting
 * "app.base.url" (a system property) points it at another server, such as the stand-in on this machine.
 */
public class WebServiceClient {

    public static final String BASE_URL_SETTING = "app.base.url";

    private static WebServiceAPI service;
    private static String baseUrl;

    /**
     * Each call reads the setting again and replaces the service; a caller that kept the old
     * service keeps the old address.
     */
    public static void init(Context context) {
        // CV.BASE_URL is used when the property is unset. Retrofit rejects an address whose path
        // does not end in "/".
        baseUrl = System.getProperty(BASE_URL_SETTING, CV.BASE_URL);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(CV.LEVEL);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging).build();
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WebServiceAPI.class);
    }

    /**
     * Null until init has run, and so is getBaseUrl.
     */
    public static WebServiceAPI getService() {
        return service;
    }

    /**
     * The address every call and every upload of the app goes to.
     */
    public static String getBaseUrl() {
        return baseUrl;
    }
}
