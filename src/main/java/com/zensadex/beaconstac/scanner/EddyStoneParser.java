package com.zensadex.beaconstac.scanner;

import android.bluetooth.le.ScanRecord;
import android.os.Build;
import android.os.ParcelUuid;

import com.zensadex.beaconstac.scanner.utils.MSLogger;

import java.util.Arrays;

/**
 * A helper function class which parses Eddystone UID, URL and TLM frames.
 */
public class EddyStoneParser {

    // EddyStone Frame Types
    static final byte UID_FRAME_TYPE = 0x00;
    static final byte TLM_FRAME_TYPE = 0x20;
    static final byte URL_FRAME_TYPE = 0x10;

    private Beacon mBeacon;
    /**
     * The 16-bit Eddystone service UUID 0xFEAA, in Bluetooth base UUID form.
     */
    private ParcelUuid SERVICE_UUID = ParcelUuid.fromString("0000FEAA-0000-1000-8000-00805F9B34FB");

    static final int MAX_EXPECTED_TX_POWER = 20;
    static final int MIN_EXPECTED_TX_POWER = -100;

    public EddyStoneParser(Beacon beacon) {
        mBeacon = beacon;
    }

    /**
     * Finds if advertisement packet payload is from an EddyStone beacon or not
     * @param advertisementData data to be scanned
     * @return true if from a EddyStone beacon; false otherwise
     */
    public static boolean isEddyStone(byte[] advertisementData) {
        // 0xFEAA as it appears in the little-endian advertisement bytes.
        byte[] pattern = {(byte) 0xAA, (byte) 0xFE};
        return indexOfByte(advertisementData, pattern) > -1;
    }

    public Beacon setUp(byte[] advertisementData, ScanRecord scanRecord) {
        getServiceData(advertisementData, scanRecord);
        return mBeacon;
    }

    /**
     * This function extracts service data from scan record.
     */
    private void getServiceData(byte[] scanRecord, ScanRecord scanRecord1) {
        // On API 21 and later the service data comes from ScanRecord. Otherwise it is cut from the
        // raw bytes.
        byte[] serviceData = null;

        // getServiceData was added in API 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            serviceData = scanRecord1.getServiceData(SERVICE_UUID);
        }
        try {
            if (serviceData == null) {
                // Service data is taken to start at byte 11 of the raw record, with trailing zero
                // bytes dropped. For example, a 31-byte record whose last non-zero byte is at
                // index 29 gives bytes 11..29, which is 19 bytes. If that byte lies before index
                // 11, copyOfRange throws and the beacon ends up marked as not Eddystone.
                if (scanRecord.length < 13) {
                    mBeacon.setEddystone(false);
                    return;
                }

                // trailing zero bytes are not part of the service data
                int dataLength = 12;
                for (int i = scanRecord.length - 1; i > -1; i--) {
                    if (scanRecord[i] != 0) {
                        dataLength = i + 1;
                        break;
                    }
                }
                byte serviceDataArray[] = Arrays.copyOfRange(scanRecord, 11, dataLength);
                serviceData = serviceDataArray;
            }
        } catch (Exception e) {
            e.getCause();
        } finally {
            // Any exception above leaves serviceData null, so the beacon is flagged non-Eddystone
            // here.
            if (serviceData == null || serviceData.length < 1) {
                mBeacon.setEddystone(false);
                return;
            }
        }

        // The first byte of Eddystone service data is the frame type.
        byte frameType = serviceData[0];
        switch (frameType) {
            case UID_FRAME_TYPE:
                setUidData(serviceData);
                break;

            case URL_FRAME_TYPE:
                setURL(serviceData);
                // Byte 1 of a URL frame is the tx power, read as a signed byte.
                setTxPower(serviceData);
                break;

            case TLM_FRAME_TYPE:
                getTLMData(serviceData);
                break;

            default:
                break;
        }
    }

    // Parses Eddystone-TLM data
    private void getTLMData(byte[] TLMData) {
        // An unexpected version is only logged, and parsing continues.
        if (TLMData.length <= 2 || TLMData[1] != 0x00) {
            MSLogger.error(mBeacon.getDeviceAddress() + ": Invalid TLM version, only 0 is supported");
        }
        // Values -1 indicate invalid data
        double batteryVoltage = 0;
        double beaconTemp = 0;
        double advFrameCount = -1;
        double timeSinceBoot = -1;

        // TLM layout: bytes 2-3 battery in mV, 4-5 temperature in 8.8 fixed point, 6-9
        // advertisement count, 10-13 time since boot in 0.1 s units. All are big-endian.
        if (TLMData.length >= 4) {
            byte[] byteArray = {TLMData[2], TLMData[3]};
            batteryVoltage = intFromBytes(byteArray);
        }

        if (TLMData.length >= 6) {
            byte msb = TLMData[4];
            byte lsb = TLMData[5];
            beaconTemp = from88FixedPoint(msb, lsb);

        }

        if (TLMData.length >= 10) {
            byte[] byteArray = {TLMData[6], TLMData[7], TLMData[8], TLMData[9]};
            advFrameCount = intFromBytes(byteArray);
        }

        if (TLMData.length >= 14) {
            byte[] byteArray = {TLMData[10], TLMData[11], TLMData[12], TLMData[13]};
            timeSinceBoot = intFromBytes(byteArray);
        }
        // timeSinceBoot times 100 turns 0.1 s units into ms. For example, 6000 (600 s) with 2000
        // frames gives 6000*100/2000*3 = 900. A frame count of 0 gives Infinity, which the int
        // cast turns into Integer.MAX_VALUE.
        if (timeSinceBoot > -1 && advFrameCount > -1) {
            // ADV interval in ms
            double advInterval = (timeSinceBoot * 100) / advFrameCount * 3;
            mBeacon.setTransmissionInterval((int) advInterval);
        }

        // 2500 mV maps to 50%. Values below 2000 mV give a negative percentage.
        double batteryLevel = batteryLevelInPercent(batteryVoltage);
        mBeacon.setBatteryPercentage((int)batteryLevel);
        mBeacon.setTemperature((int)beaconTemp);
    }

    private void setTxPower(byte[] serviceData){
        byte txPower = serviceData[1];
        mBeacon.setEddyStoneTxPower(txPower);
    }

    private void setURL(byte[] serviceData){
        String url = EddyStoneUrlUtils.decodeUrl(serviceData);
        mBeacon.setUrl(url);
    }

    /**
     * Finds index of a pattern of bytes in byte array.
     *
     * @param array   to be scanned
     * @param pattern Byte array pattern to find
     * @return index of the pattern, or -1 if not found
     */
    private static int indexOfByte(byte[] array, byte[] pattern) {
        for (int i = 0; i < array.length - pattern.length; i++) {
            boolean found = true;
            for (int j = 0; j < pattern.length; j++) {
                if (array[i + j] != pattern[j]) {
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
     * Extract namespace and beaconId.
     *
     * @param serviceData
     */
    protected void setUidData(byte[] serviceData) {
        // Bytes 2..11 are the 10-byte namespace and 12..17 the 6-byte instance, as lowercase
        // zero-padded hex. Byte 1 and anything past 17 are ignored. Fewer than 18 bytes leaves the
        // beacon's fields unchanged.
        StringBuilder namespace = new StringBuilder();
        StringBuilder beaconId = new StringBuilder();

        if (serviceData.length > 2) {
            for (int i = 2; i < serviceData.length; i++) {
                String byteChar = Integer.toHexString(serviceData[i] & 0xff);
                if (byteChar.length() == 1) {
                    byteChar = "0" + byteChar;
                }
                if (i <= 11) {
                    namespace.append(byteChar);
                } else if (i <= 17) {
                    beaconId.append(byteChar);
                }
            }
        }
        String namespaceValue = namespace.toString();
        String beaconIdValue = beaconId.toString();
        if (namespaceValue.length() == 10 * 2 && beaconIdValue.length() == 6 * 2) {
            mBeacon.setNamespace(namespaceValue);
            mBeacon.setInstance(beaconIdValue);
        } else {
            MSLogger.log("Invalid UID frame");
        }
    }

    /**
     * Converts a big-endian unsigned Byte array into its int value
     *
     * @param byteArray Byte array to convert
     */
    private static int intFromBytes(byte[] byteArray) {
        // For example, {0x01, 0x02} gives 1*256 + 2 = 258. Negative bytes are first mapped to
        // 0..255.
        int result = 0;
        for (int i = 0; i < byteArray.length; i++) {
            int n = (byteArray.length - (i + 1));
            int b = byteArray[i];
            if (b < 0) {
                b = 256 + b;
            }
            result += (int) (b * Math.pow(256, n));
        }
        return result;
    }
    /**
     * An EddyStone beacon stores it voltages between two boundary values. This function helps
     * calculate the percentage charge on the basis of that range.
     *
     * @param voltage Battery voltage expressed with value between these boundaries.
     */
    private static final int MAX_VOLT = 3000;
    private static final int MIN_VOLT = 2000;
    /**
     * Maps 2000-3000 mV linearly to 0-100%, capped at 100 only at the top end.
     */
    private double batteryLevelInPercent(double voltage) {
        double low = MIN_VOLT;
        // Voltage upper limit
        double upper = MAX_VOLT;
        if (voltage >= upper) {
            return 100.0;
        } else {
            return ((voltage - low) / (upper - low)) * 100.0;
        }
    }
    /**
     * Signed 8.8 fixed point. For example, msb 0x19 and lsb 0x80 give 25 + 128/256 = 25.5, and msb
     * 0xFF gives -1 plus lsb/256.
     */
    private static double from88FixedPoint(byte msb, byte lsb){

        double decimalVal=0;
        double msbValue = msb;
        if(msb<0){
            msbValue += 256;
        }

        double factor = 1.0 / 256;
        decimalVal+=(msbValue>=128)?msbValue-256:msbValue;

        decimalVal+=(lsb<0)?(lsb+256)*factor:(lsb)*factor;
        return decimalVal;
    }

    final static char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
}
