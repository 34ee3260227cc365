/*
 * Records one download: its link, name, two type labels, state, size, save path and logo, plus two
 * integer ids assigned after creation. It implements Serializable and marks no field transient, so
 * Java serialization writes every field.
 */
package com.ixtaria.messenger.entity;

import java.io.Serializable;

public class DownloadInfo implements Serializable {
    private String link;
    private String name;
    private String typeDownload;
    private String typeFile;
    /**
     * state is a plain int with no values defined or checked here. id and idNotify are not
     * constructor parameters and stay 0 until setId and setIdNotify are called.
     */
    private int state, id, idNotify;
    /**
     * Declared as a long, so sizes above int's limit of 2,147,483,647 fit without overflow.
     */
    private long sizeFile;
    private String pathSave, logo;

    public DownloadInfo(String link, String name, String typeDownload, String typeFile, int state, long sizeFile, String pathSave, String logo) {
        this.link = link;
        this.name = name;
        this.typeDownload = typeDownload;
        this.typeFile = typeFile;
        this.state = state;
        this.sizeFile = sizeFile;
        this.pathSave = pathSave;
        this.logo = logo;
    }

    public int getId() {
        return id;
    }

    public int getIdNotify() {
        return idNotify;
    }

    public String getLink() {
        return link;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPathSave() {
        return pathSave;
    }

    public long getSizeFile() {
        return sizeFile;
    }

    public int getState() {
        return state;
    }

    public String getTypeDownload() {
        return typeDownload;
    }

    public String getTypeFile() {
        return typeFile;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdNotify(int idNotify) {
        this.idNotify = idNotify;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPathSave(String pathSave) {
        this.pathSave = pathSave;
    }

    public void setSizeFile(long sizeFile) {
        this.sizeFile = sizeFile;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTypeDownload(String typeDownload) {
        this.typeDownload = typeDownload;
    }

    public void setTypeFile(String typeFile) {
        this.typeFile = typeFile;
    }
}
