/*
 * Checks the requests ApiServiceBase sends and the shared OkHttp setup against a fresh
 * MockWebServer for each test. setUp points the static target at this test's server and builds a
 * client from the shared builder plus a redirect interceptor, so Retrofit's requests land on the
 * mock server whatever base URL they carry. Each test enqueues a canned envelope, runs the call
 * through NetWorkUtils, then takes the RecordedRequest to check its method, path, body and
 * headers. clearLogin empties the stored login after every test, so a token stored by one test
 * cannot leak an Authorization header into another. login and redirectTo are public static so
 * ApiExample reuses them.
 */
package com.pelsanor.amt.di.retrofit;

import static cn.valvavio.apilibrary.base.NetWorkUtilsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.valvavio.apilibrary.base.ApiServiceBase;
import cn.valvavio.apilibrary.base.BaseDataBean;
import cn.valvavio.apilibrary.base.LoginInfoCache;
import cn.valvavio.apilibrary.base.NetWorkUtils;
import cn.valvavio.apilibrary.base.bean.LoginInfo;
import cn.valvavio.apilibrary.base.okhttp.OkHttpHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import java.util.Collections;
import java.util.function.Supplier;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceBaseTest {

    /**
     * Envelope template whose %s is filled with the data's JSON; passing "null" gives an envelope
     * with null data.
     */
    private static final String OK = "{\"code\":0,\"status\":true,\"message\":\"ok\",\"data\":%s}";

    /**
     * As a JUnit rule the server is started before each test and shut down after it, so each test
     * sees only its own requests.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    /**
     * RetrofitHelp keeps the client of its first call, so its rewrite follows the current server.
     */
    private static MockWebServer target;

    private ApiServiceBase api;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        // Reassigned on every test because the redirect reads target when each request is made,
        // not when the client is built.
        target = server;
        // build().newBuilder() copies the shared configuration, so the redirect is added to this
        // client only and the shared builder is left unchanged.
        OkHttpClient client = OkHttpHelper.getOkHttpClientBuilder().build().newBuilder()
                .addInterceptor(redirectTo(() -> target.url("/")))
                .build();
        api = RetrofitHelp.Companion.getInstance(client).getService(ApiServiceBase.class);
    }

    /**
     * Sends every request to the server at the target's scheme, host and port instead of the gateway.
     */
    public static Interceptor redirectTo(Supplier<HttpUrl> target) {
        return chain -> {
            // Read for each request, so the destination follows whatever the supplier returns now.
            // Only scheme, host and port are replaced, so a request for
            // /seat/Account/GetAccountInfo keeps that path and its query.
            HttpUrl to = target.get();
            return chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                    .scheme(to.scheme()).host(to.host()).port(to.port()).build()).build());
        };
    }

    @After
    public void clearLogin() {
        // Clearing this preferences file leaves no stored login, which
        // withoutStoredLoginNoAuthorizationIsSent asserts.
        SPUtils.getInstance("login_info_sp").clear();
    }

    public static LoginInfo login(String token) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setTokenType("Bearer");
        loginInfo.setToken(token);
        loginInfo.setExpires("2027-01-01");
        return loginInfo;
    }

    private RecordedRequest sentByTheSharedClient() throws Exception {
        // An empty response is queued first so the call gets an answer instead of waiting.
        server.enqueue(new MockResponse());
        // Built straight from the shared builder without the redirect, so this checks only the
        // headers that its own interceptors add. The response is closed so the connection is
        // released.
        OkHttpHelper.getOkHttpClientBuilder().build().newCall(new Request.Builder().url(server.url("/")).build()).execute().close();
        return server.takeRequest();
    }

    @Test
    public void accountInfoIsUnwrappedToItsJsonObject() throws Exception {
        server.enqueue(new MockResponse().setBody(String.format(OK, "{\"accountName\":\"agent1\",\"status\":1}")));
        JSONObject info = await(NetWorkUtils.unWrapReponseFlowable(api.getUserInfoJsonObject())).values().get(0);
        assertEquals("agent1", info.getString("accountName"));
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/seat/Account/GetAccountInfo", request.getPath());
    }

    @Test
    public void agentStateSendsTheMapAsJson() throws Exception {
        server.enqueue(new MockResponse().setBody(String.format(OK, "null")));
        BaseDataBean<String> result = await(NetWorkUtils.reponseFlowable(
                api.agentState(RetrofitHelp.Companion.handlerRequestData(Collections.singletonMap("status", 2))))).values().get(0);
        assertEquals("ok", result.getMessage());
        RecordedRequest request = server.takeRequest();
        assertEquals("/callCenter/agent/agent/status", request.getPath());
        // The map is sent as a JSON body with a UTF-8 JSON content type.
        assertEquals("{\"status\":2}", request.getBody().readUtf8());
        assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"));
    }

    @Test
    public void offlineCallDataIsPosted() throws Exception {
        server.enqueue(new MockResponse().setBody(String.format(OK, "null")));
        // Calls the service directly without NetWorkUtils, so only HTTP success is checked here,
        // not the envelope.
        assertTrue(api.offlineCallComming(RetrofitHelp.Companion.handlerRequestData(
                Collections.singletonMap("callId", "c1"))).blockingFirst().isSuccessful());
        RecordedRequest request = server.takeRequest();
        assertEquals("/callCenter/agent/esl/notice", request.getPath());
        assertEquals("{\"callId\":\"c1\"}", request.getBody().readUtf8());
    }

    @Test
    public void requestsCarryTheStoredLoginAndDeviceHeaders() throws Exception {
        LoginInfoCache.setLoginToekn(login("abc"));
        assertEquals(30_000, OkHttpHelper.getOkHttpClientBuilder().build().readTimeoutMillis());
        // Relies on the logging interceptor being second in the shared builder's list; a different
        // order breaks this cast.
        HttpLoggingInterceptor logging = (HttpLoggingInterceptor) OkHttpHelper.getOkHttpClientBuilder().interceptors().get(1);
        assertEquals("a release build logs nothing", HttpLoggingInterceptor.Level.NONE, logging.getLevel());
        RecordedRequest request = sentByTheSharedClient();
        assertEquals("Bearer abc", request.getHeader("Authorization"));
        // The header value is itself JSON, carrying a network key and a deviceInfo object whose
        // system is android.
        JSONObject appInfo = JSON.parseObject(request.getHeader("VALVAVIO-APP-INFO"));
        assertTrue(appInfo.containsKey("network"));
        assertEquals("android", appInfo.getJSONObject("deviceInfo").getString("system"));
    }

    @Test
    public void withoutStoredLoginNoAuthorizationIsSent() throws Exception {
        // Holds only if nothing is stored yet, which clearLogin ensures after every other test.
        assertNull(LoginInfoCache.getLoginInfoToken());
        RecordedRequest request = sentByTheSharedClient();
        assertNull(request.getHeader("Authorization"));
        assertTrue(request.getHeader("VALVAVIO-APP-INFO").contains("deviceInfo"));
    }

    @Test
    public void storedLoginIsReadBack() {
        LoginInfoCache.setLoginToekn(login("abc"));
        LoginInfo stored = LoginInfoCache.getLoginInfoToken();
        assertEquals("Bearer", stored.getTokenType());
        assertEquals("abc", stored.getToken());
        assertEquals("2027-01-01", stored.getExpires());
    }

    @Test
    public void requestDataSendsStringsAsTheyAreAndOtherValuesAsJson() throws Exception {
        Buffer string = new Buffer();
        // A String is sent as it is, even when it is not valid JSON, while any other value is
        // serialized to JSON.
        RetrofitHelp.Companion.handlerRequestData("{'raw'}").writeTo(string);
        assertEquals("{'raw'}", string.readUtf8());
        Buffer object = new Buffer();
        RetrofitHelp.Companion.handlerRequestData(login("t")).writeTo(object);
        assertEquals("t", JSON.parseObject(object.readUtf8()).getString("token"));
    }
}
