// Stand-in for the GroMore GDT adapter's interstitial loader under this name: its ad once prepared,
// and the callback that hears the load result.
package gdt;

import adn.InterstitialAdWrapper;
import android.util.SparseArray;
import java.util.function.Function;

public class InterstitialLoader {
    public InterstitialAdWrapper ad;
    public Function<SparseArray<Object>, Object> loadCallback;

    /** Makes the ad once; a later receive or cache event keeps the same one, so its bridge stays attached. */
    public void prepareAd() {
        if (ad == null) {
            ad = new InterstitialAdWrapper();
        }
    }
}
