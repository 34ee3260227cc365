/*
 * Extends the base contact with an address, an email and a checked flag that live only in memory.
 * The class inherits writeToParcel without overriding it, so a parcelled copy carries only the
 * base contact values and these three are lost.
 */
package com.ixtaria.messenger.entity;

public class ContactEntity extends BaseContactEntity {

    private transient String mAddress;

    private transient String mEmail;
    private transient boolean ischecked = false;

    public ContactEntity() {
        super();
    }

    /**
     * Accepts a RecentEntity because the value is passed straight to the base copy constructor.
     * Only the id, name, phone number and phone type are taken from it.
     */
    public ContactEntity(RecentEntity entity) {
        super(entity);
    }

    public String getAddress() {
        return mAddress;
    }

    public String getEmail() {
        return mEmail;
    }


    public boolean ischecked() {
        return ischecked;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
