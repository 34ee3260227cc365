/*
 * No member writes these fields, so an instance made with new returns null from all three getters.
 */
package com.ixtaria.messenger.entity.entity_service.musicservice;

/**
 * A playlist of a music topic.
 */
public class PlaylistCategory {
    private String playlistid;
    private String title;
    private String imgUrl;

    public String getPlaylistid() {
        return playlistid;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
