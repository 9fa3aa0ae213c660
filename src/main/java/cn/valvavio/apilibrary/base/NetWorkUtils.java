/*
 * Turns Retrofit responses wrapped in the common response type into RxJava flows. reponseFlowable
 * maps each HTTP response either to its body or to an exception, and unWrapReponseFlowable builds
 * on it to emit only non-null payloads. The work runs on the IO scheduler, and results are
 * delivered on the Android main thread.
 */
package cn.valvavio.apilibrary.base;

import android.text.TextUtils;

import cn.valvavio.apilibrary.base.exception.RxException;
import cn.valvavio.apilibrary.base.exception.TokenValidException;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class NetWorkUtils {

    public static <T> Flowable<T> unWrapReponseFlowable(Flowable<Response<BaseDataBean<T>>> source) {
        return reponseFlowable(source)
                .observeOn(Schedulers.io())
                .filter(baseDataBean -> baseDataBean.getData() != null)
                .map(baseDataBean -> baseDataBean.getData())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Flowable<BaseDataBean<T>> reponseFlowable(Flowable<Response<BaseDataBean<T>>> source) {
        return Flowable.fromPublisher(source)
                .map(baseDataBeanResponse -> {
                    // HTTP 200 counts as success only when the body code is 0 and the status is
                    // true. Otherwise the body's message and code become an RxException.
                    if (baseDataBeanResponse.code() == 200) {
                        if (baseDataBeanResponse.body().getCode() == 0 && baseDataBeanResponse.body().isStatus()) {//code=0
                            return baseDataBeanResponse.body();
                        } else {
                            throw new RxException(baseDataBeanResponse.body().getMessage(), baseDataBeanResponse.body().getCode());
                        }
                    } else {
                        // A non-200 error is read from the error body JSON. A missing field, or a
                        // body that is not JSON, gives an empty message or code 0.
                        String errorStr = baseDataBeanResponse.errorBody().string();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(errorStr);
                        } catch (JSONException e) {
                            jsonObject = new JSONObject();
                        }
                        String msg = jsonObject.optString("message");
                        int code = jsonObject.optInt("code");
                        // Codes 401 and 402 in the error body post a logout event before the
                        // exception is thrown. For example, code 401 with an empty message throws
                        // a TokenValidException carrying the default text.
                        if (402 == code || 401 == code) {
                            EventBus.getDefault().post(new LogOutEvent());
                            throw new TokenValidException(TextUtils.isEmpty(msg) ? "令牌失效，请重新登录" : msg, code);
                        } else {
                            if (TextUtils.isEmpty(msg)) {
                                // An error body without a message is reported with code -22,
                                // whatever code the body held.
                                throw new RxException("网络异常", -22);
                            } else {
                                throw new RxException(msg, code);
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
