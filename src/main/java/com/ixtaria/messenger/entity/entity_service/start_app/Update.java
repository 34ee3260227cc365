/*
 * Read-only update prompt: version code, status, force flag, title, description and URL. This
 * class only holds them and compares versionCode with nothing.
 */
package com.ixtaria.messenger.entity.entity_service.start_app;

/**
 * The app-update prompt of the startapp reply.
 */
public class Update {
    private int versionCode;
    private int status;
    private boolean force;
    private String title;
    private String des;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Defaults to false when never set.
     */
    public boolean getForce() {
        return force;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getUrl() {
        return url;
    }
}
