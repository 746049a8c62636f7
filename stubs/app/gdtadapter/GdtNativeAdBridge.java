// Stand-in for the GroMore GDT adapter's native ad bridge: reports a click (1009) or a show (1008) to the mediation
// layer through its bridge.
package app.gdtadapter;

import android.util.SparseArray;
import java.util.function.Function;
import gdtadapter.BridgeParams;

public class GdtNativeAdBridge {
    public Function<SparseArray<Object>, Object> bridge;

    public void notifyOnClickAd() {
        send(1009);
    }

    public void notifyOnShowAd() {
        send(1008);
    }

    private void send(int code) {
        if (bridge != null) {
            SparseArray<Object> params = new SparseArray<>();
            BridgeParams.putEvent(code, params, -99999987, -99999985, Void.class);
            bridge.apply(params);
        }
    }
}
