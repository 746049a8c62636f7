// Stand-in for the AMap search SDK's geocode / place request entry (AdCallbackHolder): a service
// path and the cloud settings last applied to it. The stand-in search does not go through these
// entries.
package search;

public class GeoRequest {
    private final String path;
    private GeoConfig config = new GeoConfig();

    public GeoRequest(String path) {
        this.path = path;
    }

    public void update(GeoConfig config) {
        if (config != null) {
            this.config = config;
        }
    }
}
