/*
 * Function-bar listener that, on any toggle, passes the gallery icon's view id to the activity's
 * setActiveIcon. The toggle flag is not read.
 */
package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.view.functionbaranim.FunctionBarListener;

class RemoveFirstItemListener
    implements FunctionBarListener
{
    final ConversationDetailActivity activity;

    RemoveFirstItemListener(ConversationDetailActivity conversationdetailactivity)
    {
        activity = conversationdetailactivity;
    }

    @Override
    public void onToggle(boolean flag)
    {
        activity.setActiveIcon(activity.galleryIcon.getId());
    }
}
