// Stand-in for the GroMore GDT adapter's interstitial ad: the GDT interstitial and the bridge its events go to.
package adn;

import android.util.SparseArray;
import java.util.function.Function;

public class InterstitialAdWrapper {
    public Object unifiedAd;
    public Function<SparseArray<Object>, Object> eventCallback;
}
