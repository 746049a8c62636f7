// Stand-in for the GroMore GDT adapter's reward video loader: the reward ad it makes once the video is loaded,
// and the callback that hears the load result.
package adn;

import android.util.SparseArray;
import java.util.function.Function;

public class RewardVideoLoader {
    public RewardAd rewardAd;
    public Function<SparseArray<Object>, Object> loadCallback;

    /** Makes the reward ad once; later loads keep the same one, so its bridge stays attached. */
    public void createAd() {
        if (rewardAd == null) {
            rewardAd = new RewardAd();
        }
    }

    /** The loaded reward ad: the bridge its events go to. */
    public static class RewardAd {
        public Function<SparseArray<Object>, Object> eventCallback;
    }
}
