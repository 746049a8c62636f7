// Stand-in for a GroMore adapter internal: the loader of a splash ad.
// Nothing in the app loads one, so it holds nothing and release() has nothing to free.
package app.mediation;

public class SplashLoader {
    public void release() {
    }
}
