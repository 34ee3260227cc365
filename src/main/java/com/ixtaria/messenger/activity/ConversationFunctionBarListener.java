/*
 * Function-bar toggle callback that marks the conversation's music icon as active every time,
 * whether the bar expanded or collapsed.
 */
package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.view.functionbaranim.FunctionBarListener;

class ConversationFunctionBarListener implements FunctionBarListener {

    final ConversationDetailActivity activity;

    ConversationFunctionBarListener(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean isExpand) {
        activity.setActiveIcon(activity.musicIcon.getId());
    }
}
