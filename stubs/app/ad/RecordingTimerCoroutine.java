// Stand-in for the AMap search SDK's POI search, under the name AdCallbackHub uses (its kind 20
// runs it through TaskRunnable kind 27). The search goes over the stand-in's POI data: the keyword
// is matched in name and address (blank matches all), places come nearest first to the query's
// centre (or the device's last-known fix), and the page the query asks for is returned.
package app.ad;

import android.content.Context;
import android.location.Location;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItemV2;

import java.util.ArrayList;
import java.util.List;

import app.ad.data.Payload;
import app.ad.error.AdLoadException;
import poisearch.PoiSearchQuery;
import search.PoiSettings;
import searchcore.SearchException;

public class RecordingTimerCoroutine extends AdRequestTask {
    private final Context context;
    private final PoiSearchQuery query;

    public RecordingTimerCoroutine(Context context, PoiSearchQuery query) throws SearchException {
        if (context == null || query == null) {
            throw new SearchException("no context or no query", AdLoadException.INVALID_QUERY);
        }
        this.context = context.getApplicationContext();
        this.query = query;
    }

    @Override
    public Payload fetch() throws AdLoadException {
        PoiSettings settings = PoiSettings.instance();
        String keyword = query.getKeyword() == null ? "" : query.getKeyword().trim();
        if (settings.keyWordLenAble && keyword.length() > settings.keyWordLenMaxNum) {
            throw new AdLoadException("keyword too long", AdLoadException.INVALID_QUERY);
        }
        int pageSize = Math.max(1, query.getPageSize());
        int pageNum = Math.max(1, query.getPageNum());
        if (settings.poiPageAble) {
            pageSize = Math.min(pageSize, settings.poiPageMaxSize);
        }
        ArrayList<PoiItemV2> page = new ArrayList<>();
        if (!settings.poiPageAble || pageNum <= settings.poiPageMaxNum) {
            List<PoiData.Row> found = PoiData.search(keyword, centre());
            int from = (pageNum - 1) * pageSize;
            for (int i = from; i < found.size() && i < from + pageSize; i++) {
                page.add(found.get(i).toPoiItem());
            }
        }
        return new Payload(page);
    }

    private LatLonPoint centre() {
        if (query.getLocation() != null) {
            return query.getLocation();
        }
        Location fix = PoiData.lastKnownFix(context);
        return fix == null ? null : new LatLonPoint(fix.getLatitude(), fix.getLongitude());
    }
}
