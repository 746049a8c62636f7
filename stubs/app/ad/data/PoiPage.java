// Stand-in for the AMap search SDK's POI search result (one page of places), under the name
// TaskRunnable uses. It is the result that the POI search listeners get.
package app.ad.data;

import com.amap.api.services.core.PoiItemV2;

import java.util.ArrayList;

public class PoiPage implements poisearch.PoiSearchResult {
    private final ArrayList<PoiItemV2> pois;

    public PoiPage(ArrayList<PoiItemV2> pois) {
        this.pois = pois;
    }

    @Override
    public ArrayList<PoiItemV2> getPois() {
        return pois;
    }
}
