// Stand-in for the GroMore Kuaishou adapter's interstitial loader: the loaded ad, whose listener is cleared
// when the loader is destroyed. Nothing in the app loads one.
package app.mediation;

public class KsInterstitialLoader {
    public InterstitialAd interstitialAd;

    /** A loaded interstitial ad. */
    public interface InterstitialAd {
        /** Sets the listener the ad reports its events to; null detaches it. */
        void setAdInteractionListener(Object listener);
    }
}
