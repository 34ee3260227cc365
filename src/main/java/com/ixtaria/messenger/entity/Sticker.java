/*
 * One sticker in a set, holding its ids, a type string, an int duraton and a list of image paths.
 */
package com.ixtaria.messenger.entity;

import java.util.ArrayList;

public class Sticker {

    private String idSticker;
    private String idSets;
    private String type;
    private int duraton;
    private ArrayList<String> imagePath;

    /**
     * Watch the argument order: idSets comes before idSticker, the reverse of the field order, so
     * swapped arguments compile without any error.
     */
    public Sticker(String idSets, String idSticker, String type, int duraton, ArrayList<String> imagePath) {
        this.idSticker = idSticker;
        this.idSets = idSets;
        this.type = type;
        this.imagePath = imagePath;
        this.duraton = duraton;
    }

    /**
     * Light form that sets only idSets and imagePath, so idSticker and type are null and duraton
     * is 0.
     */
    public Sticker(String idSets, ArrayList<String> imagePath) {
        this.imagePath = imagePath;
        this.idSets = idSets;
    }

    public String getIdSticker() {
        return this.idSticker;
    }

    public void setIdSticker(String idSticker) {
        this.idSticker = idSticker;
    }

    public String getIdSets() {
        return this.idSets;
    }

    public void setIdSets(String idSets) {
        this.idSets = idSets;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDuraton() {
        return this.duraton;
    }

    public void setDuraton(int duraton) {
        this.duraton = duraton;
    }

    public ArrayList<String> getImagePath() {
        return this.imagePath;
    }

    public void setImagePath(ArrayList<String> imagePath) {
        this.imagePath = imagePath;
    }
}
