/*
 * Sticker set identified by idSets, with an avatar path and an optional list of Sticker objects.
 */
package com.ixtaria.messenger.entity;

import java.util.ArrayList;

public class SetsSticker {
    private String idSets;
    private String pathAvatar;
    private String link;
    /**
     * Stays null after the two-argument constructor, so callers must check for null or call
     * setListSticker before iterating.
     */
    private ArrayList<Sticker> listSticker = null;

    public SetsSticker(String idSets, String pathAvatar) {
        this.idSets = idSets;
        this.pathAvatar = pathAvatar;
    }

    /**
     * Stores the caller's list itself, so later changes to it are visible through getListSticker.
     */
    public SetsSticker(String idSets, String pathAvatar, ArrayList<Sticker> listSticker) {
        this.idSets = idSets;
        this.pathAvatar = pathAvatar;
        this.listSticker = listSticker;
    }

    public String getIdSets() {
        return this.idSets;
    }

    public void setIdSets(String idSets) {
        this.idSets = idSets;
    }

    public String getPathAvatar() {
        return this.pathAvatar;
    }

    public void setPathAvatar(String pathAvatar) {
        this.pathAvatar = pathAvatar;
    }

    public ArrayList<Sticker> getListSticker() {
        return this.listSticker;
    }

    public void setListSticker(ArrayList<Sticker> listSticker) {
        this.listSticker = listSticker;
    }
}
