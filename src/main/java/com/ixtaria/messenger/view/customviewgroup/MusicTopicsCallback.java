package com.ixtaria.messenger.view.customviewgroup;

import android.view.View;

import com.ixtaria.messenger.adapter.MusicPagerAdapter;
import com.ixtaria.messenger.entity.entity_service.musicservice.MusicTopic;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds the music pages and their tabs from the loaded topics; a failure offers the retry button
 * and the settings snackbar.
 */
class MusicTopicsCallback implements Callback<ArrayList<MusicTopic>> {
	final MusicView musicView;

	MusicTopicsCallback(MusicView musicView) {
		this.musicView = musicView;
	}

	@Override
	public void onResponse(Call<ArrayList<MusicTopic>> call, Response<ArrayList<MusicTopic>> response) {
		if (response.body() == null) {
			onFailure(call, null);
			return;
		}
		musicView.topics = response.body();
		musicView.pageAdapter = new MusicPagerAdapter(musicView.context, musicView.topics,
				musicView.messageInput, musicView.loadingLayout, musicView.sharedLayout);
		musicView.viewPager.setAdapter(musicView.pageAdapter);
		musicView.tabLayout.setCustomTabView(musicView);
		musicView.tabLayout.setViewPager(musicView.viewPager);
		musicView.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onFailure(Call<ArrayList<MusicTopic>> call, Throwable t) {
		musicView.loadingLayout.setVisibility(View.GONE);
		musicView.connectButton.setVisibility(View.VISIBLE);
		musicView.snackbar.show();
	}
}
