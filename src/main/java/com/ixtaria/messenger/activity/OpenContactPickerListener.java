/*
 * On a function-bar toggle, re-enables the activity's controls, resets the contact icon image and
 * opens SelectContactActivity for a result with request code 4.
 */
package com.ixtaria.messenger.activity;

import android.content.Intent;

import com.ixtaria.messenger.view.functionbaranim.FunctionBarListener;
import com.talk.ms.tk.R;

class OpenContactPickerListener implements FunctionBarListener {
    final NewSMSActivity activity;
    OpenContactPickerListener(NewSMSActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onToggle(boolean isOpened) {
        activity.isDisabled = false;
        activity.enableControls();
        activity.contactIcon.setImageResource(R.drawable.sharect_ic_00000);
        Intent pickContact = new Intent(activity, SelectContactActivity.class);
        // The action is set to "4", the same value as the request code passed to
        // startActivityForResult below.
        pickContact.setAction("4");
        activity.startActivityForResult(pickContact, 4);
        activity.overridePendingTransition(
                R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
