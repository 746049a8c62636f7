// Stand-in for an outlined helper of the GDT ad adapter (decompiled name; Java because Kotlin refuses the kotlin.* package):
// it writes an event code and a return class into a bridge's parameter array.
package kotlin.jvm.internal;

import android.util.SparseArray;

public final class i_2 {
    private i_2() {
    }

    @SuppressWarnings("unchecked")
    public static void r(int code, SparseArray<?> params, int codeKey, int returnKey, Class<?> returnClass) {
        SparseArray<Object> array = (SparseArray<Object>) params;
        array.put(codeKey, code);
        array.put(returnKey, returnClass);
    }
}
