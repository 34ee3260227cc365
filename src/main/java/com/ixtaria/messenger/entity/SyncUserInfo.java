/*
 * Carries a user's synced profile fields, all stored as strings, plus an optional list of
 * FriendInfo entries. Each value can be read and replaced on its own through its getter and
 * setter.
 */
package com.ixtaria.messenger.entity;

import java.util.ArrayList;

public class SyncUserInfo {
    private String sync_id;
    private String sync_email;
    /**
     * The birth day is kept as a raw string with no parsing or format check.
     */
    private String sync_birth_day;
    private String sync_avartar;
    private String sync_name_facebook;
    private ArrayList<FriendInfo> sync_list_friend;


    /**
     * Profile-only form: sync_list_friend stays null, so callers must check getSync_list_friend
     * for null before use.
     */
    public SyncUserInfo(String sync_id, String sync_email, String sync_birth_day, String sync_avartar, String sync_name_facebook) {
        this.sync_email = sync_email;
        this.sync_id = sync_id;
        this.sync_birth_day = sync_birth_day;
        this.sync_avartar = sync_avartar;
        this.sync_name_facebook = sync_name_facebook;
    }
    /**
     * Same as the five-argument form, but it also stores the friend list by reference rather than
     * as a copy.
     */
    public SyncUserInfo(String sync_id, String sync_email, String sync_birth_day, String sync_avartar, String sync_name_facebook, ArrayList<FriendInfo> sync_list_friend) {
        this.sync_email = sync_email;
        this.sync_id = sync_id;
        this.sync_birth_day = sync_birth_day;
        this.sync_avartar = sync_avartar;
        this.sync_name_facebook = sync_name_facebook;
        this.sync_list_friend = sync_list_friend;
    }

    public String getSync_avartar() {
        return sync_avartar;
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

    /**
     * Returns the stored list itself, so changes made to it affect this object.
     */
    public ArrayList<FriendInfo> getSync_list_friend() {
        return sync_list_friend;
    }

    public String getSync_name_facebook() {
        return sync_name_facebook;
    }


    public void setSync_avartar(String sync_avartar) {
        this.sync_avartar = sync_avartar;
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

    public void setSync_list_friend(ArrayList<FriendInfo> sync_list_friend) {
        this.sync_list_friend = sync_list_friend;
    }

    public void setSync_name_facebook(String sync_name_facebook) {
        this.sync_name_facebook = sync_name_facebook;
    }
}
