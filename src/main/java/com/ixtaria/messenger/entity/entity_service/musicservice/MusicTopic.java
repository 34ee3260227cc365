/*
 * Holds a topic title and its PlaylistCategory list. getData returns the held list itself, so
 * caller changes alter this topic.
 */
package com.ixtaria.messenger.entity.entity_service.musicservice;

import java.util.ArrayList;

/**
 * A music topic with its playlists.
 */
public class MusicTopic {
    private String title;
    private ArrayList<PlaylistCategory> data;

    public String getTitle() {
        return title;
    }

    public ArrayList<PlaylistCategory> getData() {
        return data;
    }
}
