// Stand-in for the AMap search SDK's POI search listener, under the name AdCallbackHub uses:
// receives a page of POI search results (code 1000 = success) on the main looper.
package poisearch;

public interface PoiSearchListener {
    void onPoiSearched(PoiSearchResult result, int code);
}
