package com.zensadex.beaconstac.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.zensadex.beaconstac.DB.BeaconsDB;

import java.util.ArrayList;
import java.util.UUID;

/**
 * A mutable beacon model. Besides the fields MBeacon carries, it holds distance, tag ids,
 * organization and the two enabled flags.
 */
public class MSBeacon implements Parcelable {

    /**
     * Neither flag is written to the parcel, so both read back as false after unparcelling.
     */
    private boolean isIBeaconEnabled;
    private boolean isEddystoneEnabled;

    /**
     * Distance of beacon from device.
     */
    private double distance;


    /**
     * Beacon parsed key.
     */
    private String mBeaconKey;

    /**
     * Name of beacon.
     */
    private String name;

    /**
     * Rssi value for beacon.
     */
    private int RSSI;

    /**
     * Temperature value of beacon.
     */
    private int temperature;

    /**
     * Battery field value.
     */
    private int battery;

    /**
     * Advertising interval field.
     */
    private int advertisingInterval;

    /**
     * TxPower value of the beacon.
     */
    private int txPower;

    /**
     * Serial number value of beacon.
     */
    private String serialNumber;

    /**
     * Latitude value of beacon.
     */
    private double latitude;

    /**
     * Longitude value of beacon.
     */
    private double longitude;

    /**
     * Id of beacon.
     */
    private int id;

    /**
     * UUID value of beacon.
     */
    private String mBeaconUUID;

    /**
     * Major field of beacon.
     */
    private int mMajor;

    /**
     * Minor field of beacon.
     */
    private int mMinor;

    /**
     * Customer type value of beacon.
     */
    private String customerType;

    /**
     * EddystoneUrl field of beacon.
     */
    private String eddystoneUrl;

    /**
     * NID field of beacon.
     */
    private String eddystoneNID;

    /**
     * BID field of beacon.
     */
    private String eddystoneBID;

    /**
     * PlaceId field of beacon.
     */

    private int placeId;

    /**
     * BeaconState field of beacon.
     */

    private String beaconState;

    /**
     * IsCampedOn field of beacon.
     */

    private boolean mIsCampedOn;

    /**
     * Firmware version field of beacon.
     */

    private String firmwareVersion;

    /**
     * Kit type field of beacon.
     */
    private String kitType;

    /**
     * Beacon Meta string field.
     */
    private String beaconMeta;

    /**
     * Tags for beacon as int[].
     */
    private int[] tags;
    /**
     * The tag names live here. The numeric tag ids are kept separately in tags, and the two are
     * set independently.
     */
    private ArrayList<String> tags_names;
    private String placeName;


    /**
     * Organization for beacon.
     */
    private long organization;

    /**
     * Get the function to return Beacon key.
     *
     * @return Beacon key
     */
    public String getBeaconKey() {
        return mBeaconKey;
    }

    /**
     * Get the function to return Beacon UUID.
     *
     * @return Beacon UUID
     */
    public String getBeaconUUID() {
        return mBeaconUUID;
    }

    /**
     * Get the function to return Beacon Major value.
     *
     * @return Beacon Major value
     */
    public int getMajor() {
        return mMajor;
    }

    /**
     * Get the function to return Beacon Minor value.
     *
     * @return Beacon Minor value
     */
    public int getMinor() {
        return mMinor;
    }

    /**
     * Get the temperature of the beacon.
     *
     * @return beacon temperature
     */
    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    /**
     * Get the battery value of the beacon.
     *
     * @return beacon battery
     */
    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    /**
     * Get the function to return Beacon Advertising Interval value.
     *
     * @return Beacon Advertising interval value
     */
    public int getAdvertisingInterval() {
        return advertisingInterval;
    }

    public void setAdvertisingInterval(int advertisingInterval) {
        this.advertisingInterval = advertisingInterval;
    }

    /**
     * Get the function to return Beacon TX Power value.
     *
     * @return Beacon TX power value
     */
    public int getTxPower() {
        return txPower;
    }

    public void setTxPower(int txPower) {
        this.txPower = txPower;
    }

    /**
     * Get the serial number of the beacon.
     *
     * @return serial number
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Get the function to return Beacon latitude value.
     *
     * @return Beacon latitude value
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Get the function to return Beacon longitude value.
     *
     * @return Beacon longitude value
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Get the function to return Beacon name.
     *
     * @return Beacon name
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get the function to return id of the beacon.
     *
     * @return beacon id
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Get the function to return beacon customer type.
     *
     * @return beacon customer type
     */
    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    /**
     * Get the function to return Beacon eddystone URL value.
     *
     * @return Beacon eddystone URL value
     */
    public String getEddystoneUrl() {
        return eddystoneUrl;
    }

    public void setEddystoneUrl(String eddystoneUrl) {
        this.eddystoneUrl = eddystoneUrl;
    }

    /**
     * Get the function to return Beacon Namespace ID value.
     *
     * @return Beacon Namespace ID
     */
    public String getNID() {
        return eddystoneNID;
    }

    public void setNID(String eddystoneNID) {
        this.eddystoneNID = eddystoneNID;
    }

    /**
     * Get the function to return Beacon ID value.
     *
     * @return Beacon ID value
     */
    public String getBID() {
        return eddystoneBID;
    }

    public void setBID(String eddystoneBID) {
        this.eddystoneBID = eddystoneBID;
    }

    /**
     * Get the function to return Beacon place id.
     *
     * @return Beacon place id
     */
    public int getPlaceId() {
        return placeId;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    /**
     * Get the function to return Beacon campedOn value.
     *
     * @return Beacon campedOn value
     */
    public boolean getIsCampedOn() {
        return mIsCampedOn;
    }

    public void setIsCampedOn(boolean mIsCampedOn) {
        this.mIsCampedOn = mIsCampedOn;
    }

    /**
     * Get the function to return Beacon firmware version.
     *
     * @return firmware version string
     */
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setKitType(String kitType) {
        this.kitType = kitType;
    }

    /**
     * Get the function to return Beacon kit type.
     *
     * @return kitType string
     */
    public String getKitType() {
        return kitType;
    }

    public void setBeaconMeta(String beaconMeta) {
        this.beaconMeta = beaconMeta;
    }

    /**
     * Get the function to return Beacon meta data.
     *
     * @return Beacon meta data
     */
    public String getBeaconMeta() {
        return beaconMeta;
    }

    /**
     * Returns a boolean value if device is far from beacon.
     *
     * @return true if beacon rssi is below -85
     */
    public boolean isFar() {
        // The test is strictly below -85, so a reading of exactly -85 counts as near.
        return getRSSI() < -85 ? true : false;
    }

    /**
     * Create MSBeacon object with beacons uuid, major and minor set,
     * copying the remaining details from the stored beacon.
     *
     * @param uuid   uuid of beacon
     * @param major  major value of beacon
     * @param minor  minor value of beacon
     * @param context Context used to access the beacon database.
     */
    public MSBeacon(Context context, UUID uuid, int major, int minor) {
        // The key is "<uuid>:<major>:<minor>", with the UUID in uppercased UUID.toString() form. For major
        // 100 and minor 7 the key ends in ":100:7".
        this.mBeaconUUID = uuid.toString();
        this.mMajor = major;
        this.mMinor = minor;
        this.mBeaconKey = uuid.toString().toUpperCase() + ":" + major + ":" + minor;
        BeaconsDB beaconsDB = BeaconsDB.getInstance(context);
        // The database must return a stored beacon for this uuid/major/minor, because its getters
        // are called below without a check.
        MSBeacon msBeacon = beaconsDB.getBeaconFromMajorMinor(uuid, major, minor);
        // The camped-on flag and customer type are fixed here, not taken from the stored beacon.
        // NID, BID, firmware version, kit type, meta, tags, place name, state and organization are
        // not copied and stay unset.
        mIsCampedOn = false;
        customerType = "BSK";
        eddystoneUrl = msBeacon.getEddystoneUrl();
        name = msBeacon.getName();
        RSSI = msBeacon.getRSSI();
        temperature = msBeacon.getTemperature();
        advertisingInterval = msBeacon.getAdvertisingInterval();
        battery = msBeacon.getBattery();
        serialNumber = msBeacon.getSerialNumber();
        latitude = msBeacon.getLatitude();
        longitude = msBeacon.getLongitude();
        txPower = msBeacon.getTxPower();
        id = msBeacon.getId();
        placeId = msBeacon.getPlaceId();
        isEddystoneEnabled = msBeacon.isEddystoneEnabled();
        isIBeaconEnabled = msBeacon.isIBeaconEnabled();
    }

    /**
     * Create MSBeacon object with beacons uuid, major and minor set.
     *
     * @param uuid  uuid of beacon
     * @param major major value of beacon
     * @param minor minor value of beacon
     */
    public MSBeacon(UUID uuid, int major, int minor) {
        this.mBeaconUUID = uuid.toString();
        this.mMajor = major;
        this.mMinor = minor;
        // Only the key uses the uppercased UUID. mBeaconUUID keeps the plain toString() form.
        this.mBeaconKey = uuid.toString().toUpperCase() + ":" + major + ":" + minor;
        mIsCampedOn = false;
        customerType = "BSK";
        // The Eddystone URL starts as an empty string, while every other string field stays null.
        eddystoneUrl = "";
    }

    public String getBeaconState() {
        return beaconState;
    }

    public void setBeaconState(String beaconState) {
        this.beaconState = beaconState;
    }

    /**
     * Reset the camped-on flag.
     */
    public void reset() {
        // Only the camped-on flag is cleared. RSSI, distance and all other fields keep their
        // values.
        this.mIsCampedOn = false;
    }

    /**
     * Set the tag ids of the beacon.
     *
     * @param beacon list of tag ids
     */
    public void setTagIDs(ArrayList<Integer> beacon) {
        // The list must not contain null entries, because each element is unboxed to int. The
        // array is rebuilt on every call, replacing any earlier ids.
        tags = new int[beacon.size()];
        for (int i = 0; i < beacon.size(); i++) {
            tags[i] = beacon.get(i);
        }
    }

    /**
     * Get the tag ids of the beacon.
     *
     * @return list of tag ids
     */
    public ArrayList<Integer> getTagIDs() {
        // tags must already be set, through setTagIDs or from a parcel. The returned list is new,
        // so changing it does not affect this beacon.
        ArrayList<Integer> lis = new ArrayList<>();
        for (int t : tags) {
            lis.add(t);
        }
        return lis;
    }

    public void setTags(ArrayList<String> beacon) {
        // The list is stored as given. An MBeacon built from this beacon shares the same list
        // object.
        this.tags_names = beacon;
    }

    public ArrayList<String> getTags() {
        return tags_names;
    }

    public void setPlaceName(String beacon) {
        this.placeName = beacon;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setOrganization(long organization) {
        this.organization = organization;
    }

    public long getOrganization() {
        return organization;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setIBeaconEnabled(boolean iBeaconEnabled) {
        isIBeaconEnabled = iBeaconEnabled;
    }

    public boolean isIBeaconEnabled() {
        return isIBeaconEnabled;
    }

    public boolean isEddystoneEnabled() {
        return isEddystoneEnabled;
    }

    public void setEddystoneEnabled(boolean eddystoneEnabled) {
        isEddystoneEnabled = eddystoneEnabled;
    }

    /**
     * Set rssi value for beacon.
     *
     * @param rssi rssi value.
     */
    public void setRSSI(int rssi) {
        this.RSSI = rssi;
    }

    /**
     * Get beacon rssi.
     *
     * @return rssi for beacon
     */
    public int getRSSI() {
        return this.RSSI;
    }

    /**
     * Create MSBeacon object with beacon parcel.
     *
     * @param in Beacon parcel
     */
    protected MSBeacon(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them, starting with distance.
        // If either method is changed alone, every field read after the change is misread.
        distance = in.readDouble();
        mMinor = in.readInt();
        mBeaconKey = in.readString();
        name = in.readString();
        RSSI = in.readInt();
        temperature = in.readInt();
        battery = in.readInt();
        advertisingInterval = in.readInt();
        txPower = in.readInt();
        serialNumber = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        id = in.readInt();
        mBeaconUUID = in.readString();
        mMajor = in.readInt();
        customerType = in.readString();
        eddystoneUrl = in.readString();
        eddystoneNID = in.readString();
        eddystoneBID = in.readString();
        placeId = in.readInt();
        // The boolean travels as one byte, 1 or 0, and any nonzero byte reads as true.
        mIsCampedOn = in.readByte() != 0;
        firmwareVersion = in.readString();
        kitType = in.readString();
        beaconMeta = in.readString();
        // If null arrays or lists were written, these come back as null rather than empty.
        tags = in.createIntArray();
        tags_names = in.createStringArrayList();
        placeName = in.readString();
        beaconState = in.readString();
        // organization is the last field in the layout, so a new field belongs after this line in
        // both methods.
        organization = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout that MSBeacon(Parcel) reads back. The enabled
        // flags are not part of it.
        dest.writeDouble(distance);
        dest.writeInt(mMinor);
        dest.writeString(mBeaconKey);
        dest.writeString(name);
        dest.writeInt(RSSI);
        dest.writeInt(temperature);
        dest.writeInt(battery);
        dest.writeInt(advertisingInterval);
        dest.writeInt(txPower);
        dest.writeString(serialNumber);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(id);
        dest.writeString(mBeaconUUID);
        dest.writeInt(mMajor);
        dest.writeString(customerType);
        dest.writeString(eddystoneUrl);
        dest.writeString(eddystoneNID);
        dest.writeString(eddystoneBID);
        dest.writeInt(placeId);
        dest.writeByte((byte) (mIsCampedOn ? 1 : 0));
        dest.writeString(firmwareVersion);
        dest.writeString(kitType);
        dest.writeString(beaconMeta);
        dest.writeIntArray(tags);
        dest.writeStringList(tags_names);
        dest.writeString(placeName);
        dest.writeString(beaconState);
        dest.writeLong(organization);
    }

    /**
     * Android looks up this field by the exact name CREATOR when unparcelling, so it must keep
     * that name and stay public and static.
     */
    public static final Creator<MSBeacon> CREATOR = new Creator<MSBeacon>() {
        @Override
        public MSBeacon createFromParcel(Parcel in) {
            return new MSBeacon(in);
        }

        @Override
        public MSBeacon[] newArray(int size) {
            return new MSBeacon[size];
        }
    };
}
