// Stand-in for the GroMore Kuaishou adapter's full-screen video loader: the loaded ad, whose listener is cleared
// when the loader is destroyed. Nothing in the app loads one.
package app.mediation;

public class KsFullVideoLoader {
    public FullScreenVideoAd fullScreenVideoAd;

    /** A loaded full-screen video ad. */
    public interface FullScreenVideoAd {
        /** Sets the listener the ad reports its events to; null detaches it. */
        void setFullScreenVideoAdInteractionListener(Object listener);
    }
}
