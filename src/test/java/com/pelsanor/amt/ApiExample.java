/*
 * Drives the library's service calls end to end against a GatewayStub and prints the results
 * instead of asserting them. The gateway is seeded with one account under token-1. An interceptor
 * on the shared OkHttp builder sends every request to the gateway's server, and the stored login
 * supplies that token. The run reads the account, changes its status, uploads an offline notice
 * and sends a status body that lacks its key. Finally it switches to a token the gateway does not
 * know, with this instance registered on EventBus, and prints whether a LogOutEvent arrived.
 */
package com.pelsanor.amt;

import static cn.valvavio.apilibrary.base.NetWorkUtilsTest.await;
import static com.pelsanor.amt.di.retrofit.ApiServiceBaseTest.login;
import static com.pelsanor.amt.di.retrofit.ApiServiceBaseTest.redirectTo;

import cn.valvavio.apilibrary.base.ApiServiceBase;
import cn.valvavio.apilibrary.base.LogOutEvent;
import cn.valvavio.apilibrary.base.LoginInfoCache;
import cn.valvavio.apilibrary.base.NetWorkUtils;
import cn.valvavio.apilibrary.base.exception.RxException;
import cn.valvavio.apilibrary.base.okhttp.OkHttpHelper;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;
import com.pelsanor.amt.di.retrofit.RetrofitHelp;

import io.reactivex.Flowable;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the library's calls against the gateway stand-in in stubs/: mvn -B test -Dtest=ApiExample
 */
@RunWith(RobolectricTestRunner.class)
public class ApiExample {

    /**
     * Set from the EventBus handler; volatile so the test thread reads the value written by the
     * delivering thread.
     */
    private volatile boolean loggedOut;

    @Subscribe
    public void onLogOut(LogOutEvent event) {
        loggedOut = true;
    }

    @Test
    public void run() throws Exception {
        // The app's part: utilcode needs the Application, and the shared client goes to the stand-in.
        Utils.init(RuntimeEnvironment.getApplication());
        JSONObject account = new JSONObject();
        account.put("accountName", "agent1");
        account.put("status", 1);
        GatewayStub gateway = new GatewayStub(Map.of("token-1", account));
        // This changes the shared builder itself, not a copy, so clients built from it afterwards
        // send to the gateway's scheme, host and port.
        OkHttpHelper.getOkHttpClientBuilder().addInterceptor(redirectTo(gateway::url));
        // token-1 is the key of the account given to GatewayStub, so its requests are answered as
        // that account.
        LoginInfoCache.setLoginToekn(login("token-1"));
        ApiServiceBase api = RetrofitHelp.Companion.getInstance(null).getService(ApiServiceBase.class);

        System.out.println("account info: " + info(api));
        // The gateway writes the new status into the same JSONObject passed in above, so the
        // second account read shows status 2.
        System.out.println("status change: " + await(NetWorkUtils.reponseFlowable(api.agentState(
                RetrofitHelp.Companion.handlerRequestData(Map.of("status", 2))))).values().get(0).getMessage()
                + "; account info now: " + info(api));
        System.out.println("offline notice: " + await(NetWorkUtils.reponseFlowable(api.offlineCallComming(
                RetrofitHelp.Companion.handlerRequestData(Map.of("callId", "c1", "duration", 42))))).values().get(0).getMessage()
                + "; the gateway kept: " + gateway.notices("token-1"));
        // The map has no status key, so the gateway answers with an envelope code of 1 and a false
        // status, which NetWorkUtils turns into an error.
        System.out.println("status body without status: " + error(NetWorkUtils.reponseFlowable(api.agentState(
                RetrofitHelp.Companion.handlerRequestData(Map.of("state", 2))))));

        EventBus.getDefault().register(this);
        // This token is not in the gateway's accounts, so every call is answered with HTTP 401.
        LoginInfoCache.setLoginToekn(login("token-unknown"));
        System.out.println("unknown token: " + error(NetWorkUtils.unWrapReponseFlowable(api.getUserInfoJsonObject()))
                + "; LogOutEvent posted: " + loggedOut);
        EventBus.getDefault().unregister(this);
    }

    private static String error(Flowable<?> call) throws InterruptedException {
        RxException e = (RxException) await(call).errors().get(0);
        return e.getClass().getSimpleName() + " " + e.getCode() + ": " + e.getMessage();
    }

    private static JSONObject info(ApiServiceBase api) throws InterruptedException {
        // Takes the first emitted value; if the envelope's data were null, the stream would emit
        // nothing and get(0) would throw.
        return await(NetWorkUtils.unWrapReponseFlowable(api.getUserInfoJsonObject())).values().get(0);
    }
}
