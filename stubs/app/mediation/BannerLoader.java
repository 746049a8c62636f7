// Stand-in for a GroMore adapter internal: the loader of a banner ad.
// Nothing in the app loads one, so it holds nothing and release() has nothing to free.
package app.mediation;

public class BannerLoader {
    public void release() {
    }
}
