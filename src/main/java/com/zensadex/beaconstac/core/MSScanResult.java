package com.zensadex.beaconstac.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

/**
 * A custom class representing a Bluetooth device discovered through a Bluetooth scan. It can be
 * built from a device, rssi and scan record, or from a {@link android.bluetooth.le.ScanResult}.
 */
public class MSScanResult {
  private BluetoothDevice device;

  private int rssi;

  private byte[] scanRecord;

  /**
   * Get the scan record associated with the Bluetooth device that has been discovered.
   * @return scan record as a byte array
   */
  public byte[] getScanRecord() {
    return scanRecord;
  }

  /**
   * Get the rssi associated with the Bluetooth device that has been discovered.
   * @return rssi
   */
  public int getRssi() {
    return rssi;
  }

  /**
   * Get the Bluetooth device that has been discovered.
   * @return Bluetooth device
   */
  public BluetoothDevice getDevice() {
    return device;
  }

  /**
   * Construct a new instance of {@link com.zensadex.beaconstac.core.MSScanResult}
   * @param device Bluetooth device
   * @param rssi rssi
   * @param scanRecord scan record as a byte array
   */
  public MSScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
    // The array is stored as given and not copied, so any later change the caller makes to it
    // shows through getScanRecord().
    this.device = device;
    this.rssi = rssi;
    this.scanRecord = scanRecord;
  }

  /**
   * Construct a new instance of {@link com.zensadex.beaconstac.core.MSScanResult} from a
   * {@link android.bluetooth.le.ScanResult} object
   * @param result native scan result
   */
  public MSScanResult(ScanResult result) {
    device = result.getDevice();
    rssi = result.getRssi();
    // This constructor needs a result that carries a scan record. It keeps the raw advertisement
    // bytes, not the parsed record object.
    scanRecord = result.getScanRecord().getBytes();
  }
}
