// Stand-in for the AMap search SDK's POI search query: a keyword (blank matches every place), a
// search centre (results come nearest first) and the page to return (pages count from 1).
package poisearch;

import com.amap.api.services.core.LatLonPoint;

public class PoiSearchQuery {
    private final String keyword;
    private LatLonPoint location;
    private int pageSize = 20;
    private int pageNum = 1;

    public PoiSearchQuery(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    /** Null (the default) makes the search use the device's last-known fix, if any. */
    public LatLonPoint getLocation() {
        return location;
    }

    public void setLocation(LatLonPoint location) {
        this.location = location;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
