/*
 * Holds the state of one scanned device and updates it in place each time updateBeacon receives a
 * scan result. Each update stamps lastSeen and feeds the RSSI into a signal filter chosen by
 * FilterMode. iBeacon packets fill UUID, major, minor and tx power through IBeaconParser.
 * Eddystone packets go to EddyStoneParser, which writes back through the package-private setters.
 * getRssi and calculateDistance read the filter, while isOutOfRange compares lastSeen with an
 * interval and outOfRange resets it. The parcel form carries only address, major, minor, iBeacon
 * tx power, lastSeen and the two type flags.
 */
package com.zensadex.beaconstac.scanner;

import android.bluetooth.le.ScanRecord;
import android.os.Parcel;
import android.os.Parcelable;

import com.zensadex.beaconstac.scanner.filters.ArmaFilter;
import com.zensadex.beaconstac.scanner.filters.FilterMode;
import com.zensadex.beaconstac.scanner.filters.GaussianFilter;
import com.zensadex.beaconstac.scanner.filters.RunningAverageFilter;
import com.zensadex.beaconstac.scanner.filters.SignalFilter;
import com.zensadex.beaconstac.scanner.utils.IBeaconParser;

import java.util.UUID;

/**
 * Beacon class which holds beacon information - UUID, major, minor, txpower and RSSI.
 */
public class Beacon implements Parcelable {

    /**
     * Compared with the mode passed to updateBeacon, so the filter is rebuilt only when the
     * requested mode differs from the one last used.
     */
    private FilterMode filterMode = FilterMode.ARMA;
    private boolean iBeacon = false;
    private boolean eddystone = false;
    protected Beacon() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, so the two methods must change
     * together. Each flag is one byte, and any nonzero value means true.
     */
    protected Beacon(Parcel in) {
        deviceAddress = in.readString();
        major = in.readInt();
        minor = in.readInt();
        iBeaconTxPower = in.readInt();
        lastSeen = in.readLong();
        iBeacon = in.readByte() != 0;
        eddystone = in.readByte() != 0;
    }

    public static final Creator<Beacon> CREATOR = new Creator<Beacon>() {
        @Override
        public Beacon createFromParcel(Parcel in) {
            return new Beacon(in);
        }

        @Override
        public Beacon[] newArray(int size) {
            return new Beacon[size];
        }
    };

    public String getDeviceAddress() {
        return deviceAddress;
    }

    void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    private String deviceAddress;

    public int getMajor() {
        return major;
    }

    void setMajor(int major) {
        this.major = major;
    }

    private int major;

    public int getMinor() {
        return minor;
    }

    void setMinor(int minor) {
        this.minor = minor;
    }

    private int minor;

    /**
     * -100 stands for no reading until updateBeacon has created a filter, and calculateDistance
     * checks for this same value.
     */
    public int getRssi() {
        if (signalFilter == null) {
            return -100;
        }

        return signalFilter.calculateRSSI();
    }

    private void addRssi(int rssi) {
        if (signalFilter != null) {
            signalFilter.onRange(rssi);
        }
    }

    /**
     * Returns -1.0 when there is no filter or the filtered RSSI is exactly -100. Otherwise it
     * passes the iBeacon tx power and filtered RSSI to IBeaconParser, so Eddystone tx power is
     * never used here.
     */
    public double calculateDistance() {
        if (signalFilter == null || signalFilter.calculateRSSI() == -100) {
            return -1.0;
        }
        return IBeaconParser.calculateDistance(getiBeaconTxPower(), getRssi());
    }

    /**
     * Stays null until the first updateBeacon call, and is replaced by a fresh instance, with its
     * history lost, whenever the filter mode changes.
     */
    private SignalFilter signalFilter;

    private UUID uuid;

    private UUID getUuid() {
        return uuid;
    }

    /**
     * Uppercase form of the parsed UUID, or null if no iBeacon packet has set one.
     */
    public String getUuidString() {
        return getUuid()!= null?getUuid().toString().toUpperCase():null;
    }

    private void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    private long lastSeen;

    private void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    void updateBeacon(FilterMode filterMode, byte[] scanRecord, int rssi, boolean isIBeacon,
                      boolean isEddyStone, ScanRecord scanRecord1) {
        // initialize signal filter as per user's input
        if (signalFilter == null || filterMode != this.filterMode) {
            // A null filterMode makes this enum switch throw NullPointerException. An unmatched
            // mode leaves the previous filter in place, or none at all on the first call.
            switch (filterMode) {
                case ARMA:
                    signalFilter = new ArmaFilter();
                    break;
                case RUNNING_AVERAGE:
                    signalFilter = new RunningAverageFilter();
                    break;
                case GAUSSIAN:
                    signalFilter = new GaussianFilter();
                    break;
                default:
                    break;
            }
            // Recording the mode lets later calls with the same mode keep the existing filter and
            // its accumulated readings.
            this.filterMode = filterMode;
        }

        // The timestamp and RSSI are taken before any parsing, so a packet carrying neither flag
        // still refreshes the out-of-range timer.
        this.setLastSeen(System.currentTimeMillis());
        addRssi(rssi);

        // Both flags can be true, in which case the iBeacon fields are written first and Eddystone
        // parsing then runs on the same bytes.
        if (isIBeacon) {
            setUuid(IBeaconParser.getUUID(scanRecord));
            setMajor(IBeaconParser.getMajor(scanRecord));
            setMinor(IBeaconParser.getMinor(scanRecord));
            setiBeaconTxPower(IBeaconParser.getTxPower(scanRecord));
        }

        if (isEddyStone) {
            new EddyStoneParser(this).setUp(scanRecord, scanRecord1);
        }
    }

    /**
     * The bias applies only to a GaussianFilter and is silently dropped for the other filters.
     */
    void setBias(int bias) {
        if (signalFilter != null && signalFilter instanceof GaussianFilter) {
            ((GaussianFilter) signalFilter).setBias(bias);
        }
    }

    public boolean isOutOfRange() {
        return isOutOfRange(ScanService.BEACON_OOR_INTERVAL);
    }

    /**
     * The check is strict. With lastSeen 1000, a current time of 6000 and an interval of 4000, the
     * difference 5000 exceeds 4000, so the beacon is out of range. A difference of exactly 4000
     * counts as in range.
     */
    public boolean isOutOfRange(long outOfRangeInterval) {
        long curTime = System.currentTimeMillis();
        long diff = curTime - getLastSeen();
        return diff > outOfRangeInterval;
    }

    /**
     * Returns 0 when the filter is absent or is not a GaussianFilter.
     */
    int getBias() {
        int bias = 0;
        if (signalFilter != null && signalFilter instanceof GaussianFilter) {
            bias = ((GaussianFilter) signalFilter).getBias();
        }
        return bias;
    }

    /**
     * After lastSeen becomes 0, the difference in isOutOfRange equals the current epoch time, so
     * any ordinary interval reports the beacon out of range. UUID, major and minor are kept.
     */
    void outOfRange() {
        if (signalFilter != null) {
            signalFilter.onOutOfRange();
        }
        setLastSeen(0);
        setiBeaconTxPower(0);
    }

    /**
     * True when this beacon's device address equals the other beacon's device address.
     * deviceAddress must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null && o instanceof Beacon) {
            if (deviceAddress.equals(((Beacon) o).getDeviceAddress())) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order.
        dest.writeString(deviceAddress);
        dest.writeInt(major);
        dest.writeInt(minor);
        dest.writeInt(iBeaconTxPower);
        dest.writeLong(lastSeen);
        dest.writeByte((byte) (iBeacon ? 1 : 0));
        dest.writeByte((byte) (eddystone ? 1 : 0));
    }

    private String id;

    public String getId() {
        if (id == null && getUuid() != null) {
            // Built once from UUID, major and minor and then cached. Given major 1 and minor 2,
            // the result is the UUID string followed by ":1:2". Later major or minor changes
            // therefore do not alter it unless setId replaces it, and it stays null while no UUID
            // is set.
            id = String.format("%1$s:%2$s:%3$s", getUuidString(), getMajor(),
                    getMinor()).toUpperCase();
        }
        return id;
    }

    void setId(String id) {
        this.id = id;
    }

    public boolean isIBeacon() {
        return iBeacon;
    }

    void setIBeacon(boolean iBeacon) {
        this.iBeacon = iBeacon;
    }

    public boolean isEddystone() {
        return eddystone;
    }

    void setEddystone(boolean eddystone) {
        this.eddystone = eddystone;
    }

    public int getiBeaconTxPower() {
        return iBeaconTxPower;
    }

    void setiBeaconTxPower(int iBeaconTxPower) {
        this.iBeaconTxPower = iBeaconTxPower;
    }

    private int iBeaconTxPower;

    public int getEddyStoneTxPower() {
        return eddyStoneTxPower;
    }

    void setEddyStoneTxPower(int eddyStoneTxPower) {
        this.eddyStoneTxPower = eddyStoneTxPower;
    }

    private int eddyStoneTxPower;

    public int getTemperature() {
        return temperature;
    }

    void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    private int temperature;

    public String getUrl() {
        return url;
    }

    void setUrl(String url) {
        this.url = url;
    }

    private String url;

    public int getBatteryPercentage() {
        return batteryPercentage;
    }

    void setBatteryPercentage(int batteryPercentage) {
        this.batteryPercentage = batteryPercentage;
    }

    private int batteryPercentage;

    public String getNamespace() {
        return namespace;
    }

    void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    private String namespace;

    public String getInstance() {
        return instance;
    }

    void setInstance(String instance) {
        this.instance = instance;
    }

    private String instance;

    public String getDeviceName() {
        return deviceName;
    }

    void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    private String deviceName;

    public int getTransmissionInterval() {
        return transmissionInterval;
    }

    protected void setTransmissionInterval(int transmissionInterval) {
        this.transmissionInterval = transmissionInterval;
    }

    private int transmissionInterval;  // in milliseconds
}
