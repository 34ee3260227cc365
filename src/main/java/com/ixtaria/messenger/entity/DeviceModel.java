/*
 * Carries fifteen string values about a device, its app install and a synced account. They are set
 * together in one constructor and then read or changed one at a time through getters and setters.
 * The class holds no logic and makes no checks, so any field may be null or empty.
 */
package com.ixtaria.messenger.entity;

public class DeviceModel {
    private String android_id;
    private String api_version;
    private String carrier;
    private String kernel;
    private String model;
    private String version_code;
    private String sync_birth_day;
    private String sync_email;
    private String sync_id;
    private String name;
    private String platform;
    private String app_id;
    private String referrer;
    private String imei;
    private String sim_country;

    /**
     * Every parameter is a String, and each is stored by position into the field of the same name.
     * Swapping two arguments at a call site therefore compiles and silently stores values in the
     * wrong fields, so call sites must keep this exact order.
     */
    public DeviceModel(String android_id, String api_version, String carrier, String kernel, String model, String version_code, String sync_birth_day, String sync_email, String sync_id, String name, String platform, String app_id, String referrer, String imei, String sim_country) {
        this.android_id = android_id;
        this.api_version = api_version;
        this.carrier = carrier;
        this.kernel = kernel;
        this.model = model;
        this.version_code = version_code;
        this.sync_birth_day = sync_birth_day;
        this.sync_email = sync_email;
        this.sync_id = sync_id;
        this.name = name;
        this.platform = platform;
        this.app_id = app_id;
        this.referrer = referrer;
        this.imei = imei;
        this.sim_country = sim_country;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public String getApi_version() {
        return api_version;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getImei() {
        return imei;
    }

    public String getKernel() {
        return kernel;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getPlatform() {
        return platform;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getSim_country() {
        return sim_country;
    }

    public String getSync_birth_day() {
        return sync_birth_day;
    }

    public String getSync_email() {
        return sync_email;
    }

    public String getSync_id() {
        return sync_id;
    }

    public String getVersion_code() {
        return version_code;
    }

    /**
     * Each setter replaces one value after construction. No field depends on another, so nothing
     * else needs recomputing.
     */
    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public void setApi_version(String api_version) {
        this.api_version = api_version;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setKernel(String kernel) {
        this.kernel = kernel;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setSim_country(String sim_country) {
        this.sim_country = sim_country;
    }

    public void setSync_birth_day(String sync_birth_day) {
        this.sync_birth_day = sync_birth_day;
    }

    public void setSync_email(String sync_email) {
        this.sync_email = sync_email;
    }

    public void setSync_id(String sync_id) {
        this.sync_id = sync_id;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }
}
