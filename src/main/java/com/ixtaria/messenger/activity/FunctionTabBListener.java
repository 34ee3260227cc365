/*
 * Function-bar toggle handler that, whichever way the bar toggled, asks NewSMSActivity to refresh
 * its icon states for the sticker icon's view id.
 */
package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.view.functionbaranim.FunctionBarListener;

class FunctionTabBListener implements FunctionBarListener {
    final NewSMSActivity activity;
    FunctionTabBListener(NewSMSActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onToggle(boolean isOpened) {
        activity.updateIconStates(activity.stickerIcon.getId());
    }
}
