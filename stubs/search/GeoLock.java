// Stand-in for the AMap search SDK's registration guard (AdCallbackHolder.registerServices): the
// class is the lock and ready says the search requests are registered.
package search;

public final class GeoLock {
    public static boolean ready;

    private GeoLock() {
    }
}
