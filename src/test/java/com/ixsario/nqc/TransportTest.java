/*
 * Checks the app's HTTP transport against the local test server. A body changed after signing is
 * refused, and a reply with success false still arrives through the listener's success callback. A
 * member the server does not know logs the user out from the open screen, and an unreachable
 * server reaches the error callback. The shared listener keeps the latest result and error in
 * reply for the tests to poll.
 */
package com.ixsario.nqc;

import com.example.weight.utils.StringUtils;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.ui.LoginActivity;
import com.ixsario.nqc.utils.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The transport every job rests on: the signature, replies with success false, and network errors. */
public class TransportTest extends AppTest {
    /**
     * Slot 0 holds the latest success payload and slot 1 the latest error message. Both start
     * null, and the waits test for that.
     */
    private final String[] reply = new String[2];
    private final OkHttpUtils http = new OkHttpUtils(new OkHttpUtils.OkHttpListener() {
        @Override
        public void error(int what, String errorMsg) {
            reply[1] = errorMsg;
        }

        @Override
        public void success(int what, String result) {
            reply[0] = result;
        }
    }, app());

    /**
     * Posts a hand-built body straight to the JSON route, bypassing OkHttpUtils so the signature
     * can be set or broken by hand. HttpURLConnection switches to POST once output is enabled.
     * getInputStream throws on an HTTP error status, so even a refused call must come back as a
     * normal response.
     */
    private static String post(String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/jsonroute/Post").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void signatureCoversTheWholeBody() throws Exception {
        String text = "{\"method\":\"app.GetServicePhone\",\"appkey\":\"k\",\"timestamp\":\"1\",\"noncestr\":\"n\",\"data\":{\"u\":\"http:\\/\\/a\"}}";
        // The signature is computed over the unsigned text. Dropping the final brace and appending
        // the signature member keeps the JSON valid.
        String signed = text.substring(0, text.length() - 1) + ",\"signature\":\"" + Utils.buildSign(text) + "\"}";
        assertTrue(new JSONObject(post(signed)).getBoolean("success"));
        // Only the method name changes after signing, so the refusal shows the signature covers
        // that member too.
        JSONObject refused = new JSONObject(post(signed.replace("GetServicePhone", "GetAppVersion")));
        assertFalse(refused.getBoolean("success"));
        assertEquals("签名错误", refused.getString("message"));
    }

    @Test
    public void failuresReachTheScreenButUnknownMembersAreLoggedOut() throws Exception {
        // With null data and an unknown method, the reply comes through success, not error, and
        // carries success false.
        http.okHttpPostAction(0, "app.NoSuchMethod", null);
        waitFor("reply", () -> reply[0] != null);
        assertFalse(new JSONObject(reply[0]).getBoolean("success"));

        // Saves a member id the server lacks, so the next call is made on behalf of an unknown
        // member.
        StringUtils.saveUserId(app(), "nobody");
        ActivityController<LoginActivity> any = Robolectric.buildActivity(LoginActivity.class).setup();
        // The listener is null and the context is an activity, so the log-out reaction must come
        // from OkHttpUtils itself, started from that activity.
        OkHttpUtils screen = new OkHttpUtils(null, any.get());
        screen.okHttpPostAction(0, "app.GetMsgCount", new JSONObject().put("uMemberId", "nobody"));
        waitFor("log-out", () -> shadowOf(any.get()).peekNextStartedActivity() != null);
        // The started intent carries EXIT_APP true, and afterwards the app no longer counts as
        // logged in.
        assertTrue(shadowOf(any.get()).getNextStartedActivity().getBooleanExtra("EXIT_APP", false));
        assertFalse(StringUtils.isLogin(app()));
    }

    @Test
    public void aNetworkFailureReachesTheErrorBranch() throws Exception {
        // The port is read before stopping, so the replacement server keeps the same server.url()
        // for later tests.
        int port = URI.create(server.url()).getPort();
        server.stop();
        try {
            http.okHttpPostAction(0, "app.GetServicePhone", null);
            waitFor("error", () -> reply[1] != null);
            assertEquals("网络异常", reply[1]);
        } finally {
            // server is shared between tests, so it is restarted even when an assertion fails.
            server = Server.start(port);
        }
    }
}
