/*
 * Reads MMS content from the platform's MMS content provider. For a message id it gathers text
 * parts into the body, decodes image parts into a scaled-down Bitmap, and joins the message's
 * addresses into one string. Image decoding runs two passes over a buffered stream: one for bounds
 * and one for pixels, subsampled by a power of two.
 */
package com.ixtaria.messenger.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Telephony;

import com.ixtaria.messenger.entity.SMS;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;

public class MmsUtils {

    // Largest power of two that keeps both halved dimensions at or above the requested size
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                             int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: a 1200x1600 image with a requested 150x200 gives halves of 600 and 800. The
        // sample size doubles 1→2→4→8 while both halves divided by it stay at or above the
        // request, then stops at 8 because 800/16 is below 200. The decoded image is 150x200.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private static Bitmap decodeSampledBitmap(InputStream inputStream, int reqWidth, int reqHeight) throws IOException {
        // The stream is read twice, so it is buffered and rewound after the bounds pass
        InputStream stream = inputStream == null ? null : new BufferedInputStream(inputStream);
        if (stream != null) {
            // The mark limit of Integer.MAX_VALUE lets reset succeed however many bytes the bounds
            // pass consumed.
            stream.mark(Integer.MAX_VALUE);
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight, which
        // calculateInSampleSize reads next.
        BitmapFactory.decodeStream(stream, null, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        if (stream != null) {
            stream.reset();
        }
        return BitmapFactory.decodeStream(stream, null, options);
    }

    /**
     * Queries the part rows whose mid equals the message id. Each text/plain part is appended to
     * the existing body. Each image part replaces the stored image, so with several image parts
     * the last row read wins. Other content types are ignored.
     */
    public static SMS loadMmsParts(Context context, SMS sms) {
        Uri uri = Uri.parse("content://mms/part");
        String selection = "mid = " + sms.getId();
        Cursor c = context.getContentResolver().query(uri, null, selection, null, null);
        if (c != null) {
            while (c.moveToNext()) {
                String partId = c.getString(c.getColumnIndex("_id"));
                String type = c.getString(c.getColumnIndex("ct"));
                if ("text/plain".equals(type)) {
                    String data = c.getString(c.getColumnIndex("text"));
                    sms.setBody(sms.getBody() + data);
                }
                else if (type.contains("image")) {
                    sms.setImageMms(loadImagePart(context, partId));
                }
            }
            c.close();
        }

        return sms;
    }

    /**
     * Appends every address row except placeholders, each followed by a space. Two addresses A and
     * B give "A B " with a trailing space. A null cursor or no rows gives an empty string.
     */
    public static String getMmsAddresses(Context context, String id) {
        String addrSelection = "msg_id=" + id;
        Uri uriAddress = Uri.parse(MessageFormat.format("content://mms/{0}/addr",id));
        Cursor c = context.getContentResolver().query(uriAddress, null, addrSelection, null, null);
        String address = "";
        if (c != null) {
            while (c.moveToNext()) {
                String s = c.getString(c.getColumnIndex(Telephony.Mms.Addr.ADDRESS));
                // Placeholder entries are skipped
                if (!s.contains("insert")) {
                    address += s + " ";
                }
            }
            c.close();
        }
        return address;
    }

    /**
     * Opens the part's stream and decodes it subsampled toward 150 wide by 200 high. It returns
     * null when the stream cannot be read or decoding runs out of memory. The stream is closed in
     * finally whether or not decoding succeeds.
     */
    private static Bitmap loadImagePart(Context context, String partId) {
        Uri partURI = Uri.parse("content://mms/part/" + partId);


        Bitmap resultBitmap = null;

        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(partURI);
            resultBitmap = decodeSampledBitmap(is, 150, 200);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return resultBitmap;
    }

}
