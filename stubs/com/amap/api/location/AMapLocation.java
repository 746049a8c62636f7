// Stand-in for the AMap location SDK's AMapLocation: a device fix (latitude, longitude…) with the
// address parts of the nearest place in the stand-in's POI data.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.PoiData;

public class AMapLocation extends Location {
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String poiName;

    AMapLocation(Location fix, PoiData.Row place) {
        super(fix);
        this.province = place.province;
        this.city = place.city;
        this.district = place.district;
        this.street = place.street;
        this.poiName = place.name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getPoiName() {
        return poiName;
    }
}
