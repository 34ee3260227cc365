package com.ixtaria.messenger.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.URLUtil;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.ixtaria.messenger.config.StoragePaths;
import com.ixtaria.messenger.entity.ImageEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.task.ImageUploadTask;
import com.talk.ms.tk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Image messages: the picture is uploaded and an SMS carries its file name and URL after an
 * "(image:)" marker, in the same dash-separated form as voice messages.
 */
public class ImageUtils {
    private static final int MAX_SIDE = 1280;

    /**
     * The key and URL are later recovered by splitting on "-", so the text before "(image:)"
     * keeps the dash count of the voice message text.
     */
    public static String buildImageShareMessage(Context context, String fileName, Uri url) {
        return "You received an image. Let's install " + context.getString(R.string.app_name) + " app to show it.\n" +
                "-https://applink.example/install"
                + "\n-(image:)-" + fileName + "-" + url;
    }

    public static boolean isImageMessage(String msg) {
        return msg != null && msg.contains("(image:)");
    }

    /**
     * The fourth dash-separated field, the image's file name, when its digits form a 13-digit
     * time stamp; null otherwise.
     */
    public static String extractImageKey(String msg) {
        String[] parts = msg.split("-");
        if (parts.length < 4) {
            return null;
        }
        String digits = PhoneNumberUtil.normalizeDigitsOnly(parts[3]);
        if (digits.length() == 13 && NumericUtils.isNumeric(digits)) {
            return parts[3];
        }
        return null;
    }

    /**
     * The fifth dash-separated field when it is a valid URL; null otherwise.
     */
    public static String extractImageUrl(String msg) {
        String[] parts = msg.split("-");
        if (parts.length >= 5 && URLUtil.isValidUrl(parts[4])) {
            return parts[4];
        }
        return null;
    }

    /**
     * Writes a JPEG copy of each image, its longer side at most 1280 px, into the image folder,
     * named by the time; returns the paths of the copies. Unreadable images are skipped.
     */
    public static ArrayList<String> compressImages(ArrayList<ImageEntity> images) {
        ArrayList<String> paths = new ArrayList<>();
        File dir = new File(StoragePaths.IMAGE_DIR);
        dir.mkdirs();
        for (ImageEntity image : images) {
            String source = image.getPath();
            if (source == null) {
                continue;
            }
            if (source.startsWith("file://")) {
                source = Uri.parse(source).getPath();
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(source, options);
            if (bitmap == null) {
                continue;
            }
            long stamp = System.currentTimeMillis();
            File target = new File(dir, stamp + ".jpg");
            while (target.exists()) {
                target = new File(dir, (++stamp) + ".jpg");
            }
            try {
                FileOutputStream out = new FileOutputStream(target);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                } finally {
                    out.close();
                }
                paths.add(target.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                bitmap.recycle();
            }
        }
        return paths;
    }

    /**
     * Compresses the images in the background, then uploads each copy; every finished upload
     * sends an image message to the conversation's number.
     */
    public static void sendImages(Context context, ArrayList<ImageEntity> images, SMS sms) {
        ArrayList<ImageEntity> files = new ArrayList<>();
        for (ImageEntity image : images) {
            ImageEntity copy = new ImageEntity(image);
            copy.setPath(toFilePath(context, image.getPath()));
            files.add(copy);
        }
        new ImageUploadTask(new ImageUploadStarter(context, sms)).execute(files);
    }

    /**
     * A content URI from the picker is turned into the file path the media store holds for it.
     */
    private static String toFilePath(Context context, String path) {
        if (path == null || !path.startsWith("content://")) {
            return path;
        }
        Cursor cursor = context.getContentResolver().query(Uri.parse(path), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return path;
        }
        try {
            return cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : path;
        } finally {
            cursor.close();
        }
    }
}
