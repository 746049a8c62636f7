// Stand-in for the GroMore GDT adapter's banner: the GDT banner view, its price, and the loader that reports the
// result to the mediation layer (no bidding here; results are logged, as there is no mediation layer to hear them).
package gdtadapter;

import android.util.Log;
import android.util.SparseArray;
import com.qq.e.ads.banner2.UnifiedBannerView;
import java.util.function.Function;

public class BannerAdapter {
    public Function<SparseArray<Object>, Object> mGMAd;
    public boolean isCallbackDone;
    public UnifiedBannerView bannerView;
    public final Loader loader = new Loader();
    private double cpm;
    private String cpmLevel;

    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public void setCpmLevel(String cpmLevel) {
        this.cpmLevel = cpmLevel;
    }

    public static class Loader {
        public final AdLoader adLoader = new AdLoader();
    }

    public static class AdLoader {
        public boolean isClientBidding() {
            return false;
        }

        public boolean isMultiBidding() {
            return false;
        }

        public void notifyAdSuccess(BannerAdapter adapter, Function<SparseArray<Object>, Object> bridge) {
            Log.i("GdtBannerAdapter", "banner loaded, cpm " + adapter.cpm + ", level " + adapter.cpmLevel);
        }

        public void notifyAdFailed(int code, String message) {
            Log.i("GdtBannerAdapter", "banner failed: " + code + " " + message);
        }
    }
}
