package com.ixtaria.messenger.entity;

/**
 * A language the app can be shown in: its display name and its locale code. Stored as JSON in the
 * preferences (keys name and code).
 */
public class LanguageEntity {
    private String name;
    private String code;

    public LanguageEntity(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
