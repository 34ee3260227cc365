/*
 * Holds a friend's synced id, avatar, birth day, email, name and phone number as plain strings
 * with getters and setters. The three constructors fill none, five or all six fields, and any
 * field they skip stays null until a setter fills it.
 */
package com.ixtaria.messenger.entity;

public class FriendInfo {
    private String friend_id_sync;
    private String friend_avatar;
    private String friend_birth_day;
    private String friend_email;
    private String friend_name_sync;
    private String friend_phone_number;

    /**
     * Leaves every field null. Callers fill the fields through the setters.
     */
    public FriendInfo () {

    }
    /**
     * Takes the same first five arguments, in the same order, as the six-argument form.
     * friend_phone_number stays null.
     */
    public FriendInfo(String friend_id_sync, String friend_avatar, String friend_birth_day, String friend_email, String friend_name_sync) {
        this.friend_id_sync = friend_id_sync;
        this.friend_avatar = friend_avatar;
        this.friend_birth_day = friend_birth_day;
        this.friend_email = friend_email;
        this.friend_name_sync = friend_name_sync;
    }

    /**
     * All six values are Strings matched by position, so swapped arguments compile and land in the
     * wrong fields.
     */
    public FriendInfo(String friend_id_sync, String friend_avatar, String friend_birth_day, String friend_email, String friend_name_sync, String friend_phone_number) {
        this.friend_id_sync = friend_id_sync;
        this.friend_avatar = friend_avatar;
        this.friend_birth_day = friend_birth_day;
        this.friend_email = friend_email;
        this.friend_name_sync = friend_name_sync;
        this.friend_phone_number = friend_phone_number;
    }

    public String getFriend_avatar() {
        return friend_avatar;
    }

    public String getFriend_birth_day() {
        return friend_birth_day;
    }

    public String getFriend_email() {
        return friend_email;
    }

    public String getFriend_id_sync() {
        return friend_id_sync;
    }

    public String getFriend_name_sync() {
        return friend_name_sync;
    }

    /**
     * Returns null for objects built with the no-argument or five-argument constructor, unless
     * setFriend_phone_number was called.
     */
    public String getFriend_phone_number() {
        return friend_phone_number;
    }

    public void setFriend_avatar(String friend_avatar) {
        this.friend_avatar = friend_avatar;
    }

    public void setFriend_birth_day(String friend_birth_day) {
        this.friend_birth_day = friend_birth_day;
    }

    public void setFriend_email(String friend_email) {
        this.friend_email = friend_email;
    }

    public void setFriend_id_sync(String friend_id_sync) {
        this.friend_id_sync = friend_id_sync;
    }

    public void setFriend_name_sync(String friend_name_sync) {
        this.friend_name_sync = friend_name_sync;
    }

    public void setFriend_phone_number(String friend_phone_number) {
        this.friend_phone_number = friend_phone_number;
    }
}
