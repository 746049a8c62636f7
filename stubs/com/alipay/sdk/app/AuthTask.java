// Stand-in for the Alipay SDK's authorisation task: shows nothing, so its step under the
// obfuscated name a has nothing to do.
package com.alipay.sdk.app;

public class AuthTask {

    public static void a(AuthTask task) {
    }
}
