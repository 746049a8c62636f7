// Stand-in for the OAID library's lookup, which asks the phone maker's id service for the
// advertising id (OAID). No maker's id service runs on this host, so the listener always hears
// that there is no OAID, and falls back to its own id.
package oaid;

import android.content.Context;

public final class OaidLookup {
    private OaidLookup() {
    }

    public static void getOAID(Context context, OaidListener listener) {
        listener.onOAIDGetError(new OaidException("no OAID service on this device"));
    }
}
