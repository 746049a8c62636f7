// Stand-in for the GroMore GDT adapter's error wrapper: carries a GDT AdError to the mediation layer (key 50006).
package adn;

import com.qq.e.comm.util.AdError;

public class AdErrorWrapper {
    public final AdError adError;

    public AdErrorWrapper(AdError adError) {
        this.adError = adError;
    }
}
