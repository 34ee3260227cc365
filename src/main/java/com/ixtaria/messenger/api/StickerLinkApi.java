package com.ixtaria.messenger.api;

import com.ixtaria.messenger.entity.entity_service.sticker_not_sets.LinkSticker;

import d.b.f;
import d.b.t;
import d.h;

/**
 * Fetches the link for one sticker inside a sticker set.
 */
public interface StickerLinkApi {
    /**
     * Both sticker_id and setsticker_id are sent.
     */
    @f(a = "index.php?index=sticker&action=getsticker")
    h<LinkSticker> getStickerLink(@t(a = "sticker_id" ) String sticker_id, @t(a = "setsticker_id" ) String setsticker_id);
}
