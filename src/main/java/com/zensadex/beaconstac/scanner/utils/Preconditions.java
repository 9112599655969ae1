/*
 * Checks whether the device can scan for BLE beacons and returns the first failing condition as a
 * ScannerException with its code, or null when all pass. checkScanningPreconditions runs the
 * device checks first, then Bluetooth state and location.
 */
package com.zensadex.beaconstac.scanner.utils;

import android.content.Context;
import android.os.Build;

import com.zensadex.beaconstac.scanner.ScannerException;

public class Preconditions {

    public static ScannerException checkInitialPreconditions(Context context) {
        // Checks stop at the first failure, so a device without Bluetooth reports 2561 and BLE is
        // not tested.
        if (Build.VERSION.SDK_INT < 18) {
            return new ScannerException("Android version should be at least 4.3(18)", 2565);
        } else if (!BTUtils.isBluetoothSupported()) {
            return new ScannerException("Bluetooth not supported", 2561);
        } else if (!BTUtils.isBleSupported(context)) {
            return new ScannerException("BLE not supported", 2560);
        }
        // Null means every device check passed.
        return null;
    }

    public static ScannerException checkScanningPreconditions(Context context) {
        ScannerException returnException = null;
        ScannerException exception = checkInitialPreconditions(context);

        if (exception == null) {
            if (!BTUtils.isBluetoothEnabled()) {
                returnException = new ScannerException("Bluetooth disabled", 2564);
            }

            // From API level 23 on, scanning needs location services and the location permission
            else if (needLocation() && !Util.isLocationEnabled(context)) {
                returnException = new ScannerException("Location services disabled", 2562);
            } else if (needLocation() && !Util.hasLocationPermission(context)) {
                returnException = new ScannerException("Location permission denied", 2563);
            }
        } else {
            // A device failure is passed through unchanged, and Bluetooth and location are not
            // checked.
            returnException = exception;
        }

        return returnException;
    }

    static boolean needLocation() {
        // Util.hasLocationPermission also uses this and treats the permission as granted below M.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
