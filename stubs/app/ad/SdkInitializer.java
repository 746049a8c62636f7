// Stand-in for the AMap SDK's internal set-up before a server request (PrivacyStore): the stand-in
// request layer needs none.
package app.ad;

public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void initialize() {
    }
}
