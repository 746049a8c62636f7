// Stand-in for a GroMore adapter internal: the loader of an ad behind a menu action.
// Nothing in the app loads one, so it holds nothing and release() has nothing to free.
package app.mediation;

public class MenuActionListener {
    public void release() {
    }
}
