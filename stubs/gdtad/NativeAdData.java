// Stand-in for the GroMore GDT adapter's loaded native ad: the GDT ad data and the listener its events go to
// (it is the adapter's native video ad, app.gdt.GdtNativeVideoAd).
package gdtad;

import app.gdt.GdtNativeVideoAd;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;

public class NativeAdData extends GdtNativeVideoAd {
    public boolean rendered;
    public NativeADEventListener eventBridge;
    public NativeUnifiedADData adData;
}
