/*
 * Static checks on the device: whether a Bluetooth adapter exists, whether the BLE feature is
 * present, and whether the adapter is on.
 */
package com.zensadex.beaconstac.scanner.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

public class BTUtils {

    public static boolean isBluetoothSupported() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static boolean isBleSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no adapter counts as disabled instead of failing.
        return adapter != null && adapter.isEnabled();
    }
}
