/*
 * Gson type token that AppPrefs.getSelectedLanguage uses to rebuild the stored LanguageEntity.
 */
package com.ixtaria.messenger.util;

import com.google.gson.reflect.TypeToken;
import com.ixtaria.messenger.entity.LanguageEntity;

final class LanguageEntityTypeToken extends TypeToken<LanguageEntity> {
}
