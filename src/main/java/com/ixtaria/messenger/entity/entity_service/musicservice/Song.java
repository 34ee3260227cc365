package com.ixtaria.messenger.entity.entity_service.musicservice;

/**
 * A song of a playlist; songid is its YouTube video id.
 */
public class Song {
    private String songid;
    private String title;
    private String artists;

    public String getSongid() {
        return songid;
    }

    public String getTitle() {
        return title;
    }

    public String getArtists() {
        return artists;
    }
}
