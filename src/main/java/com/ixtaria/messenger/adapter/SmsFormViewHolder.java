/*
 * Holds the text view of one sms-form grid cell, so SmsFormAdapter finds it once per inflated
 * cell.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;
import android.widget.TextView;

import com.talk.ms.tk.R;

class SmsFormViewHolder {

    TextView text;

    public SmsFormViewHolder(View view) {
        text = (TextView) view.findViewById(R.id.img_sms_form__item_text);
    }

}
