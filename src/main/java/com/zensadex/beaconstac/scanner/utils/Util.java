package com.zensadex.beaconstac.scanner.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Util {

    private static Location sLocation;

    /**
     * Returns the index of the first occurrence of an integer
     *
     * @param array number to be searched
     * @param value provided value to be searched
     * @return first index of integer, otherwise -1
     */
    public static int firstIndexOf(Integer[] array, int value) {
        for (int i = 0; i < array.length; i++) {
            // Unboxing a null element throws NullPointerException.
            int v = array[i];
            if (v == value) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Takes a text file and reads it into string
     *
     * @param context
     * @param fileName
     * @return data as string
     */
    public static String readFromAssetsAsString(Context context, String fileName) {
        String result;
        StringBuilder builder=new StringBuilder();
        try {
            InputStream in = context.getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is trimmed and appended with no separator, so line breaks and
                // surrounding whitespace are lost.
                builder.append(line.trim());
            }
            reader.close();
        } catch(IOException e) {
            // On an IOException, whatever was read so far is returned, which may be an empty
            // string.
            e.printStackTrace();
        }
        result = builder.toString();
        return result;
    }

    /***
     *
     * Checks if either Network or GPS providers are enabled
     *
     * @param context
     * @return true if any one of location providers is enabled
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        boolean networkEnabled = false;

        try {
            // An exception from the provider query is treated as disabled.
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {}

        // The network provider is queried only when GPS is off.
        if (!gpsEnabled) {
            try {
                networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ignored) {}
        }

        return gpsEnabled || networkEnabled;
    }

    /***
     *
     * Checks if location permission is granted
     *
     * @param context
     * @return true if permission is granted (or) needLocation == false
     */
    public static boolean hasLocationPermission(Context context) {
        if (!Preconditions.needLocation()) {
            return true;
        } else if(ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Starts a request for location updates immediately.
     */
    public static void forceLocationUpdate(Context context) {
        // Returns without registering a listener, so sLocation keeps its previous value.
        if (!Util.isLocationEnabled(context) || !Util.hasLocationPermission(context)) {
            return;
        }

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // enabledOnly is true, so only enabled providers are considered; null means none match.
        String provider = lm.getBestProvider(criteria, true);
        if (provider == null) {
            return;
        }

        LocationListener listener = new LocationListener() {

            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    // Stores a copy in the static field for getLocation.
                    sLocation = new Location(location);
                }
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
                MSLogger.log("forceLocationUpdate - Provider changed " + i);
            }

            @Override
            public void onProviderEnabled(String s) {
                MSLogger.log("forceLocationUpdate - Provider enabled " + s);
            }

            @Override
            public void onProviderDisabled(String s) {
                MSLogger.log("forceLocationUpdate - Provider disabled " + s);
            }
        };
        // A null looper delivers the callback on the calling thread, which must have a Looper.
        lm.requestSingleUpdate(criteria, listener, null);
    }

    /**
     * Returns last received or null if location is not available currently
     */
    public static Location getLocation(Context context) {
        if (!hasLocationPermission(context) || !isLocationEnabled(context)) {
            MSLogger.error("Location permission denied");
            return null;
        }

        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // A fix from forceLocationUpdate is preferred over the last known location, whatever its
        // age.
        if (sLocation != null) {
            return sLocation;
        }

        // Tries GPS first, then network; the result may still be null.
        Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }

}
