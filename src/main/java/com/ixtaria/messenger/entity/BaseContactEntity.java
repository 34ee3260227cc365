/*
 * Holds one contact's id, name, phone number, phone type, avatar path and a flag for the user's
 * own entry, and lets Android pass it between components as a Parcel. A Parcel is read back by
 * position, so writeToParcel and the Parcel constructor must keep the same field order. CREATOR
 * builds its instances through that constructor.
 */
package com.ixtaria.messenger.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseContactEntity implements Parcelable {
    private String mContactId;
    private String mName;
    private String mPhoneNumber;
    private String mTypePhone;
    private boolean mMyInfo;
    private String mAvatarPath;

    public BaseContactEntity() {
    }

    /**
     * Copies only the id, name, phone number and phone type from the source. The avatar path stays
     * null and the my-info flag stays false. A null source throws NullPointerException at the
     * first getter call.
     */
    public BaseContactEntity(BaseContactEntity entity) {
        this.mContactId = entity.getContactId();
        this.mName = entity.getName();
        this.mPhoneNumber = entity.getPhoneNumber();
        this.mTypePhone = entity.getTypePhone();
    }

    /**
     * Reads in the exact order that writeToParcel wrote: the four contact strings, then the avatar
     * path, then one byte for the flag.
     */
    protected BaseContactEntity(Parcel in) {
        mContactId = in.readString();
        mName = in.readString();
        mPhoneNumber = in.readString();
        mTypePhone = in.readString();
        mAvatarPath = in.readString();
        // Any nonzero byte reads as true, so the 1 written for true comes back true and the 0
        // comes back false.
        mMyInfo = in.readByte() != 0;
    }

    public static final Creator<BaseContactEntity> CREATOR = new Creator<BaseContactEntity>() {
        @Override
        public BaseContactEntity createFromParcel(Parcel in) {
            return new BaseContactEntity(in);
        }
        @Override
        public BaseContactEntity[] newArray(int size) {
            return new BaseContactEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mContactId);
        dest.writeString(mName);
        dest.writeString(mPhoneNumber);
        dest.writeString(mTypePhone);
        dest.writeString(mAvatarPath);
        // The boolean goes into the Parcel as a single byte: true becomes 1 and false becomes 0.
        dest.writeByte((byte) (mMyInfo ? 1 : 0));
    }

    public String getAvatarPath() {
        return mAvatarPath;
    }

    public String getContactId() {
        return mContactId;
    }

    public String getName() {
        return mName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getTypePhone() {
        return mTypePhone;
    }

    public boolean isMyInfo() {
        return mMyInfo;
    }

    public void setAvatarPath(String avatarPath) {
        mAvatarPath = avatarPath;
    }

    public void setContactId(String contactId) {
        mContactId = contactId;
    }

    public void setMyInfo(boolean myInfo) {
        mMyInfo = myInfo;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public void setTypePhone(String typePhone) {
        mTypePhone = typePhone;
    }
}
