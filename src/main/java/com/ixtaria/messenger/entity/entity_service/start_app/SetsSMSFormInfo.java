/*
 * Catalogue entry of an SMS-form pack with id, name, description, link, price and three flags.
 * Only the link and the purchased flag have setters, so those two are all that can change on an
 * existing entry.
 */
package com.ixtaria.messenger.entity.entity_service.start_app;

/**
 * An SMS-form pack of the server's catalogue.
 */
public class SetsSMSFormInfo {
    private String sms_id;
    private String name;
    private String des;
    private String link;
    /**
     * Price is an int here, whereas a sticker set keeps a float.
     */
    private int price;
    private boolean purchased;
    private boolean activated;
    private boolean unlocked;

    public String getSms_id() {
        return sms_id;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getLink() {
        return link;
    }

    /**
     * The entry changes in place, so every holder of this object sees the new link.
     */
    public void setLink(String link) {
        this.link = link;
    }

    public int getPrice() {
        return price;
    }

    public boolean getPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public boolean getActivated() {
        return activated;
    }

    public boolean getUnlocked() {
        return unlocked;
    }
}
