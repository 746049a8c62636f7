// Stand-in for the GroMore GDT adapter's full-screen video loader: an adapter ad whose video events go to the
// mediation layer's sink (mGMAd, from MediationBaseAdBridge).
package app.gdtadapter;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;

public class GdtFullVideoLoader extends MediationBaseAdBridge {
}
