// Stand-in for the AMap SDK's internal server request (PrivacyStore's privacy upload, kind 1): the
// context and the JSON body to send.
package app.ad;

import android.content.Context;

import org.json.JSONObject;

public class ServerRequestParams {
    public final int kind;
    public Context context;
    public JSONObject json;

    public ServerRequestParams(int kind) {
        this.kind = kind;
    }
}
