package com.ixtaria.messenger.entity.entity_service.start_app;

/**
 * Ad set-up of the startapp reply: the network to use ("admob" or Facebook) and its unit ids.
 */
public class Explotation {
    private String type;
    private String bannerId;
    private String intertitialId;
    private String nativeId;
    private String admobBannerId;
    private String admobIntertitialId;
    private String admobNativeId;

    public String getType() {
        return type;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getIntertitialId() {
        return intertitialId;
    }

    public String getNativeId() {
        return nativeId;
    }

    public String getAdmobBannerId() {
        return admobBannerId;
    }

    public String getAdmobIntertitialId() {
        return admobIntertitialId;
    }

    public String getAdmobNativeId() {
        return admobNativeId;
    }
}
