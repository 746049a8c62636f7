package com.valsazo.http.base.tool.lib_hlyj_base.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

public final class SSLSocketClient {
    private SSLSocketClient() {
    }

    /** The platform's own check of the server's host name. */
    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
