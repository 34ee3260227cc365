/*
 * Reports a tap on a language row to the adapter's LanguageSelectionListener, passing the tapped
 * LanguageEntity and whether it differs from the saved language.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;

import com.ixtaria.messenger.entity.LanguageEntity;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;

class LanguageClickListener implements View.OnClickListener {

    final LanguageViewHolder holder;
    final LanguageAdapter adapter;

    LanguageClickListener(LanguageViewHolder holder, LanguageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The analytics label is the tapped language's name appended to an empty string, so a null
        // name still gives the text "null".
        GoogleAnalyticsReporter.getInstance(this.holder.adapter.context).sendScreenLabeledEvent(this.holder.adapter.context, "Setting Screen", "Setting Screen", "Change Language", "" + ((LanguageEntity) this.holder.adapter.languages.get(holder.getLayoutPosition())).getName());
        // The flag is false when the tapped code equals the saved one and true otherwise; for
        // example, tapping the row already marked selected passes false.
        if (AppPrefs.getSelectedLanguage(this.holder.adapter.context).getCode().equals(((LanguageEntity) this.holder.adapter.languages.get(holder.getLayoutPosition())).getCode())) {
            this.holder.adapter.listener.onLanguageSelected((LanguageEntity) this.holder.adapter.languages.get(holder.getLayoutPosition()), false);
        } else {
            this.holder.adapter.listener.onLanguageSelected((LanguageEntity) this.holder.adapter.languages.get(holder.getLayoutPosition()), true);
        }
    }
}
