// Stand-in for the AMap location SDK's AMapLocation: a device fix (latitude, longitude…) with the
// address parts of the nearest place in the stand-in's POI data, or a failed locating's error code.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.PoiData;

public class AMapLocation extends Location {
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String poiName;
    private final int errorCode;

    AMapLocation(Location fix, PoiData.Row place) {
        super(fix);
        this.province = place.province;
        this.city = place.city;
        this.district = place.district;
        this.street = place.street;
        this.poiName = place.name;
        this.errorCode = 0;
    }

    /** A failed locating, as the SDK reports it: the error code, no position and no address. */
    AMapLocation(int errorCode) {
        super("lbs");
        this.province = "";
        this.city = "";
        this.district = "";
        this.street = "";
        this.poiName = "";
        this.errorCode = errorCode;
    }

    /** 0 for a position found; otherwise why locating failed. */
    public int getErrorCode() {
        return errorCode;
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
