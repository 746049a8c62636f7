// Stand-in for the GroMore Kuaishou adapter's reward video loader: the loaded ad, whose listener is cleared
// when the loader is destroyed. Nothing in the app loads one.
package app.mediation;

public class KsRewardLoader {
    public RewardVideoAd rewardVideoAd;

    /** A loaded reward video ad. */
    public interface RewardVideoAd {
        /** Sets the listener the ad reports its events to; null detaches it. */
        void setRewardAdInteractionListener(Object listener);
    }
}
