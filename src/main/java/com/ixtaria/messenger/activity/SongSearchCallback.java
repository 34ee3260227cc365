/*
 * Retrofit callback for a song search in SearchSongActivity. Non-empty results are appended to the
 * activity's song list and the adapter is refreshed. Then the loading text is animated out and
 * hidden, and the keyboard is closed.
 */
package com.ixtaria.messenger.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixtaria.messenger.entity.entity_service.musicservice.SongSearch;
import com.ixtaria.messenger.util.KeyboardUtils;
import com.talk.ms.tk.R;

class SongSearchCallback implements retrofit2.Callback<SongSearch> {
    final SearchSongActivity activity;
    SongSearchCallback(SearchSongActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(retrofit2.Call<SongSearch> call, retrofit2.Response<SongSearch> response) {
        // Any exception while updating the UI is printed and swallowed, so a failure can leave the
        // loading text as it was.
        try {
            if (response.body() != null && response.body().getItems().size() > 0) {
                // Items are appended rather than replacing earlier results, so successive
                // responses accumulate in songs.
                activity.songs.addAll(response.body().getItems());
                activity.songAdapter.notifyDataSetChanged();
            }
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.out_to_bottom);
            activity.loadingText.startAnimation(anim);
            activity.loadingText.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<SongSearch> call, Throwable t) {
        // On a network failure the loading text is hidden and the stack trace is printed.
        t.printStackTrace();
        activity.loadingText.setVisibility(View.GONE);
    }
}
