/*
 * Function-bar listener that, on any toggle, passes the voice icon's view id to setActiveIcon on
 * the activity. The toggle flag is not read.
 */
package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.view.functionbaranim.FunctionBarListener;

class RemoveThirdItemListener
    implements FunctionBarListener
{
    final ConversationDetailActivity activity;

    RemoveThirdItemListener(ConversationDetailActivity conversationdetailactivity)
    {
        activity = conversationdetailactivity;
    }

    @Override
    public void onToggle(boolean flag)
    {
        activity.setActiveIcon(activity.voiceIcon.getId());
    }
}
