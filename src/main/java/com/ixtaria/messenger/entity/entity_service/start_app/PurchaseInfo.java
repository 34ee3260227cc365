package com.ixtaria.messenger.entity.entity_service.start_app;

/**
 * Billing keys of the startapp reply: the public key of the store licence and the remove-ads
 * product id.
 */
public class PurchaseInfo {
    private String publicKey;
    private String removeAdsId;

    public PurchaseInfo(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getRemoveAdsId() {
        return removeAdsId;
    }
}
