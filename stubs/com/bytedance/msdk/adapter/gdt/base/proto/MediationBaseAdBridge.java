// Stand-in for GroMore mediation's adapter base: an ad of an adapter keeps the mediation layer's
// event sink (mGMAd), to which it hands events as a SparseArray of keyed values.
package com.bytedance.msdk.adapter.gdt.base.proto;

import android.util.SparseArray;
import java.util.function.Function;

public class MediationBaseAdBridge {
    public Function<SparseArray<Object>, Object> mGMAd;
}
