package com.zensadex.beaconstac.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A {@link android.os.Parcelable} class representing a Beacon, built from an MSBeacon.
 *
 */
public class MBeacon implements Parcelable {

  /**
   * rssi for beacon.
   */
  private int RSSI;

  /**
   * minor field of beacon.
   */
  private int mMinor;

  /**
   * beacon parsed key.
   */
  private String mBeaconKey;

  /**
   * Name of beacon.
   */
  private String name;

  /**
   * temperature value of beacon.
   */
  private int temperature;

  /**
   * battery field value.
   */
  private int battery;

  /**
   * advertising interval field.
   */
  private int advertisingInterval;

  /**
   * txPower value of the beacon.
   */
  private int txPower;

  /**
   * serial number value of beacon.
   */
  private String serialNumber;

  /**
   * latitude value of beacon.
   */
  private double latitude;

  /**
   * longitude value of beacon.
   */
  private double longitude;

  /**
   * id of beacon.
   */
  private int id;

  /**
   * UUID value of beacon.
   */
  private String mBeaconUUID;

  /**
   * major field of beacon.
   */
  private int mMajor;

  /**
   * customer type value of beacon.
   */
  private String customerType;

  /**
   * eddystoneUrl field of beacon.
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

  private int placeId;

  private boolean mIsCampedOn;

  private String firmwareVersion;

  private String kitType;

  private String beaconMeta;

  /**
   * When built from an MSBeacon, this is the same list object that beacon holds, so changes made
   * through either one show in both.
   */
  private ArrayList<String> tags_names;
    
  private String placeName;

    private String beaconState;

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
   * Get the function to return Beacon minor value.
   *
   * @return Beacon minor value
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

  /**
   * Get the battery value of the beacon.
   *
   * @return beacon battery
   */
  public int getBattery() {
    return battery;
  }

  /**
   * Get the function to return Beacon Advertising Interval value.
   *
   * @return Beacon Advertising interval value
   */
  public int getAdvertisingInterval() {
    return advertisingInterval;
  }

  /**
   * Get the function to return Beacon TX Power value.
   *
   * @return Beacon TX power value
   */
  public int getTxPower() {
    return txPower;
  }

  /**
   * Get the serial number of the beacon.
   *
   * @return serial number
   */
  public String getSerialNumber() {
    return serialNumber;
  }

  /**
   * Get the function to return Beacon latitude value.
   *
   * @return Beacon latitude value
   */
  public double getLatitude() {
    return latitude;
  }

  /**
   * Get the function to return Beacon longitude value.
   *
   * @return Beacon longitude value
   */
  public double getLongitude() {
    return longitude;
  }

  /**
   * Get the function to return Beacon name.
   *
   * @return Beacon name
   */
  public String getName() {
    return name;
  }

  /**
   * Get the function to return id of the beacon.
   *
   * @return beacon id
   */
  public int getId() {
    return id;
  }

  /**
   * Get the function to return beacon customer type.
   *
   * @return beacon customer type
   */
  public String getCustomerType() {
    return customerType;
  }

  /**
   * Get the function to return Beacon eddystone URL value.
   *
   * @return Beacon eddystone URL value
   */
  public String getEddystoneUrl() {
    return eddystoneUrl;
  }

  /**
   * Get the function to return Beacon Namespace ID value.
   *
   * @return Beacon Namespace ID
   */
  public String getNID() {
    return eddystoneNID;
  }

  /**
   * Get the function to return Beacon ID value.
   *
   * @return Beacon ID value
   */
  public String getBID() {
    return eddystoneBID;
  }

  /**
   * Get the function to return Beacon place id.
   *
   * @return Beacon place id
   */
  public int getPlaceId() {
    return placeId;
  }

  /**
   * Get the function to return Beacon campedOn value.
   *
   * @return Beacon campedOn value
   */
  public boolean getIsCampedOn() {
    return mIsCampedOn;
  }

  /**
   * Create MBeacon object from MSBeacon object.
   *
   * @param msBeacon object to parse to mbeacon
   */
  public MBeacon(MSBeacon msBeacon) {
    // Only fields that MSBeacon exposes through getters are copied. NID, BID, firmware version,
    // kit type and beacon meta are not copied and stay null here. The tag list is shared with the
    // source beacon, not copied.
    this.mBeaconUUID = msBeacon.getBeaconUUID();
    this.mMajor = msBeacon.getMajor();
    this.mMinor = msBeacon.getMinor();
    this.mBeaconKey = msBeacon.getBeaconKey();
    this.mIsCampedOn = msBeacon.getIsCampedOn();
    this.customerType = msBeacon.getCustomerType();
    this.eddystoneUrl = msBeacon.getEddystoneUrl();
    this.name = msBeacon.getName();
    this.temperature = msBeacon.getTemperature();
    this.advertisingInterval = msBeacon.getAdvertisingInterval();
    this.battery = msBeacon.getBattery();
    this.serialNumber = msBeacon.getSerialNumber();
    this.latitude = msBeacon.getLatitude();
    this.longitude = msBeacon.getLongitude();
    this.txPower = msBeacon.getTxPower();
    this.id = msBeacon.getId();
    this.placeId = msBeacon.getPlaceId();
    this.placeName = msBeacon.getPlaceName();
    this.tags_names = msBeacon.getTags();
    this.RSSI = msBeacon.getRSSI();
    this.beaconState = msBeacon.getBeaconState();
  }

    public String getBeaconState() {
        return beaconState;
    }

    public void setBeaconState(String beaconState) {
        this.beaconState = beaconState;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. If a field is added, removed
     * or reordered in one method and not the other, every field read after it comes from the wrong
     * position.
     */
    protected MBeacon(Parcel in) {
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
    // The boolean travels as a single byte. writeToParcel writes 1 or 0, and any nonzero byte
    // reads back as true.
    mIsCampedOn = in.readByte() != 0;
    firmwareVersion = in.readString();
    kitType = in.readString();
    beaconMeta = in.readString();
    // If a null list was written, this comes back as null rather than an empty list.
    tags_names = in.createStringArrayList();
    placeName = in.readString();
      // beaconState is the last field in the layout, so a new field appended to writeToParcel must
      // be read after this line.
      beaconState = in.readString();
  }

  /**
   * Get the function to return Beacon firmware version.
   *
   * @return firmware version string
   */
  public String getFirmwareVersion() {
    return firmwareVersion;
  }

  /**
   * Get the function to return Beacon kit type.
   *
   * @return kitType string
   */
  public String getKitType() {
    return kitType;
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
    // The test is strictly below -85. A reading of exactly -85 counts as near. The value is
    // whatever RSSI was copied in or last set through setRSSI.
    return getRSSI() < -85 ? true : false;
  }

  /**
   * Get the list of names of tag associated with beacon.
   *
   * @return list of tag names
   */
  public ArrayList<String> getTags() {
    return tags_names;
  }
    
  public String getPlaceName() {
    return placeName;
  }

  /**
   * Get the beacon rssi.
   *
   * @return beacon rssi
   */
  public int getRSSI() {
    return RSSI;
  }

  /**
   * Set the beacon rssi param.
   *
   * @param beaconRSSI beacon rssi
   */
  public void setRSSI(int beaconRSSI) {
    this.RSSI = beaconRSSI;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written into the parcel, so there are no special contents to report.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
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
    dest.writeStringList(tags_names);
    dest.writeString(placeName);
      dest.writeString(beaconState);
  }

  /**
   * Android looks up this field by the exact name CREATOR when unparcelling, so it must stay
   * public, static and named as it is.
   */
  public static final Parcelable.Creator<MBeacon> CREATOR =
      new Parcelable.Creator<MBeacon>() {
        @Override
        public MBeacon createFromParcel(Parcel in) {
          return new MBeacon(in);
        }

        @Override
        public MBeacon[] newArray(int size) {
          return new MBeacon[size];
        }
      };

  @Override
  public boolean equals(Object o) {
    // Two beacons are equal when their keys match, even if every other field differs. The other
    // object's key must be non-null.
    return (o instanceof MBeacon) && ((MBeacon) o).getBeaconKey().equals(getBeaconKey());
  }
}
