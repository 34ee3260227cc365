/*
 * Manages stickers on disk and the lists that track them. Sets are folders under stickerDir, and
 * each sticker is a subfolder of .png frames. Single stickers outside sets live under
 * stickerNotSetDir and are fetched on demand through the API. Set zips are downloaded into
 * downloadDir and unzipped into stickerDir. A sticker travels as message text carrying
 * "(sticker:)-set-sticker", which sendStickerSms and postStickerSendEvent build and
 * parseStickerText splits. Recent use is kept in the "StickerHistory" preferences under index
 * keys, oldest at 0, while loadSetsStickers reconciles the saved set ids with the folders actually
 * on disk.
 */
package com.ixtaria.messenger.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.telephony.PhoneNumberUtils;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.ixtaria.messenger.config.ApiManager;
import com.ixtaria.messenger.config.StoragePaths;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.SetsSticker;
import com.ixtaria.messenger.entity.Sticker;
import com.talk.ms.tk.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class StickerManager {
    public static final String stickerDir = StoragePaths.ROOT_DIR + "/.nomedia/Sticker";
    public static final String stickerNotSetDir = StoragePaths.ROOT_DIR + "/.nomedia/StickerNotSet";
    public static final String downloadDir = StoragePaths.ROOT_DIR + "/.nomedia/Download";
    public static final String stickerFeaturedDir = StoragePaths.ROOT_DIR + "/.nomedia/StickerFeatured";

    public static Sticker loadStickerNotSet(Context context, String idSets, String Sticker) {
        File stickerFile = new File(stickerNotSetDir + "/" + idSets + "/" + Sticker);
        // Ids that resolve outside stickerNotSetDir, for example through "..", return null without
        // any request.
        if (!isInsideDir(new File(stickerNotSetDir), stickerFile)) {
            return null;
        }
        if (stickerFile.exists()) {
            File[] images = stickerFile.listFiles();
            ArrayList<String> listImages = new ArrayList<>();
            for (File image : images) {
                // Keeps only regular .png files whose names lack "metadata", so other files in the
                // folder are ignored.
                if (!image.getName().contains("metadata") && image.isFile() && image.getName().endsWith(".png")) {
                    listImages.add(image.getPath());
                }
            }
            return new Sticker(idSets, Sticker, "", 0, listImages);
        } else {
            // A missing folder triggers an asynchronous link request and this call returns null.
            // StickerLinkCallback creates the folder later, so a later call can find it.
            requestStickerLink(context, idSets, Sticker);
        }
        return null;
    }

    public static ArrayList<SetsSticker> loadSetsStickers(Context context) {
        ArrayList<String> listSetIds = AppPrefs.getSetsStickerIds(context);
        // An empty saved list is seeded with "st_011", both in preferences and in the local list
        // the loop below uses.
        if (listSetIds.size() == 0) {
            AppPrefs.addSetsSticker(context, "st_011");
            listSetIds = new ArrayList<>();
            listSetIds.add("st_011");
        }
        File iMessageStickerDir = new File(stickerDir);
        File downloadDirectory = new File(downloadDir);
        if (!iMessageStickerDir.exists()) {
            iMessageStickerDir.mkdirs();
        }
        if (!downloadDirectory.exists()) {
            downloadDirectory.mkdirs();
        }
        ArrayList<SetsSticker> setStickers = new ArrayList<>();
        // Snapshot of stickerDir before the loop. Entries that match a saved id are set to null,
        // so whatever stays non-null afterwards is deleted.
        File[] files = iMessageStickerDir.listFiles();
        boolean isNeedClearSetStickerList = false;
        for (int i = 0; i < listSetIds.size(); i++) {
            String setId = listSetIds.get(i);
            // The preview path points at frame 1.png of sticker "001" in the set. It is built
            // without checking that the file exists.
            String name = stickerDir + "/" + setId + "/001/1.png";
            if (!new File(stickerDir + "/" + setId).exists()) {
                isNeedClearSetStickerList = true;
                listSetIds.remove(i);
                // i-- makes up for the removal so the next id is not skipped. For example, with
                // ["a","b","c"] and b's folder missing, removing at i=1 moves c to index 1, and
                // i-- brings the loop back to 1.
                i--;
            } else {
                if (files != null && files.length != 0) {
                    for (int j = 0; j < files.length; j++) {
                        if (files[j] != null && files[j].getName().equals(setId)) {
                            files[j] = null;
                            break;
                        }
                    }
                }
                try {
                    setStickers.add(new SetsSticker(setId, name));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (isNeedClearSetStickerList) {
            // Preferences are rewritten only when at least one id was dropped.
            AppPrefs.saveSetsStickerIds(context, listSetIds);
        }
        // Delete sticker folders that are not in the saved set list
        if (files != null && files.length != 0) {
            for (File file : files) {
                // Any folder in stickerDir whose name is not a saved set id is deleted. A set must
                // therefore be added to the saved list before this runs, or its unzipped folder is
                // removed.
                if (file != null) FileUtils.deleteRecursively(file);
            }
        }
        return setStickers;
    }

    /**
     * Each subdirectory of the set folder becomes a Sticker with the type string "null" and
     * duration 0. An exception is printed, and the stickers gathered so far are returned.
     */
    public static ArrayList<Sticker> listStickers(String idSets) {
        ArrayList<Sticker> lstSticker = new ArrayList<>();
        try {
            File stickerFile = new File(stickerDir + "/" + idSets);
            if (stickerFile.exists()) {
                File[] stickerList = stickerFile.listFiles();
                for (int i = 0; stickerList != null && i < stickerList.length; i++) {
                    File sticker = stickerList[i];
                    if (sticker.isDirectory()) {
                        lstSticker.add(new Sticker(idSets, sticker.getName(), "null", 0, listStickerPaths(idSets, sticker.getName())));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lstSticker;
    }

    public static ArrayList<String> listStickerPaths(String idSets, String Sticker) {
        File stickerFile = new File(stickerDir + "/" + idSets + "/" + Sticker);
        ArrayList<String> listImages = new ArrayList<>();
        // Paths that resolve outside stickerDir return an empty list.
        if (!isInsideDir(new File(stickerDir), stickerFile)) {
            return listImages;
        }
        File[] images = stickerFile.listFiles();
        if (stickerFile.exists()) {
            for (File image : images) {
                if (!image.getName().contains("metadata") && image.isFile() && image.getName().endsWith(".png")) {
                    listImages.add(image.getPath());
                }
            }
        }
        return listImages;
    }

    public static void sendStickerSms(Context c, Sticker sticker, String senderId) {
        // send sticker sms
        if (PhoneNumberUtils.isGlobalPhoneNumber(senderId.replace(" ", ""))) {
            String message = c.getString(R.string.install_app_sticker)
                    + "\n" + "https://install.example/sticker\n"
                    + "(sticker:)-" + sticker.getIdSets() + "-" + sticker.getIdSticker();
            SmsHelper.sendSms(c, message, senderId, null);
            String total = AdTimerPrefs.getStringValue(c, "total_sticker_send");
            // An empty stored value starts the count at "1". Otherwise the string is parsed and
            // incremented, so "4" becomes "5".
            if (total.equals("")) {
                AdTimerPrefs.setStringValue(c, "total_sticker_send", "1");
            } else {
                AdTimerPrefs.setStringValue(c, "total_sticker_send", "" + (Integer.parseInt(total) + 1));
            }
            // Reports the count as just stored, read back from AdTimerPrefs.
            FirebaseTracker.getInstance(c).setUserProperty("total_sticker_send", AdTimerPrefs.getStringValue(c, "total_sticker_send"));
        } else {
            SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(c, 1);
            mSweetAlertDialog.setConfirmText(c.getString(R.string.ok));
            // The listener keeps a reference to this dialog and dismisses it when the confirm
            // button is pressed.
            mSweetAlertDialog.setConfirmClickListener(new DismissClickListener(mSweetAlertDialog));
            mSweetAlertDialog.setDialogPanel(false);
            mSweetAlertDialog.setTitleText(c.getString(R.string.error));
            mSweetAlertDialog.setContentText(c.getString(R.string.unable_to_send_sticker_to_this_contact));
            mSweetAlertDialog.setCanceledOnTouchOutside(true);
            mSweetAlertDialog.show();
        }
    }

    public static boolean isStickerText(String text) {
        try {
            // A null text throws inside the try, is printed, and yields false.
            return text.contains("(sticker:)");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void extractStickerZip(Context context, String stickerSet) {
        String pathToZip = downloadDir + "/" + stickerSet + ".zip";
        File zipFile = new File(pathToZip);
        if (zipFile.exists()) {
            // Nothing happens when "<stickerSet>.zip" is absent. The zip is extracted into
            // stickerDir itself, not into a per-set folder.
            FileUtils.unzipFile(context, pathToZip, stickerDir);
        }
    }

    public static void downloadStickerSet(Context context, String url, String filename, String iapId) {
        File downloadDirectory = new File(downloadDir);
        // The download directory is created first, so the download has somewhere to write.
        // Failures when starting the download are printed and dropped.
        if (!downloadDirectory.exists()) {
            downloadDirectory.mkdirs();
        }
        try {
            FileUtils.startDownload(context, url, downloadDirectory.getPath(), filename, "SET_STICKER", "free", iapId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Sticker parseStickerText(String textSticker) {
        String[] data = textSticker.split("-");
        String idSets = data[1];
        String Sticker = data[2];
        // Type and frame list are left null, so callers must look up the frames separately. Input
        // with fewer than three "-" parts throws ArrayIndexOutOfBoundsException.
        return new Sticker(idSets, Sticker, null, 0, null);
    }

    public static ArrayList<Sticker> loadStickerHistory(Context context) {
        ArrayList<Sticker> listSticker = new ArrayList<>();
        boolean isClearHistory = false;
        SharedPreferences preferences = context.getSharedPreferences("StickerHistory", Context.MODE_PRIVATE);
        int leng = preferences.getInt("STICKER_HISTORY_LENGTH", 0);
        Editor editor = preferences.edit();
        try {
            // Walks from the highest index down, so the returned list runs from newest to oldest.
            for (int i = leng - 1; i >= 0; i--) {
                String stickerInfo = preferences.getString(i + "", null);
                if (stickerInfo != null) {
                    // Entries have the form "set-sticker-type-duration". An entry with fewer than
                    // three parts throws, the outer catch stops the scan, and the stickers found
                    // so far are returned with no rewrite.
                    String[] data = stickerInfo.split("-");
                    String idSets = data[0];
                    String Sticker = data[1];
                    if (new File(stickerDir + "/" + idSets + "/" + Sticker).exists()) {
                        String type = data[2] == null ? "null" : data[2];
                        int duration = 0;
                        try {
                            // A missing fourth part or a non-numeric value leaves the duration at
                            // 0.
                            duration = Integer.parseInt("" + data[3]);
                        } catch (Exception ignored) {
                        }
                        listSticker.add(new Sticker(idSets, Sticker, type, duration, listStickerPaths(idSets, Sticker)));
                    } else {
                        // A sticker whose folder is gone is skipped, and the history is flagged
                        // for compaction.
                        isClearHistory = true;
                    }
                }
            }
            if (isClearHistory) {
                editor.clear();
                // The list is newest first, so a rewrite stores it from the last key down to keep
                // the earlier order.
                for (int i = 0; i < listSticker.size(); i++) {
                    // For example, a newest-first list [c,b,a] is written as a→"0", b→"1", c→"2".
                    editor.putString((listSticker.size() - 1 - i) + "", listSticker.get(i).getIdSets() + "-"
                            + listSticker.get(i).getIdSticker() + "-"
                            + listSticker.get(i).getType() + "-"
                            + listSticker.get(i).getDuraton()
                    );
                }
                editor.putInt("STICKER_HISTORY_LENGTH", listSticker.size());
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listSticker;
    }

    /**
     * Records a used sticker as the newest history entry. It moves an existing match to the end,
     * or appends a new one, and caps the history at 20 by dropping index 0.
     */
    public static void addStickerHistory(Context c, String sticker) {
        SharedPreferences preferences = c.getSharedPreferences("StickerHistory", Context.MODE_PRIVATE);
        int leng = preferences.getInt("STICKER_HISTORY_LENGTH", 0);
        if (leng > 8) {
            // Once more than 8 entries exist, the current-sticker preference is set to 0.
            AppPrefs.setCurrentSticker(c, 0);
        }
        Editor editor = preferences.edit();
        String[] data = sticker.split("-");
        int findStickerIndex = -1;
        for (int i = 0; i < leng; i++) {
            String editData = preferences.getString(i + "", null);
            if (editData != null) {
                String[] details = editData.split("-");
                // Entries match on set id and sticker id only, so type and duration play no part
                // in finding a duplicate.
                if (data[0].equals(details[0]) && data[1].equals(details[1])) {
                    findStickerIndex = i;
                    break;
                }
            }
        }
        if (findStickerIndex != -1) {
            // A match at the last index is already newest, so nothing is written.
            if (findStickerIndex != leng - 1 && leng != 1) {
                for (int i = findStickerIndex; i <= leng - 2; i++) {
                    String it = preferences.getString((i + 1) + "", null);
                    // Entries after the match move down by one index and the sticker is written at
                    // the end. For example, with leng 4 and a match at 1, key 1 gets key 2's
                    // value, key 2 gets key 3's, and key 3 gets the sticker.
                    editor.putString(i + "", it);
                }
                editor.putString((leng - 1) + "", sticker);
                editor.apply();
            }
            return;
        }
        if (leng == 20) {
            // At exactly 20 entries, every entry shifts down so index 0 falls out, and the count
            // stays 20.
            for (int i = 0; i <= leng - 2; i++) {
                String it = preferences.getString((i + 1) + "", null);
                editor.putString(i + "", it);
            }
            editor.putString((leng - 1) + "", sticker);
        } else {
            editor.putString(leng + "", sticker);
            // Below the cap, the sticker is appended at index leng and the count grows by one.
            editor.putInt("STICKER_HISTORY_LENGTH", leng + 1);
        }
        editor.apply();
    }

    public static void postStickerSendEvent(Context context, Sticker sticker, String address) {
        // Builds the same message text as sendStickerSms but posts it on the default EventBus
        // instead of sending an SMS.
        String message = context.getString(R.string.install_app_sticker)
                + "\n" + "https://install.example/sticker\n"
                + "(sticker:)-" + sticker.getIdSets() + "-" + sticker.getIdSticker();
        EventBus.getDefault().post(new EventBusEntity("on_send_sticker_newsms", message));
    }

    private static boolean isInsideDir(File baseDir, File file) {
        try {
            // The separator is appended so that a sibling folder whose name merely starts with the
            // base name does not count as inside it.
            String basePath = baseDir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    private static void requestStickerLink(Context context, String idSet, String idSticker) {
        // The API result arrives later in StickerLinkCallback, which creates the folder and
        // downloads the sticker.
        ApiManager.getInstance(context).linkSticker(idSticker, idSet, new StickerLinkCallback(idSet, idSticker, context));
    }
}
