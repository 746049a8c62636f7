// Stand-in for the GroMore GDT adapter's native express loader: reports load results through its load callback
// (code 60001 = failed, with the error under key 50006).
package gdt;

import adn.AdErrorWrapper;
import android.util.SparseArray;
import com.qq.e.comm.util.AdError;
import java.util.function.Function;

public class NativeExpressLoader {
    public Function<SparseArray<Object>, Object> loadCallback;

    public static void notifyLoadFailed(NativeExpressLoader loader, AdError error) {
        if (loader != null && loader.loadCallback != null) {
            SparseArray<Object> params = new SparseArray<>();
            params.put(-99999987, 60001);
            params.put(-99999985, null);
            params.put(50006, new AdErrorWrapper(error));
            loader.loadCallback.apply(params);
        }
    }
}
