// Stand-in for the GroMore GDT adapter's express ad: the bridge its events go to; a click is reported as 60004.
package gdtad;

import android.util.SparseArray;
import java.util.function.Function;
import gdtadapter.BridgeParams;

public class BannerAdHolder {
    public Function<SparseArray<Object>, Object> listener;

    public void onClicked() {
        if (listener != null) {
            SparseArray<Object> params = new SparseArray<>();
            BridgeParams.putEvent(60004, params, -99999987, -99999985, Void.class);
            listener.apply(params);
        }
    }
}
