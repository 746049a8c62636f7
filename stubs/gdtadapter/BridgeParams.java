// Stand-in for a helper of the GroMore GDT adapter: it writes an event code and a return class into a bridge's
// parameter array.
package gdtadapter;

import android.util.SparseArray;

public final class BridgeParams {
    private BridgeParams() {
    }

    @SuppressWarnings("unchecked")
    public static void putEvent(int code, SparseArray<?> params, int codeKey, int returnKey, Class<?> returnClass) {
        SparseArray<Object> array = (SparseArray<Object>) params;
        array.put(codeKey, code);
        array.put(returnKey, returnClass);
    }
}
