/*
 * Callback that receives the sticker sets matched by StickerSearchTask.
 */
package com.ixtaria.messenger.task;

import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;

import java.util.ArrayList;

public interface StickerSearchListener {

    public void onStickersFound(ArrayList<SetsStickerInfo> stickerList);
}
