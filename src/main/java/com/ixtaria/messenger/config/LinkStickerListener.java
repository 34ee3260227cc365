package com.ixtaria.messenger.config;

import com.ixtaria.messenger.entity.entity_service.sticker_not_sets.LinkSticker;

import retrofit2.Response;

/**
 * A callback for receiving the sticker link response.
 */
public interface LinkStickerListener {
    /**
     * response is null when the network call failed.
     */
    void onResult(Response<LinkSticker> response);
}
