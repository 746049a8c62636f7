// Stand-in for the AMap search SDK's Business: business details of a POI, filled field by field
// by the app's POI JSON parser (app.ad.PrivacyStore).
package com.amap.api.services.poisearch;

public class Business {
    /** Business area. */
    public String a;
    /** Opening time today. */
    public String b;
    /** Opening time in the week. */
    public String c;
    /** Telephone. */
    public String d;
    /** Tag. */
    public String e;
    /** Rating. */
    public String f;
    /** Cost. */
    public String g;
    /** Parking type. */
    public String h;
    /** Alias. */
    public String i;
    /** Content provider id. */
    public String j;
}
