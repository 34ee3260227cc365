package com.ixtaria.messenger.view.customviewgroup;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.talk.ms.tk.R;

/**
 * Snackbar action of the music panel when offline: opens the system settings.
 */
class MusicSettingsClickListener implements View.OnClickListener {
	final MusicView musicView;

	MusicSettingsClickListener(MusicView musicView) {
		this.musicView = musicView;
	}

	@Override
	public void onClick(View view) {
		((Activity) musicView.context).startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
		((Activity) musicView.context).overridePendingTransition(R.anim.in_from_rigth, R.anim.out_to_left);
	}
}
