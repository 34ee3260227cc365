package com.ixtaria.messenger.entity.entity_service.start_app;

/**
 * A store banner: its image URL and the sticker set it opens.
 */
public class Banner {
    private String setId;
    private String url;

    public String getSetId() {
        return setId;
    }

    public String getUrl() {
        return url;
    }
}
