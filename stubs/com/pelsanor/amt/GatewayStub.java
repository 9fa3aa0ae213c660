/*
 * A plain stand-in for the app's gateway (BuildConfig.BASE_URL), which can't be had here. It knows
 * the accounts it is started with (token -> account) and answers the library's three calls in the
 * envelope that BaseDataBean reads; every answer is computed from the request and its own state.
 */

package com.pelsanor.amt;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Runs a MockWebServer, started in the constructor, that hands every request to dispatch, where
 * the Bearer token picks an account from the given map or gets a 401. Three POST paths answer in a
 * code/status/message/data envelope: one returns the account, one stores its status, and one
 * appends the body to the token's notice list that notices reads.
 */
public class GatewayStub extends Dispatcher {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, JSONObject> accounts;
    private final Map<String, List<JSONObject>> notices = new HashMap<>();

    public GatewayStub(Map<String, JSONObject> accounts) throws IOException {
        this.accounts = accounts;
        server.setDispatcher(this);
        server.start();
    }

    public HttpUrl url() {
        return server.url("/");
    }

    /**
     * The offline call notices that the account of this token has uploaded.
     */
    public synchronized List<JSONObject> notices(String token) {
        return notices.getOrDefault(token, new ArrayList<>());
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String authorization = String.valueOf(request.getHeader("Authorization"));
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
        JSONObject account = accounts.get(token);
        if (account == null) {
            return answer(401, JSON.toJSONString(Map.of("code", 401, "message", "unknown token, log in again")));
        }
        JSONObject body = object(request.getBody().readUtf8());
        switch (request.getMethod() + " " + request.getPath()) {
            case "POST /seat/Account/GetAccountInfo":
                return envelope(0, "ok", account);
            case "POST /callCenter/agent/agent/status":
                if (body == null || !body.containsKey("status")) {
                    return envelope(1, "the body must be a JSON object with a status", null);
                }
                account.put("status", body.get("status"));
                return envelope(0, "status changed", null);
            case "POST /callCenter/agent/esl/notice":
                if (body == null) {
                    return envelope(1, "the body must be a JSON object", null);
                }
                notices.computeIfAbsent(token, key -> new ArrayList<>()).add(body);
                return envelope(0, "notice kept", null);
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    private static JSONObject object(String text) {
        try {
            Object parsed = JSON.parse(text);
            return parsed instanceof JSONObject ? (JSONObject) parsed : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static MockResponse envelope(int code, String message, Object data) {
        JSONObject envelope = new JSONObject();
        envelope.put("code", code);
        envelope.put("status", code == 0);
        envelope.put("message", message);
        envelope.put("data", data);
        return answer(200, JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue));
    }

    private static MockResponse answer(int httpCode, String json) {
        return new MockResponse().setResponseCode(httpCode).setHeader("Content-Type", "application/json").setBody(json);
    }
}
