/*
 * Function-bar toggle handler that, whichever way the bar toggled, asks NewSMSActivity to refresh
 * its icon states for the voice icon's view id.
 */
package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.view.functionbaranim.FunctionBarListener;

class FunctionTabCListener implements FunctionBarListener {
    final NewSMSActivity activity;
    FunctionTabCListener(NewSMSActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onToggle(boolean isOpened) {
        activity.updateIconStates(activity.voiceIcon.getId());
    }
}
