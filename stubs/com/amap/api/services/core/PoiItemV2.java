// Stand-in for the AMap search SDK's PoiItemV2: one place found by a POI search. The short public
// fields are the ones the app's POI JSON parser (app.ad.PrivacyStore) writes.
package com.amap.api.services.core;

import com.amap.api.services.poisearch.Business;
import com.amap.api.services.poisearch.IndoorDataV2;
import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiNavi;
import com.amap.api.services.poisearch.SubPoiItemV2;

import java.util.List;

public class PoiItemV2 {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;

    /** Area code. */
    public String b;
    /** City code. */
    public String c;
    /** Type description. */
    public String d;
    /** Type code. */
    public String h;
    /** Province name. */
    public String i;
    /** City name. */
    public String j;
    /** District name. */
    public String k;
    /** Province code. */
    public String l;
    public List<SubPoiItemV2> m;
    public Business n;
    public IndoorDataV2 o;
    public PoiNavi p;
    public List<Photo> q;

    /** title is the place name and snippet its address. */
    public PoiItemV2(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return i;
    }

    public String getCityName() {
        return j;
    }

    public String getAdName() {
        return k;
    }
}
