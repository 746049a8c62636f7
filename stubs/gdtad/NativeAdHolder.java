// Stand-in for the GroMore GDT adapter's native ad loader under this name: reports load results through its
// listener (code 60001 = failed, with the error under key 50006).
package gdtad;

import adn.AdErrorWrapper;
import android.util.SparseArray;
import com.qq.e.comm.util.AdError;
import java.util.function.Function;

public class NativeAdHolder {
    public Function<SparseArray<Object>, Object> listener;

    public static void notifyError(NativeAdHolder holder, AdError error) {
        if (holder != null && holder.listener != null) {
            SparseArray<Object> params = new SparseArray<>();
            params.put(-99999987, 60001);
            params.put(-99999985, null);
            params.put(50006, new AdErrorWrapper(error));
            holder.listener.apply(params);
        }
    }
}
