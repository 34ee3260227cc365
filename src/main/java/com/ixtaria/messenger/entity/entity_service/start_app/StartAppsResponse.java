/*
 * Groups the sections of the startapp reply into one object. No member here sets a field, so every
 * getter returns null unless the object was filled from outside, and callers need to check each
 * section before use.
 */
package com.ixtaria.messenger.entity.entity_service.start_app;

import java.util.List;

/**
 * Reply of the startapp call: the store catalogue, ad set-up, billing keys, update prompt
 * and the synced user.
 */
public class StartAppsResponse {
    private List<Banner> banner;
    private Explotation explotation;
    private PurchaseInfo purchaseInfo;
    /**
     * SMS-form packs and sticker sets come as separate lists of different entry types.
     */
    private List<SetsSMSFormInfo> setsSMSFormInfo;
    private List<SetsStickerInfo> setsStickerInfos;
    private Update update;
    private UserInfo userInfo;

    public List<Banner> getBanner() {
        return banner;
    }

    public Explotation getExplotation() {
        return explotation;
    }

    public PurchaseInfo getPurchaseInfo() {
        return purchaseInfo;
    }

    public List<SetsSMSFormInfo> getSetsSMSFormInfo() {
        return setsSMSFormInfo;
    }

    public List<SetsStickerInfo> getSetsStickerInfos() {
        return setsStickerInfos;
    }

    public Update getUpdate() {
        return update;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
