/*
 * Loads the user's sticker sets on a background thread and hands them to a listener on the main
 * thread. doInBackground runs loadStickers, which matches the saved set ids against the folders
 * under the sticker directory. onPostExecute then passes the result to notifyListener. The context
 * is held weakly, so a pending task does not keep it alive.
 */
package com.ixtaria.messenger.util;

import android.content.Context;
import android.os.AsyncTask;

import com.ixtaria.messenger.entity.SetsSticker;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class StickerLoadTask extends AsyncTask<Void, Void, ArrayList<SetsSticker>> {
    private WeakReference<Context> contextRef;
    private OnStickersLoadedListener listener;

    public StickerLoadTask(Context context, OnStickersLoadedListener listener) {
        contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    protected ArrayList<SetsSticker> loadStickers(Void... voids) {
        ArrayList<SetsSticker> sets = new ArrayList<>();
        ArrayList<String> setsStickerIds = AppPrefs.getSetsStickerIds(contextRef.get());
        // When no ids are saved, st_011 is saved and used as the only set.
        if (setsStickerIds.size() == 0) {
            AppPrefs.addSetsSticker(contextRef.get(), "st_011");
            setsStickerIds = new ArrayList<>();
            setsStickerIds.add("st_011");
        }
        File stickerDirFile = new File(StickerManager.stickerDir);
        File downloadDirFile = new File(StickerManager.downloadDir);
        if (!stickerDirFile.exists())
            stickerDirFile.mkdirs();
        if (!downloadDirFile.exists())
            downloadDirFile.mkdirs();
        File[] files = stickerDirFile.listFiles();
        boolean isRemovedStickerId = false;
        for (int i = 0; i < setsStickerIds.size(); i++) {
            String id = setsStickerIds.get(i);
            String idPath = StickerManager.stickerDir + "/" + id + "/001/1.png";
            File file = new File(StickerManager.stickerDir + "/" + id);
            if (!file.exists()) {
                // Removing an id shifts the later ids down one slot, so i is stepped back to
                // examine the id that now sits at this index.
                setsStickerIds.remove(i);
                i--;
                isRemovedStickerId = true;
            }
            else {
                if (files != null && files.length != 0) {
                    for (int j = 0; j < files.length; j ++) {
                        // Nulling the matching folder entry spares it from the deletion pass
                        // below.
                        if (files[j] != null && files[j].getName().equals(id)) {
                            files[j] = null;
                            break;
                        }
                    }
                }
                try {
                    sets.add(new SetsSticker(id, idPath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The saved ids are rewritten only when a missing folder caused an id to be dropped.
        if(isRemovedStickerId) {
            AppPrefs.saveSetsStickerIds(contextRef.get(), setsStickerIds);
        }
        // Remove sticker not in sets
        if (files != null && files.length != 0) {
            // Whatever is left in files belongs to no saved id and is deleted. For example, ids
            // [a, b] with folders a and c give sets [a], save [a], and delete c.
            for (File file : files) {
                if (file != null) {
                    FileUtils.deleteRecursively(file);
                }
            }
        }
        return sets;
    }

    protected void notifyListener(ArrayList<SetsSticker> list) {
        if (listener != null) listener.onStickersLoaded(list);
    }

    @Override
    protected ArrayList<SetsSticker> doInBackground(Void... voids) {
        return loadStickers(voids);
    }

    @Override
    protected void onPostExecute(ArrayList<SetsSticker> mArrSets) {
        notifyListener(mArrSets);
    }
}
