// Stand-in for the AMap search SDK's POI search result, under the name the listeners use. The
// search delivers an app.ad.data.PoiPage.
package poisearch;

import com.amap.api.services.core.PoiItemV2;

import java.util.ArrayList;

public interface PoiSearchResult {
    /** The places of the page asked for, nearest first. */
    ArrayList<PoiItemV2> getPois();
}
