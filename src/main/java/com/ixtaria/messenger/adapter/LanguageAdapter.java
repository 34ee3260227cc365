/*
 * RecyclerView adapter listing the languages from LocaleContextHelper, and marking the one whose
 * code matches the saved preference with a check image and purple text. Taps go through a
 * LanguageClickListener attached to each holder and reach the LanguageSelectionListener given
 * here. The adapter stores no selection state; each bind compares against AppPrefs, so after the
 * preference changes, a notify call redraws the marks.
 */
package com.ixtaria.messenger.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtaria.messenger.entity.LanguageEntity;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.LocaleContextHelper;
import com.talk.ms.tk.R;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter {

    ArrayList<LanguageEntity> languages = new ArrayList<>();

    Context context;

    LanguageSelectionListener listener;

    public LanguageAdapter(Context context, LanguageSelectionListener listener) {
        ArrayList<LanguageEntity> langs = LocaleContextHelper.getLanguages();
        // The entries are copied into the adapter's own list, so later adds or removes on the
        // helper's list do not reach it.
        languages.addAll(langs);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLanguageHolder(parent, viewType);
    }

    public LanguageViewHolder createLanguageHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.language_item_layout, parent, false);
        return new LanguageViewHolder(LanguageAdapter.this, view);
    }

    public void bindLanguageHolder(LanguageViewHolder holder, int position) {
        LanguageEntity le = languages.get(position);
        // Languages are compared by code, not by object identity, and the saved language's code
        // must be non-null.
        if (AppPrefs.getSelectedLanguage(context).getCode().equals(le.getCode())) {
            holder.selectedImage.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.purple_945CFA));
        } else {
            // INVISIBLE, unlike GONE, keeps the check image's space in the layout.
            holder.selectedImage.setVisibility(View.INVISIBLE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_dark));
        }
        holder.nameView.setText(le.getName());
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLanguageHolder((LanguageViewHolder) holder, position);
    }
}
