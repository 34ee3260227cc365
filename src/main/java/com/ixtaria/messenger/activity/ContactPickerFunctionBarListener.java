/*
 * On a function-bar toggle, unlocks and re-enables the conversation controls, resets the contact
 * icon and opens SelectContactActivity for a result.
 */
package com.ixtaria.messenger.activity;

import android.content.Intent;

import com.ixtaria.messenger.view.functionbaranim.FunctionBarListener;
import com.talk.ms.tk.R;

class ContactPickerFunctionBarListener implements FunctionBarListener {

    final ConversationDetailActivity activity;

    ContactPickerFunctionBarListener(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean isExpand) {
        activity.isLocked = false;
        activity.enableControls();
        activity.contactIcon.setImageResource(R.drawable.sharect_ic_00000);
        Intent intent = new Intent(activity, SelectContactActivity.class);
        // Action "4" is paired with request code 4, so the activity's result handling must check
        // that same code to receive this result.
        intent.setAction("4");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, 4);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
