/*
 * Handler for a VoiceView. On message code 1, it converts arg1 into a time value and shows it in
 * the view's time label.
 */
package com.ixtaria.messenger.view.customviewgroup;

import android.os.Handler;
import android.os.Message;

import com.ixtaria.messenger.util.TimeFormatUtils;

class VoiceTimerHandler extends Handler {
	final VoiceView voiceView;

	VoiceTimerHandler(VoiceView voiceView) {
		this.voiceView = voiceView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// The converted value is stored on the view in timeRecord and is also shown through
			// its toString.
			voiceView.timeRecord = TimeFormatUtils.toTimeRecord(msg.arg1);
			voiceView.timeView.setText(voiceView.timeRecord.toString());
		}
	}
}
