package com.ixtaria.messenger.entity.entity_service.sticker_not_sets;

/**
 * Reply of the getsticker call: the URL of a single sticker.
 */
public class LinkSticker {
    private String url;

    public String getUrl() {
        return url;
    }
}
