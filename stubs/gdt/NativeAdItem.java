// Stand-in for the GroMore GDT adapter's self-rendered native ad item: the GDT ad data and the listener its
// events go to (it is the adapter's native ad, adn.NativeAdWrapper).
package gdt;

import adn.NativeAdWrapper;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;

public class NativeAdItem extends NativeAdWrapper {
    public boolean isReported;
    public NativeADEventListener eventHandler;
    public NativeUnifiedADData adData;
}
