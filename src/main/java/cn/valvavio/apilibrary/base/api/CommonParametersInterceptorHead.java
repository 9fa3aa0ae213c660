/*
 * OkHttp interceptor that adds common headers to every request: an Authorization header when a
 * stored login token exists, and a JSON header describing the app and device. intercept copies the
 * incoming request, adds the headers and proceeds, and it logs and rethrows any failure.
 */
package cn.valvavio.apilibrary.base.api;

import android.text.TextUtils;

import cn.valvavio.apilibrary.base.LoginInfoCache;
import cn.valvavio.apilibrary.base.bean.LoginInfo;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通用参数拦截器
 */
public class CommonParametersInterceptorHead implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        addHeader(requestBuilder);
        // The request is declared outside the try so the log can show it; if the build step fails,
        // the log shows null.
        Request request = null;
        try {
            request = requestBuilder.build();
            return chain.proceed(request);
        } catch (Exception e) {
            LogUtils.e("网络请求错误 " + request);
            throw e;
        }
    }

    public void addHeader(Request.Builder requestBuilder) {
        //添加公共参数
        LoginInfo loginInfoToken = LoginInfoCache.getLoginInfoToken();
        if (loginInfoToken != null) {
            String token = loginInfoToken.getToken();
            if (!TextUtils.isEmpty(token)) {
                // The value is the token type and the token joined by a space, so type Bearer and
                // token abc give "Bearer abc".
                requestBuilder.addHeader("Authorization", loginInfoToken.getTokenType() + " " + token);
            }
        }
        // Device details are nested inside the app info map, giving one JSON object with the keys
        // appVersion, network and deviceInfo.
        Map<String, Object> appInfo = new HashMap<>();
        appInfo.put("appVersion", AppUtils.getAppVersionName());
        appInfo.put("network", NetworkUtils.getNetworkType().toString());
        Map<String, Object> deviceInfo = new HashMap<>();
        deviceInfo.put("model", DeviceUtils.getModel());
        deviceInfo.put("system", "android");
        deviceInfo.put("osVersion", DeviceUtils.getSDKVersionName());
        deviceInfo.put("abis", DeviceUtils.getABIs());
        appInfo.put("deviceInfo", deviceInfo);
        requestBuilder.addHeader("VALVAVIO-APP-INFO", JSON.toJSONString(appInfo));
    }

}
