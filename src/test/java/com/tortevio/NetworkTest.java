/*
 * Checks how ApiPresenter's fetchAdvertising request reports each outcome to its
 * PresenterCallback. Setup starts an in-process HttpServer on a loopback port and points the app
 * at it. Each test sets the status and body that server will send, then askForStartupAd fires the
 * request and blocks until either success or failure is set. The handler records the Authorization
 * header it received, so a test can check which token went out.
 */
package com.tortevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.sun.net.httpserver.HttpServer;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.HomeAdvertisingEntity;
import com.tortevio.utils.net.api.UserRetrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.SpUtil;

/** The network layer every job rests on: envelopes to onSuccess, failures to onError2 as the screens read them. */
public class NetworkTest extends AppTestBase {
    private HttpServer http;
    /**
     * Read by the handler on every request, so a test sets status and body before askForStartupAd.
     */
    private int status;
    private String body;
    /**
     * Overwritten on each request, so it holds the header of the most recent call.
     */
    private String authorization;
    /**
     * Exactly one of these two is expected to be set per request, and askForStartupAd waits on
     * either.
     */
    private Object success;
    private Throwable failure;

    @Before
    public void startSmallServer() throws Exception {
        // Port 0 lets the system choose a free port, and backlog 0 takes the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/api/", exchange -> {
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, not the character count: the 401 body's
            // five-character message takes 15 bytes.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        http.start();
        // The address is built from the port actually bound, because it is only known after
        // create.
        pointAt("http://127.0.0.1:" + http.getAddress().getPort() + "/api/");
    }

    @After
    public void stopSmallServer() {
        // A delay of 0 stops at once without waiting for open exchanges.
        http.stop(0);
    }

    private static void pointAt(String baseUrl) {
        System.setProperty("tortevio.base_url", baseUrl);
        // The base URL system property and UserRetrofit.retrofit are changed together, so a test
        // can re-point the app mid-run.
        UserRetrofit.retrofit = null;
    }

    private void askForStartupAd() {
        new ApiPresenter(new PresenterCallback() {
            @Override
            public void onSuccess(int code, Object object) {
                success = object;
            }

            @Override
            public void onError2(String method, Throwable e) {
                failure = e;
            }
        }).fetchAdvertising();
        // A request that never answers makes this wait fail rather than leave both fields null for
        // the asserts.
        waitUntil("an answer", () -> success != null || failure != null);
    }

    @Test
    public void successEnvelopeReachesTheScreenWithItsEntityAndTheTokenIsSent() {
        SpUtil.put("TOKEN", "t-123");
        status = 200;
        body = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"pic\":\"http://127.0.0.1/ad.png\",\"showTime\":5}}";
        askForStartupAd();
        BaseResponseBean<?> bean = (BaseResponseBean<?>) success;
        assertEquals(0, bean.getCode());
        assertEquals("http://127.0.0.1/ad.png", ((HomeAdvertisingEntity) bean.getData()).getPic());
        // endsWith allows any prefix in the header before the saved token.
        assertTrue(authorization, authorization.endsWith("t-123"));
    }

    @Test
    public void httpErrorReachesTheErrorPathWithItsStatusAndBody() throws Exception {
        status = 401;
        body = "{\"code\":401,\"msg\":\"登录已过期\"}";
        askForStartupAd();
        HttpException e = (HttpException) failure;
        assertEquals(401, e.code());
        // The error body stays readable here, so a screen can show the server's own message for an
        // HTTP error.
        assertTrue(e.response().errorBody().string().contains("登录已过期"));
    }

    @Test
    public void unreachableServerReachesTheErrorPathAsAConnectionError() {
        int port = http.getAddress().getPort();
        // Stopping the server and pointing at its now-closed port makes the connection itself
        // fail, so no response is produced.
        http.stop(0);
        pointAt("http://127.0.0.1:" + port + "/api/");
        askForStartupAd();
        assertTrue(String.valueOf(failure), failure instanceof ConnectException);
    }

    @Test
    public void malformedBodyReachesTheErrorPathAsAParseError() {
        status = 200;
        // The body is well-formed JSON, but its code is a string and its data is an array, unlike
        // the envelope the success test reads.
        body = "{\"code\":\"none\",\"data\":[]}";
        askForStartupAd();
        assertTrue(String.valueOf(failure), failure instanceof JsonParseException);
    }
}
