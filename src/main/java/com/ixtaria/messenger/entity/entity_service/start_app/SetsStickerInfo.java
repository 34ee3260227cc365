/*
 * Catalogue entry of a sticker set holding texts, three image URLs, a download link, price,
 * priority and two flags. Only linkDownload and purchased can be changed through setters.
 */
package com.ixtaria.messenger.entity.entity_service.start_app;

import java.io.Serializable;

/**
 * A sticker set of the server's catalogue. Serializable, because screens hand it on in a Bundle
 * under "sets_sticker_info".
 */
public class SetsStickerInfo implements Serializable {
    /**
     * No field is transient, so all eleven values travel when the object is serialized into a
     * Bundle.
     */
    private String set_id;
    private String name;
    private String des;
    private String logo;
    private String imgDemo;
    private String thumb;
    private String linkDownload;
    /**
     * Price is a float, unlike the int price of an SMS-form pack.
     */
    private float price;
    private int priority;
    private boolean featured;
    private boolean purchased;

    public String getSet_id() {
        return set_id;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getLogo() {
        return logo;
    }

    public String getImgDemo() {
        return imgDemo;
    }

    public String getThumb() {
        return thumb;
    }

    public String getLinkDownload() {
        return linkDownload;
    }

    /**
     * Changes this object only; a copy already rebuilt from a Bundle keeps its old link.
     */
    public void setLinkDownload(String linkDownload) {
        this.linkDownload = linkDownload;
    }

    public float getPrice() {
        return price;
    }

    public int getPriority() {
        return priority;
    }

    public boolean getFeatured() {
        return featured;
    }

    public boolean getPurchased() {
        return purchased;
    }

    /**
     * Like the link, the flag changes in place for every holder of this same object.
     */
    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }
}
