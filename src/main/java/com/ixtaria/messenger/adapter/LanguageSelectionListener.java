/*
 * Callback that receives the tapped language and whether it differs from the saved selection.
 */
package com.ixtaria.messenger.adapter;

import com.ixtaria.messenger.entity.LanguageEntity;

public interface LanguageSelectionListener {
    void onLanguageSelected(LanguageEntity entity,boolean isDownloadLang);
}
