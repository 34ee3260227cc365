package com.ixtaria.messenger.entity.entity_service.purchase_successful;

/**
 * Reply of the SMS-form buy and download calls: status 1 and the pack's download link on success.
 */
public class PurchaseSMSFormSuccessful {
    private int status;
    private String message;
    private String link_download;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getLink_download() {
        return link_download;
    }
}
