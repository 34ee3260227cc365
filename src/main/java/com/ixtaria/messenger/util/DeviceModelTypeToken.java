/*
 * Gson type token that AppPrefs.getDeviceModel uses to rebuild the stored DeviceModel.
 */
package com.ixtaria.messenger.util;

import com.google.gson.reflect.TypeToken;
import com.ixtaria.messenger.entity.DeviceModel;

final class DeviceModelTypeToken extends TypeToken<DeviceModel> {
}
