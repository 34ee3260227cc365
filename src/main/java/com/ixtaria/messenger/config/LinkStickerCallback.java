/*
 * Forwards a sticker link response to the listener, or null when the call fails, then clears
 * ApiManager's services so the next getInstance builds a new client. A non-2xx reply still arrives
 * as a response, not as null.
 */
package com.ixtaria.messenger.config;

import com.ixtaria.messenger.entity.entity_service.sticker_not_sets.LinkSticker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LinkStickerCallback implements Callback<LinkSticker> {
	final ApiManager owner;
    final LinkStickerListener listener;
	
	LinkStickerCallback(ApiManager owner, LinkStickerListener listener) {
		this.owner = owner;
		this.listener = listener;
	}
	
	@Override
	public void onResponse(Call<LinkSticker> call, Response<LinkSticker> response) {
		this.listener.onResult(response);

		//clear service
		owner.clearServices();
	}
	
	@Override
	public void onFailure(Call<LinkSticker> call, Throwable t) {
        this.listener.onResult(null);
		//clear service
		owner.clearServices();
	}
}
