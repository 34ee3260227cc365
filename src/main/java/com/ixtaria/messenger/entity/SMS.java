/*
 * Message record that Android can pass between components as a Parcelable: writeToParcel flattens
 * it, and CREATOR rebuilds it through the Parcel constructor and readFromParcel. Besides text,
 * sender and thread data, it holds display state such as an edit check flag, an MMS bitmap, an
 * animation flag and a default background colour.
 */
package com.ixtaria.messenger.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class SMS implements Parcelable {
    private String id;
    private String body;
    private String name;
    private long time;
    private String threadId;
    private String type;
    private String number;
    private String read;
    private String avatarPath;
    private boolean checkEdit;
    private Bitmap imageMms;
    private boolean isAnimationRunned;
    private int backgroundColorDefault;

    public int getBackgroundColorDefault() {
        return backgroundColorDefault;
    }

    public void setBackgroundColorDefault(int backgroundColorDefault) {
        this.backgroundColorDefault = backgroundColorDefault;
    }

    public Bitmap getImageMms() {
        return imageMms;
    }

    public void setImageMms(Bitmap imageMms) {
        this.imageMms = imageMms;
    }

    /**
     * Leaves every field null, zero or false; setters fill it in.
     */
    public SMS(){

    }

    public SMS(Parcel in){
        readFromParcel(in);
    }

    /**
     * Sets only id and type; body, number and time stay null or zero.
     */
    public SMS(String id , String type){
        this.id = id;
        this.type = type;
    }

    /**
     * Note the argument order: number comes second, before body. isAnimationRunned starts true
     * here, while the other constructors leave it false; type and avatarPath stay null.
     */
    public SMS(String id, String number, String body, String name, long time, String threadId, String read, boolean checkEdit) {
        this.id = id;
        this.body = body;
        this.name = name;
        this.time = time;
        this.threadId = threadId;
        this.number = number;
        this.read = read;
        this.checkEdit = checkEdit;
        this.isAnimationRunned  = true;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAnimationRunned(boolean isRunned){
        this.isAnimationRunned  = isRunned;
    }
    public String getType() {
        return type;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public boolean isCheckEdit() {
        return checkEdit;
    }

    public void setCheckEdit(boolean checkEdit) {
        this.checkEdit = checkEdit;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getId() { return this.id; }

    public void setId(String id) { this.id = id; }

    public String getBody() { return this.body; }

    public void setBody(String body) { this.body = body; }

    public long getTime() { return this.time; }

    public void setTime(long time) { this.time = time; }

    public String getName() { return this.name; }

    public void setName(String name) { this.name = name; }

    public String getThreadId() { return this.threadId; }

    public void setThreadId(String threadId) { this.threadId = threadId; }

    public boolean isAnimationRunned() {
        return isAnimationRunned;
    }
    /**
     * Writes nine fields in a fixed order. checkEdit, imageMms, isAnimationRunned and
     * backgroundColorDefault are not written, so a copy rebuilt from the parcel has them at false,
     * null or zero.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(body);
        dest.writeString(name);
        dest.writeLong(time);
        dest.writeString(threadId);
        dest.writeString(type);
        dest.writeString(number);
        dest.writeString(read);
        dest.writeString(avatarPath);
    }

    /**
     * Reads must follow writeToParcel's exact order, since a Parcel carries no field names; adding
     * or moving a field means changing both methods together.
     */
    public void readFromParcel(Parcel in){
        id  = in.readString();
        body = in.readString();
        name  = in.readString();
        time  = in.readLong();
        threadId  = in.readString();
        type  = in.readString();
        number  = in.readString();
        read  = in.readString();
        avatarPath  =  in.readString();

    }

    /**
     * Returning 0 tells Android the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild SMS objects and arrays; newArray returns an array of nulls of
     * the given size.
     */
    public static final Creator<SMS> CREATOR = new Creator<SMS>() {
        public SMS createFromParcel(Parcel in) {
            return new SMS(in);
        }

        @Override
        public SMS[] newArray(int size) {
            return new SMS[size];
        }
    };

}
