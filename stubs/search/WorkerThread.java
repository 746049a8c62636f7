// Stand-in for the AMap search SDK's cloud-settings thread (AdCallbackHolder.init, kind 19). There
// is no vendor settings server here, so the thread ends at once and the defaults of PoiSettings
// and GeoConfig stay in force.
package search;

public class WorkerThread extends Thread {
    /** owner is the AdCallbackHolder that starts the thread; typed loosely so this compiles alone. */
    public WorkerThread(Object owner) {
        super("search-settings");
    }
}
