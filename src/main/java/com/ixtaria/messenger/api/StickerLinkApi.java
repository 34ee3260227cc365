/*
 * Retrofit GET endpoint that looks up one sticker's link by sticker id and set id, parsed into a
 * LinkSticker.
 */
package com.ixtaria.messenger.api;

import com.ixtaria.messenger.entity.entity_service.sticker_not_sets.LinkSticker;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

public interface StickerLinkApi {
    @GET("index.php?index=sticker&action=getsticker")
    Call<LinkSticker> getStickerLink(@Query("sticker_id" ) String sticker_id, @Query("setsticker_id" ) String setsticker_id);
}
