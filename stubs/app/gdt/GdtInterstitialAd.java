// Stand-in for the GroMore GDT adapter's interstitial ad under this name: the bridge its events go to.
package app.gdt;

import android.util.SparseArray;
import java.util.function.Function;

public class GdtInterstitialAd {
    public Function<SparseArray<Object>, Object> bridge;
}
