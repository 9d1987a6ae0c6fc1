/*
 * Tests VolleyJsonObjectRequest and VolleyErrorHelper: a POST through the shared queue to
 * FeedServer, a GET's URL, timeout and retry policy, parse failure, and how error responses become
 * NvyError. The shared listener stores each parsed response in received[0], which the POST test
 * polls. Its error callback ignores errors, so a failed POST shows as the wait running out with
 * received[0] still null.
 */
package com.galnetor.freedishremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolleyRequestTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A one-element array lets the anonymous listener hand the result back to the test.
     */
    private final JSONObject[] received = new JSONObject[1];
    private final VolleyListener<JSONObject> listener = new VolleyListener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            received[0] = response;
        }
        @Override
        public void onErrorResponse(VolleyError error) {
        }
    };

    private static HashMap<String, String> params() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("a", "1");
        return param;
    }

    private static VolleyError response(int status, String body) {
        // Builds an error carrying a response with this status and body, no not-modified flag, 0
        // ms network time and no headers.
        return new VolleyError(new NetworkResponse(status, body.getBytes(), false, 0, new ArrayList<Header>()));
    }

    @Test
    public void postSendsFormBodyAndListenerGetsParsedJson() throws Exception {
        FeedServer server = new FeedServer("{\"ok\":true}");
        try {
            VolleySingleton.getInstance(context).getRequestQueue()
                    .add(VolleyJsonObjectRequest.post(context, server.url("/p"), params(), listener));
            FeedServer.idleMainLooperUntil(() -> received[0] != null);
            assertTrue(received[0].getBoolean("ok"));
            // The form body writes every pair as key=value followed by &, so one parameter gives
            // a=1& with a trailing ampersand.
            assertEquals("a=1&", server.lastBody);
        } finally {
            server.stop();
        }
    }

    @Test
    public void getPutsParamsInUrlWithThirtySecondsAndNoRetry() {
        VolleyJsonObjectRequest request = VolleyJsonObjectRequest.get(context, "http://h/x", params(), listener);
        assertEquals("http://h/x?a=1&", request.getUrl());
        assertEquals(30000, request.getTimeoutMs());
        try {
            // retry must throw the error back; returning normally would mean Volley tries again.
            request.getRetryPolicy().retry(new TimeoutError());
            fail("retried");
        } catch (VolleyError expected) {
        }
    }

    @Test
    public void badJsonBecomesParseError() {
        VolleyJsonObjectRequest request = VolleyJsonObjectRequest.get(context, "http://h/x", listener);
        NetworkResponse response = new NetworkResponse("not json".getBytes());
        // Called directly, without the queue: a body that is not JSON yields a Response whose
        // error is a ParseError.
        assertTrue(request.parseNetworkResponse(response).error instanceof ParseError);
    }

    @Test
    public void dmOf4xxBodyReplacesMessage() {
        // A 4xx body with a non-empty dm string replaces the message, while the title stays
        // generalErrTitle.
        NvyError err = VolleyErrorHelper.getError(context, response(404, "{\"dm\":\"No such channel\"}"));
        assertEquals(VolleyErrorHelper.generalErrTitle, err.getTitle());
        assertEquals("No such channel", err.getError());
        assertFalse(err.isTimeout());
    }

    @Test
    public void otherErrorsKeepGenericMessageAndTimeoutIsFlagged() {
        // Each keeps generalErr: 500 is not a 4xx status, m is not dm, an empty dm is ignored, and
        // a TimeoutError has no response. Only the last sets isTimeout.
        VolleyError[] errors = {response(500, "{\"dm\":\"x\"}"), response(400, "{\"m\":\"x\"}"),
                response(400, "{\"dm\":\"\"}"), new TimeoutError()};
        for (VolleyError error : errors) {
            NvyError err = VolleyErrorHelper.getError(context, error);
            assertEquals(VolleyErrorHelper.generalErrTitle, err.getTitle());
            assertEquals(VolleyErrorHelper.generalErr, err.getError());
            assertEquals(error instanceof TimeoutError, err.isTimeout());
        }
    }
}
