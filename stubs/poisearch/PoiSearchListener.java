// Stand-in for the AMap search SDK's POI search listener (AdCallbackHub and AdCallbackHandler):
// receives a page of POI search results (code 1000 = success) on the main looper.
package poisearch;

public interface PoiSearchListener {
    void onPoiSearched(PoiSearchResult result, int code);
}
