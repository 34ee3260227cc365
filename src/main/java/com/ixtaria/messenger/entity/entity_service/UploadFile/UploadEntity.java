package com.ixtaria.messenger.entity.entity_service.UploadFile;

/**
 * Reply of the upload call: the URL of the uploaded file.
 */
public class UploadEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}
