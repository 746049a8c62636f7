// Stand-in for a GroMore GDT adapter internal: a native ad of the adapter, which hands its
// click and show events to the mediation layer's sink (mGMAd).
package mediation;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;

public class GdtNativeBridge extends MediationBaseAdBridge {
}
