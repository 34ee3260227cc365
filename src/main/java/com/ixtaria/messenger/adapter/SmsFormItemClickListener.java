/*
 * On a tap in an unlocked page's grid, copies the tapped form's content into the shared
 * EmojiconEditText, sets StartupState.counter to the new text length, marks StartupState.started
 * and logs an analytics event. It shares lastClickTime with the page, so it ignores taps within
 * 300 ms of the last accepted one or of page creation.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.entity.SMSForm;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;

class SmsFormItemClickListener implements AdapterView.OnItemClickListener{
    final SmsFormPage page;
    final SmsFormPagerAdapter adapter;
    SmsFormItemClickListener(SmsFormPage page, SmsFormPagerAdapter adapter){
        this.page = page;
        this.adapter = adapter;
    }
    //Put the content of the clicked sms form into the edit text
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //Preventing users from clicking too fast
        long click = System.currentTimeMillis();
        if (click - page.lastClickTime > 300) {
            page.lastClickTime = click;
            page.adapter.editText.setText(((SMSForm) page.smsForms.get(position)).getContent());
            // Uses the length right after setText, for example 42 for a 42-character form.
            StartupState.counter = page.adapter.editText.length();
            StartupState.started = true;
            GoogleAnalyticsReporter.getInstance(page.adapter.context).sendScreenLabeledEvent(page.adapter.context, "Conversation Detail Screen", "Conversation Detail Screen", "Click SMS Form Icon", "Click SMS Form Item From Tab");
        }
    }
}
