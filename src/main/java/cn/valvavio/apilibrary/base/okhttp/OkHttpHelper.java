/*
 * Lazily creates one shared OkHttp client builder with 30-second timeouts, connection retry, the
 * common-header interceptor and a logging interceptor. Every call returns the same builder
 * instance, so changes made by one caller are seen by the others.
 */
package cn.valvavio.apilibrary.base.okhttp;

import cn.valvavio.apilibrary.BuildConfig;
import cn.valvavio.apilibrary.base.api.CommonParametersInterceptorHead;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpHelper {

    private static OkHttpClient.Builder clientBuilder;

    /**
     * The timeouts are passed in milliseconds, so 30 * 1000 means 30 seconds.
     */
    private static final int DEFAULT_TIMEOUT = 30 * 1000;

    public static OkHttpClient.Builder getOkHttpClientBuilder() {

        if (clientBuilder == null) {

            // 日志显示级别: only debug builds log, as the log would show the token and bodies
            HttpLoggingInterceptor.Level level = BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

            loggingInterceptor.setLevel(level);

            clientBuilder = new OkHttpClient.Builder()
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new CommonParametersInterceptorHead())
                    .addInterceptor(loggingInterceptor);
        }

        return clientBuilder;
    }

}
