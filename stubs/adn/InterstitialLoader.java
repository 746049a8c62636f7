// Stand-in for the GroMore GDT adapter's interstitial loader: the GDT interstitial, its wrapper once received,
// and the callback that hears the load result.
package adn;

import android.util.SparseArray;
import java.util.function.Function;

public class InterstitialLoader {
    public Object unifiedAd;
    public InterstitialAdWrapper adWrapper;
    public Function<SparseArray<Object>, Object> loadCallback;
}
