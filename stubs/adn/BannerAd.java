// Stand-in for the GroMore GDT adapter's banner ad: the GDT banner view and the bridge its events go to.
package adn;

import android.util.SparseArray;
import com.qq.e.ads.banner2.UnifiedBannerView;
import java.util.function.Function;

public class BannerAd {
    public UnifiedBannerView bannerView;
    public Function<SparseArray<Object>, Object> eventCallback;
}
