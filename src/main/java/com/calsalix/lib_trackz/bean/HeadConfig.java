/*
 * Holds the device and app values for tracking requests in sixteen string fields. Each setter
 * stores its value and returns the same instance, so a configuration is built in one chain, e.g.
 * new HeadConfig().setChannel(c).setVpn(v). Getters return the stored value, or null for a field
 * never set. ipDetails has a getter but no setter.
 */
package com.calsalix.lib_trackz.bean;

/**
 * The values every tracking request carries as headers.
 */
public class HeadConfig {
    private String channel;
    private String androidVersionCode;
    private String osVersion;
    private String deviceId;
    private String romValue;
    private String packageName;
    private String androidSysVersion;
    /**
     * A string in the form NetworkUtils.getNetworkType answers: "wifi", "mobile", another kind's
     * lower-case name, or "none".
     */
    private String networkType;
    private String accessType;
    /**
     * Kept as a string rather than a boolean, in the same "1" or "0" form that
     * NetworkUtils.getSimCardInserted answers.
     */
    private String isSimCard;
    private String vpn;
    private String deviceType;
    private String matchPackage;
    private String imei;
    private String oaid;
    private String ipDetails;

    /**
     * Every setter stores the value as given, with no check, so null or empty strings pass
     * straight through. A later call to the same setter replaces the earlier value.
     */
    public HeadConfig setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public HeadConfig setAndroidVersionCode(String androidVersionCode) {
        this.androidVersionCode = androidVersionCode;
        return this;
    }

    public String getAndroidVersionCode() {
        return androidVersionCode;
    }

    public HeadConfig setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public HeadConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public HeadConfig setRomValue(String romValue) {
        this.romValue = romValue;
        return this;
    }

    public String getRomValue() {
        return romValue;
    }

    public HeadConfig setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public HeadConfig setAndroidSysVersion(String androidSysVersion) {
        this.androidSysVersion = androidSysVersion;
        return this;
    }

    public String getAndroidSysVersion() {
        return androidSysVersion;
    }

    public HeadConfig setNetworkType(String networkType) {
        this.networkType = networkType;
        return this;
    }

    public String getNetworkType() {
        return networkType;
    }

    public HeadConfig setAccessType(String accessType) {
        this.accessType = accessType;
        return this;
    }

    public String getAccessType() {
        return accessType;
    }

    public HeadConfig setIsSimCard(String isSimCard) {
        this.isSimCard = isSimCard;
        return this;
    }

    public String getIsSimCard() {
        return isSimCard;
    }

    public HeadConfig setVpn(String vpn) {
        this.vpn = vpn;
        return this;
    }

    public String getVpn() {
        return vpn;
    }

    public HeadConfig setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public HeadConfig setMatchPackage(String matchPackage) {
        this.matchPackage = matchPackage;
        return this;
    }

    public String getMatchPackage() {
        return matchPackage;
    }

    public HeadConfig setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public String getImei() {
        return imei;
    }

    public HeadConfig setOaid(String oaid) {
        this.oaid = oaid;
        return this;
    }

    public String getOaid() {
        return oaid;
    }

    /**
     * This is the only field with no matching setter, so it stays null on any instance built only
     * through these methods.
     */
    public String getIpDetails() {
        return ipDetails;
    }

    @Override
    public String toString() {
        // Prints all sixteen fields in declaration order, with unset ones shown as "null". The
        // text includes the device id, IMEI and OAID, so anything that logs this string logs those
        // identifiers too.
        return "HeadConfig{" +
                "channel=" + channel +
                ", androidVersionCode=" + androidVersionCode +
                ", osVersion=" + osVersion +
                ", deviceId=" + deviceId +
                ", romValue=" + romValue +
                ", packageName=" + packageName +
                ", androidSysVersion=" + androidSysVersion +
                ", networkType=" + networkType +
                ", accessType=" + accessType +
                ", isSimCard=" + isSimCard +
                ", vpn=" + vpn +
                ", deviceType=" + deviceType +
                ", matchPackage=" + matchPackage +
                ", imei=" + imei +
                ", oaid=" + oaid +
                ", ipDetails=" + ipDetails +
                '}';
    }
}
