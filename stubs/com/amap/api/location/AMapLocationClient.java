// Stand-in for the AMap location SDK's AMapLocationClient: takes the device position from Android's
// LocationManager (the newest last-known fix of any provider, or else the first update that
// arrives) and reports it once per startLocation(), on the main looper, with the address of the
// nearest place in the stand-in's POI data; with no fix and no provider to listen to, it reports
// a failed locating.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.services.core.PoiData;

public class AMapLocationClient {
    private static final String TAG = "AMapLocationClient";

    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private LocationListener updates;
    private boolean destroyed;

    /** The app must say that its privacy policy was shown and contains the location use. */
    public static void updatePrivacyShow(Context context, boolean shown, boolean contained) {
        privacyShown = shown && contained;
    }

    /** The app must say that the user agreed to the privacy policy. */
    public static void updatePrivacyAgree(Context context, boolean agreed) {
        privacyAgreed = agreed;
    }

    /** Throws unless updatePrivacyShow and updatePrivacyAgree were both called with true. */
    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("location privacy not shown or not agreed");
        }
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        // the stand-in has no settings to take from the option
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (destroyed) {
            return;
        }
        stopLocation();
        Location fix = PoiData.lastKnownFix(context);
        if (fix != null) {
            mainHandler.post(() -> report(fix));
        } else {
            waitForFix();
        }
    }

    public void stopLocation() {
        mainHandler.removeCallbacksAndMessages(null);
        if (updates != null) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                manager.removeUpdates(updates);
            }
            updates = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        destroyed = true;
        listener = null;
    }

    private void waitForFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        LocationListener waiting = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (updates == this) {
                    stopLocation();
                    report(location);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        updates = waiting;
        boolean listening = false;
        for (String provider : manager.getProviders(true)) {
            try {
                manager.requestLocationUpdates(provider, 0L, 0f, waiting, Looper.getMainLooper());
                listening = true;
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for this provider, or it went away
            }
        }
        if (!listening) {
            updates = null;
            Log.w(TAG, "no location: no last-known fix and no provider to listen to");
            // The SDK reports a failed locating to the listener too; 13 is its code for no position.
            mainHandler.post(() -> fail(13));
        }
    }

    private void fail(int errorCode) {
        AMapLocationListener target = listener;
        if (!destroyed && target != null) {
            target.onLocationChanged(new AMapLocation(errorCode));
        }
    }

    private void report(Location fix) {
        AMapLocationListener target = listener;
        if (destroyed || target == null) {
            return;
        }
        PoiData.Row place = PoiData.nearest(fix.getLatitude(), fix.getLongitude());
        target.onLocationChanged(new AMapLocation(fix, place));
    }
}
