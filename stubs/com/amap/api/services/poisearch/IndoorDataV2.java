// Stand-in for the AMap search SDK's IndoorDataV2: indoor-map data of a POI, filled field by field
// by the app's POI JSON parser (app.ad.PrivacyStore).
package com.amap.api.services.poisearch;

public class IndoorDataV2 {
    /** Has an indoor map. */
    public boolean a;
    /** Content provider id. */
    public String b;
    /** Floor number. */
    public int c;
    /** Floor name. */
    public String d;
}
