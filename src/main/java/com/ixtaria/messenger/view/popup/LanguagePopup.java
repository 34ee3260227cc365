/*
 * A full-screen popup that lists languages through a LanguageAdapter, which reports the user's
 * choice back through onLanguageSelected. When the choice changes the language, it is saved in
 * AppPrefs and StartupState.ready is set. Any selection, or the back button, dismisses the popup.
 */
package com.ixtaria.messenger.view.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.ixtaria.messenger.adapter.LanguageAdapter;
import com.ixtaria.messenger.adapter.LanguageSelectionListener;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.entity.LanguageEntity;
import com.ixtaria.messenger.util.AppPrefs;
import com.talk.ms.tk.R;

public class LanguagePopup extends PopupWindow implements View.OnClickListener,  LanguageSelectionListener {

    private Context context;


    private ImageButton backButton;

    public LanguagePopup(Context context) {
        this.context = context;
        // The root is inflated without a parent; the popup sizes it to match the parent in both
        // directions.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_language, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimationRight);

        backButton = (ImageButton) contentView.findViewById(R.id.imb_popup_select_language__back);

        backButton.setOnClickListener(this);

        RecyclerView languageList = (RecyclerView) contentView.findViewById(R.id.rcv_popup_select_language__languageList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        languageList.setLayoutManager(layoutManager);
        languageList.setHasFixedSize(true);
        // The adapter gets this popup as its selection listener.
        LanguageAdapter adapter = new LanguageAdapter(context, this);
        languageList.setAdapter(adapter);
    }

    @Override
    public void onLanguageSelected(LanguageEntity selectedLanguage, boolean changed) {
        // When changed is false, nothing is saved and the popup only closes.
        if (changed) {
            StartupState.ready = true;
            AppPrefs.setSelectedLanguage(context, selectedLanguage);
        }
        dismiss();

    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        if (v == backButton) {
            dismiss();
        }
    }
}
