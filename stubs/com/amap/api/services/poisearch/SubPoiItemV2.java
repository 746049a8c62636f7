// Stand-in for the AMap search SDK's SubPoiItemV2: a child place of a POI, filled field by field
// by the app's POI JSON parser (app.ad.PrivacyStore).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;

public class SubPoiItemV2 {
    /** Id. */
    public String a;
    /** Name. */
    public String b;
    /** Location. */
    public LatLonPoint c;
    /** Address. */
    public String d;
    /** Sub-type. */
    public String e;
    /** Type code. */
    public String f;
}
