// Stand-in for the GroMore GDT adapter's native ad: a click is reported through its bridge as 60004.
package app.gdt;

import android.util.SparseArray;
import app.gdtadapter.GdtNativeAdBridge;
import gdtadapter.BridgeParams;

public class GdtNativeAd extends GdtNativeAdBridge {
    public void notifyClick() {
        if (bridge != null) {
            SparseArray<Object> params = new SparseArray<>();
            BridgeParams.putEvent(60004, params, -99999987, -99999985, Void.class);
            bridge.apply(params);
        }
    }
}
