/*
 * Mutable profile record with a getter and a setter for each of six string fields. The setters
 * store any value as given, including null, without checks.
 */
package com.ixtaria.messenger.entity.entity_service.start_app;

/**
 * The user's synced profile from the startapp reply (keys id_sync, name, avatar, email, birth_day,
 * country); AppPrefs keeps a copy.
 */
public class UserInfo {
    /**
     * The field names copy the reply's snake_case keys, so renaming one changes which key it
     * matches if the mapping goes by field name.
     */
    private String id_sync;
    private String name;
    private String avatar;
    private String email;
    /**
     * The birth date is kept as a string; nothing here parses it, so any format is stored
     * unchanged.
     */
    private String birth_day;
    private String country;

    public String getId_sync() {
        return id_sync;
    }

    public void setId_sync(String id_sync) {
        this.id_sync = id_sync;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Country is also kept as free text, with no check on its form.
     */
    public void setCountry(String country) {
        this.country = country;
    }
}
