/*
 * Builds one shared Retrofit aimed at the release base URL, with an RxJava2 call adapter and a
 * FastJson converter, and creates service proxies from it. Callers get the instance through
 * getInstance and then call getService, while handlerRequestData turns any object into a JSON
 * request body.
 */
package com.pelsanor.amt.di.retrofit

import cn.valvavio.apilibrary.base.Constants
import cn.valvavio.apilibrary.base.okhttp.OkHttpHelper
import com.blankj.utilcode.util.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.fastjson.FastJsonConverterFactory

/**
 *  retrofit 对象
 */
class RetrofitHelp private constructor(okHttpClient: OkHttpClient) {
    private val retrofit: Retrofit

    init {
        retrofit = Retrofit.Builder()
            .baseUrl(Constants.RELEASE_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(FastJsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    fun <T> getService(service: Class<T>): T {
        return retrofit.create(service)
    }

    companion object {
        // 单例模式创建RetrofitHelp
        @Volatile private var instance: RetrofitHelp? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check stops two threads from both building one. The client argument counts
         * only on the first call, and null then means a default-built client.
         */
        fun getInstance(okHttpClient: OkHttpClient?): RetrofitHelp {
            return instance ?: synchronized(this) {
                instance ?: RetrofitHelp(okHttpClient
                    ?: OkHttpHelper.getOkHttpClientBuilder().build()).also { instance = it }
            }
        }

        /**
         * 处理请求参数
         */
        fun handlerRequestData(map: Any): RequestBody {
            // A String is sent unchanged; any other value is serialized with Gson. If that throws,
            // an empty JSON-typed body is returned instead.
            return try {
                (if (map !is String) GsonUtils.toJson(map) else map).toRequestBody(
                    "application/json; charset=utf-8".toMediaType()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                "".toRequestBody(
                    "application/json; charset=utf-8".toMediaType()
                )
            }
        }
    }
}
