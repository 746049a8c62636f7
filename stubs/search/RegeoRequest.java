// Stand-in for the AMap search SDK's reverse-geocode / around-search request entry
// (AdCallbackHolder): a GeoRequest for a service answered by position.
package search;

public class RegeoRequest extends GeoRequest {
    public RegeoRequest(String path) {
        super(path);
    }
}
