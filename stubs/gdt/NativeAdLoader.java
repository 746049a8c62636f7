// Stand-in for the GroMore GDT adapter's self-rendered native ad loader: the callback that hears the load result.
package gdt;

import android.util.SparseArray;
import java.util.function.Function;

public class NativeAdLoader {
    public Function<SparseArray<Object>, Object> loadCallback;
}
