/*
 * Static location helpers. getLastLocation returns the network provider's cached fix, but only
 * when coarse-location permission has been granted. LocationRelay forwards live location updates
 * to a single shared static LocationCallback.
 */
package com.belnelin.cdy.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

public class LocationHelper {
    public interface LocationCallback {
        void onLocation(Location loc);
    }

    /**
     * One process-wide slot; while it is null, the relay drops incoming updates.
     */
    private static LocationCallback listener;
    private static LocationListener locationListener = new LocationRelay();

    /**
     * Only onLocationChanged does anything; status and provider-state changes are ignored.
     */
    private static class LocationRelay implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            if (LocationHelper.listener != null) {
                listener.onLocation(location);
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
    }

    /**
     * Returns null when coarse-location permission is missing, when the network provider is
     * disabled, or when that provider has no cached fix; the GPS provider is never consulted.
     */
    public static Location getLastLocation(Context context) {
        Location location = null;
        LocationManager manager = getLocationManager(context);

        // The permission check comes before any provider call because getLastKnownLocation throws
        // a SecurityException without location permission.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        return location;
    }

    private static LocationManager getLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
