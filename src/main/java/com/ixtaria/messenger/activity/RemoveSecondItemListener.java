/*
 * Function-bar listener that, on any toggle, passes the sticker icon's view id to the activity's
 * setActiveIcon. The toggle flag is not read.
 */
package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.view.functionbaranim.FunctionBarListener;

class RemoveSecondItemListener
    implements FunctionBarListener
{
    final ConversationDetailActivity activity;

    RemoveSecondItemListener(ConversationDetailActivity conversationdetailactivity)
    {
        activity = conversationdetailactivity;
    }

    @Override
    public void onToggle(boolean flag)
    {
        activity.setActiveIcon(activity.stickerIcon.getId());
    }
}
