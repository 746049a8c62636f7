// Stand-in for the GroMore GDT adapter's error wrapper under this name (the same as adn.AdErrorWrapper).
package app.gdt;

import adn.AdErrorWrapper;
import com.qq.e.comm.util.AdError;

public class GdtError extends AdErrorWrapper {
    public GdtError(AdError adError) {
        super(adError);
    }
}
