// Stand-in for the AMap search SDK's Photo: a picture of a POI, filled field by field by the app's
// POI JSON parser (app.ad.PrivacyStore).
package com.amap.api.services.poisearch;

public class Photo {
    /** Title. */
    public String a;
    /** URL. */
    public String b;
}
