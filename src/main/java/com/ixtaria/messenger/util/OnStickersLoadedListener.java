/*
 * Callback that receives the sticker sets once loading has finished.
 */
package com.ixtaria.messenger.util;

import com.ixtaria.messenger.entity.SetsSticker;

import java.util.ArrayList;

public interface OnStickersLoadedListener {
    void onStickersLoaded (ArrayList<SetsSticker> sets);
}
