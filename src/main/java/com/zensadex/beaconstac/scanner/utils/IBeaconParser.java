package com.zensadex.beaconstac.scanner.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

/**
 * Class for beacon specific methods.
 */
public class IBeaconParser {

    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
    private static final String UUID_PATTERN = "([0-9a-fA-F]{8})([0-9a-fA-F]{4})([0-9a-fA-F]{4})([0-9a-fA-F]{4})([0-9a-fA-F]+)";
    private static final int VENDOR_ID_LENGTH = 4;
    private static final int UUID_LENGTH = 16;
    private static final int MAJOR_LENGTH = 2;

    private static int startIndex = -1;
    /**
     * The 4-byte marker that precedes the UUID; all offsets below count from its first byte.
     */
    private static final byte[] beaconPatternArray = {(byte) 0x4c, (byte) 0, (byte) 0x02, (byte) 0x15};

    /**
     * Checks whether the device is an iBeacon.
     *
     * @param record returned by bluetooth scan.
     * @return true or false depending on whether it is a beacon or not.
     */
    public static boolean isBeacon(byte[] record) {
        int indexOfPattern = indexOfByte(record, beaconPatternArray);
        // The marker, UUID, major, minor (same length as major) and the tx power byte after them
        // must all fit within the record.
        return indexOfPattern > -1 && indexOfPattern + VENDOR_ID_LENGTH + UUID_LENGTH + MAJOR_LENGTH * 2 < record.length;
    }

    /**
     * Parses beacon Major.
     *
     * @return beacon major
     * @see IBeaconParser#isBeacon(byte[] record)
     */
    public static int getMajor(byte[] record) {
        startIndex = (indexOfByte(record, beaconPatternArray) + VENDOR_ID_LENGTH + UUID_LENGTH);
        // Big-endian unsigned 16-bit value; & 0xFF stops sign extension. Example: bytes 0x01, 0x2C
        // give 256 + 44 = 300.
        return ((int) (record[startIndex] & 0xFF) * 0x100) + (int) (record[startIndex + 1] & 0xFF);
    }

    /**
     * Parses beacon Minor.
     *
     * @return beacon minor
     * @see IBeaconParser#isBeacon(byte[] record)
     */
    public static int getMinor(byte[] record) {
        startIndex = (indexOfByte(record, beaconPatternArray) + VENDOR_ID_LENGTH + UUID_LENGTH + MAJOR_LENGTH);
        return ((int) (record[startIndex] & 0xFF) * 0x100) + (int) (record[startIndex + 1] & 0xFF);
    }

    /**
     * Parses beacon UUID.
     *
     * @return beacon UUID
     * @see IBeaconParser#isBeacon(byte[] record)
     */
    public static UUID getUUID(byte[] record) {
        String uuidString;
        startIndex = indexOfByte(record, beaconPatternArray) + VENDOR_ID_LENGTH;
        // The 16 bytes give 32 hex characters, split 8-4-4-4-12 into the form UUID.fromString
        // expects.
        uuidString = bytesToHex(Arrays.copyOfRange(record, startIndex, startIndex + UUID_LENGTH)).replaceFirst(UUID_PATTERN, "$1-$2-$3-$4-$5");
        return UUID.fromString(uuidString);
    }

    /**
     * Unique ID used for beacon stats determined by UUID, major, minor.
     */
    public static String getBeaconID(byte[] record) {
        String beaconId = null;
        if (isBeacon(record)) {
            UUID uuid = getUUID(record);
            int major = getMajor(record);
            int minor = getMinor(record);
            // Produces an upper-case "UUID:major:minor" string, for example ending ":300:7"; the
            // result stays null when the record is not a beacon.
            beaconId = String.format("%1$s:%2$s:%3$s", uuid.toString(), major, minor).toUpperCase();
        }
        return beaconId;
    }

    /**
     * Converts bytes to hex strings.
     *
     * @param bytes byte array to formatted to hex string.
     * @return hex string representation of byte array.
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Checks if patternToFind is there in the byteArray.
     * @param byteArray byte array receieved in scan record
     * @param patternToFind pattern to be searched in byte array.
     * @return index of patternToFind in byteArray, if found else -1
     */
    private static int indexOfByte(byte[] byteArray, byte[] patternToFind) {
        boolean found = false;
        // Returns the first match only.
        for (int i = 0; i < byteArray.length - patternToFind.length; i++) {
            found = true;
            for (int j = 0; j < patternToFind.length; j++) {
                if (byteArray[i + j] != patternToFind[j]) {
                    found = false;
                    break;
                }
            }
            if (found) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Parses iBeacon tx power.
     *
     * @param scanRecord byte[] receieved in scan
     * @return int TX Power
     */
    public static int getTxPower(byte[] scanRecord) {
        // Reads a fixed offset in the record; the signed byte is widened to int, so 0xC5 becomes
        // -59.
        return scanRecord[29];
    }

    /**
     * Converts RSSI and advertised TX power to distance in meters.
     *
     * @return distance
     */
    public static double calculateDistance(int txPower, int rssi) {

        // Returns -1 when either value is 0, meaning the distance cannot be estimated.
        if (txPower == 0 || rssi == 0) {
            return -1.0;
        }
        // Locale.ROOT gives a '.' decimal separator that Double.parseDouble accepts; "#.##" rounds
        // to two decimals.
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ROOT);
        df.applyPattern("#.##");
        if (rssi == 0) {
            return -1.0; // if we cannot determine accuracy, return -1.
        }

        // Both values are negative, so the ratio is positive; a ratio below 1 means the signal is
        // stronger than the reference. Example: tx -59, rssi -50 gives 0.8475^10 = 0.19; tx -59,
        // rssi -70 gives 1.186, which yields 0.89976 * 3.726 + 0.111 = 3.46.
        double ratio = rssi*1.0/txPower;
        if (ratio < 1.0) {
            return Double.parseDouble(df.format(Math.pow(ratio, 10)));
        } else {
            double accuracy =  (0.89976)*Math.pow(ratio,7.7095) + 0.111;
            return Double.parseDouble(df.format(accuracy));
        }
    }
}
