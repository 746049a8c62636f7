// Stand-in for the AMap search SDK's POI search (AdCallbackHub's kind 20 runs it through
// TaskRunnable kind 27). The search goes over the stand-in's POI data: the keyword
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

import app.ad.data.PoiPage;
import app.ad.error.SearchFailedException;
import poisearch.PoiSearchQuery;
import search.PoiSettings;
import searchcore.SearchException;

public class PoiSearchTask extends SearchTask {
    private final Context context;
    private final PoiSearchQuery query;

    public PoiSearchTask(Context context, PoiSearchQuery query) throws SearchException {
        if (context == null || query == null) {
            throw new SearchException("no context or no query", SearchFailedException.INVALID_QUERY);
        }
        this.context = context.getApplicationContext();
        this.query = query;
    }

    @Override
    public PoiPage fetch() throws SearchFailedException {
        PoiSettings settings = PoiSettings.instance();
        String keyword = query.getKeyword() == null ? "" : query.getKeyword().trim();
        if (settings.keyWordLenAble && keyword.length() > settings.keyWordLenMaxNum) {
            throw new SearchFailedException("keyword too long", SearchFailedException.INVALID_QUERY);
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
        return new PoiPage(page);
    }

    private LatLonPoint centre() {
        if (query.getLocation() != null) {
            return query.getLocation();
        }
        Location fix = PoiData.lastKnownFix(context);
        return fix == null ? null : new LatLonPoint(fix.getLatitude(), fix.getLongitude());
    }
}
