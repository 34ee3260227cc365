/*
 * Groups device details with an optional iMei and a list of strings named sticker_purchased, so
 * they can travel as one value object. The shorter constructor leaves those two null, so readers
 * must handle null for both.
 */
package com.ixtaria.messenger.entity;

import java.util.ArrayList;

public class DeviceUserInfo {
    private String iMei;
    private String android_id;
    private String api_version;
    private String carrier;
    private String kernel;
    private ArrayList<String> sticker_purchased;
    private String model;
    private String sim_country;
    private String version_code;

    /**
     * Sets seven of the nine fields. iMei and sticker_purchased stay null until their setters are
     * called.
     */
    public DeviceUserInfo(String android_id, String api_version, String carrier, String kernel, String model, String sim_country, String version_code) {
        this.android_id = android_id;
        this.api_version = api_version;
        this.carrier = carrier;
        this.kernel = kernel;
        this.model = model;
        this.sim_country = sim_country;
        this.version_code = version_code;
    }

    /**
     * Takes all nine values, but in a different order from the shorter constructor: iMei comes
     * first and the list sits between kernel and model.
     */
    public DeviceUserInfo(String iMei, String android_id, String api_version, String carrier, String kernel, ArrayList<String> sticker_purchased, String model, String sim_country, String version_code) {
        this.iMei = iMei;
        this.android_id = android_id;
        this.api_version = api_version;
        this.carrier = carrier;
        this.kernel = kernel;
        // Stores the caller's list reference rather than a copy. Later changes to that list by the
        // caller show up through getSticker_purchased, and changes through the getter show up for
        // the caller.
        this.sticker_purchased = sticker_purchased;
        this.model = model;
        this.sim_country = sim_country;
        this.version_code = version_code;
    }

    public String getAndroid_id() {
        return android_id;
    }


    public String getApi_version() {
        return api_version;
    }


    public String getCarrier() {
        return carrier;
    }


    public String getKernel() {
        return kernel;
    }


    public String getModel() {
        return model;
    }


    public String getSim_country() {
        return sim_country;
    }


    /**
     * Returns the stored list itself, which is null when the shorter constructor was used and no
     * setter followed.
     */
    public ArrayList<String> getSticker_purchased() {
        return sticker_purchased;
    }


    public String getVersion_code() {
        return version_code;
    }


    public String getiMei() {
        return iMei;
    }


    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public void setApi_version(String api_version) {
        this.api_version = api_version;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setKernel(String kernel) {
        this.kernel = kernel;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSim_country(String sim_country) {
        this.sim_country = sim_country;
    }

    public void setSticker_purchased(ArrayList<String> sticker_purchased) {
        this.sticker_purchased = sticker_purchased;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public void setiMei(String iMei) {
        this.iMei = iMei;
    }
}
