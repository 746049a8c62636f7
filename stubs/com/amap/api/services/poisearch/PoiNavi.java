// Stand-in for the AMap search SDK's PoiNavi: navigation points of a POI, filled field by field by
// the app's POI JSON parser (app.ad.PrivacyStore).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;

public class PoiNavi {
    /** Navigation POI id. */
    public String a;
    /** Entrance. */
    public LatLonPoint b;
    /** Exit. */
    public LatLonPoint c;
    /** Grid code. */
    public String d;
}
