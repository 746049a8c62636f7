// Stand-in for the GroMore GDT adapter's native express ad item: the GDT ad data and the listener its events go to
// (it is the adapter's video/banner ad holder, gdtad.VideoAdHolder).
package gdt;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import gdtad.VideoAdHolder;

public class NativeExpressItem extends VideoAdHolder {
    public boolean isReported;
    public NativeADEventListener eventHandler;
    public NativeUnifiedADData adData;
}
