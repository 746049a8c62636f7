// Stand-in for the AMap search SDK's POI search limits (set by AdCallbackHolder.applyPoiSettings):
// the stand-in POI search caps the page size and page number and the keyword length with them.
package search;

public final class PoiSettings {
    private static final PoiSettings INSTANCE = new PoiSettings();

    public volatile boolean poiPageAble = true;
    public volatile int poiPageMaxNum = 100;
    public volatile int poiPageMaxSize = 25;
    public volatile boolean keyWordLenAble = true;
    public volatile int keyWordLenMaxNum = 100;

    private PoiSettings() {
    }

    public static PoiSettings instance() {
        return INSTANCE;
    }
}
