package com.ixtaria.messenger.view.customviewgroup;

/**
 * Loads the music topics shortly after the panel is shown.
 */
class MusicViewRefreshRunnable implements Runnable {
	final MusicView musicView;

	MusicViewRefreshRunnable(MusicView musicView) {
		this.musicView = musicView;
	}

	@Override
	public void run() {
		musicView.loadTopics(musicView.context);
	}
}
