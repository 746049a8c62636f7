// Stand-in for the AMap SDK's internal request executor (PrivacyStore's privacy upload). There is
// no vendor server here: the record is written to logcat and accepted ({"status":1}).
package network;

import android.util.Log;

import java.nio.charset.StandardCharsets;

import app.ad.ServerRequestParams;

public final class RequestExecutor {
    /** The response body. */
    public static final class Response {
        public final byte[] data;

        Response(byte[] data) {
            this.data = data;
        }
    }

    private RequestExecutor() {
    }

    public static Response execute(ServerRequestParams request) {
        Log.i("AMapRequest", "kind " + request.kind + ": " + request.json);
        return new Response("{\"status\":1}".getBytes(StandardCharsets.UTF_8));
    }
}
