// Stand-in for the GroMore GDT adapter's native ad: the bridge its events go to; a video click is reported as a click (60004).
package adn;

import android.util.SparseArray;
import java.util.function.Function;
import gdtadapter.BridgeParams;

public class NativeAdWrapper extends mediation.GdtNativeBridge {
    public Function<SparseArray<Object>, Object> eventCallback;

    public void handleVideoClick() {
        if (eventCallback != null) {
            SparseArray<Object> params = new SparseArray<>();
            BridgeParams.putEvent(60004, params, -99999987, -99999985, Void.class);
            eventCallback.apply(params);
        }
    }
}
