/*
 * Forwards any function bar toggle to the activity as an icon state update, always passing the
 * gallery icon's view id, whatever isSelected is.
 */
package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.view.functionbaranim.FunctionBarListener;

class AttachmentCallback implements FunctionBarListener {

	final NewSMSActivity activity;


	AttachmentCallback(NewSMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onToggle(boolean isSelected) {
		activity.updateIconStates(activity.galleryIcon.getId());
	}


}
