// Stand-in for a GroMore adapter internal: the loader of an ad from one ad network.
// Nothing in the app loads one, so it holds nothing and release() has nothing to free.
package app.mediation;

public class ChannelLoader {
    public void release() {
    }
}
