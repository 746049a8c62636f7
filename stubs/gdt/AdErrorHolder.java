// Stand-in for the GroMore GDT adapter's error wrapper under this name (the same as adn.AdErrorWrapper).
package gdt;

import adn.AdErrorWrapper;
import com.qq.e.comm.util.AdError;

public class AdErrorHolder extends AdErrorWrapper {
    public AdErrorHolder(AdError adError) {
        super(adError);
    }
}
