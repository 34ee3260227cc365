/*
 * Reads the file paths of all images in the media store into ImageEntity objects, newest first.
 */
package com.ixtaria.messenger.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ixtaria.messenger.entity.ImageEntity;

import java.util.ArrayList;

public class GalleryUtils {
    /**
     * The images of the media store, newest first.
     */
    public static ArrayList<ImageEntity> getGalleryImages(Context context) {
        ArrayList<ImageEntity> images = new ArrayList<>();
        // Only the DATA column is requested, so index 0 below is the file path; sorting by
        // DATE_ADDED descending gives the newest-first order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor gives an empty list, never null.
        if (cursor == null) {
            return images;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    images.add(new ImageEntity(path));
                }
            }
        } finally {
            cursor.close();
        }
        return images;
    }
}
