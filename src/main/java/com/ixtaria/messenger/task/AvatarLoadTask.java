/*
 * Loads a contact avatar off the main thread and hands it to an AvatarLoadListener on the main
 * thread. The background step checks SMS permission, maps the key to an address and looks up the
 * contact's photo. It loads the photo through Picasso with AvatarTransformation, falling back to
 * the bundled default avatar; other failures end in a null bitmap.
 */
package com.ixtaria.messenger.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.ixtaria.messenger.util.ContactQuery;
import com.ixtaria.messenger.util.PermissionUtils;
import com.ixtaria.messenger.util.SmsHelper;
import com.ixtaria.messenger.view.transformation.AvatarTransformation;
import com.squareup.picasso.Picasso;
import com.talk.ms.tk.R;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * AsyncTask which loads a contact's avatar bitmap in the background.
 */
public class AvatarLoadTask extends AsyncTask<Void, Void, Bitmap> {

    private AvatarLoadListener listener;
    private WeakReference<Context> contextRef;
    /**
     * Passed to SmsHelper.getAddressByThreadId, so it must hold a conversation thread id.
     */
    private String contactKey;

    public AvatarLoadTask(Context context, String contactKey, AvatarLoadListener listener) {
        this.listener = listener;
        contextRef    = new WeakReference<>(context);
        this.contactKey = contactKey;
    }


    @Override
    protected Bitmap doInBackground(Void... args) {
        Context context = contextRef.get();
        // Without SMS permission no lookup is attempted and the listener receives null.
        if (!PermissionUtils.hasSmsPermissions(context)) {
            return null;
        }

        try {
            String number = SmsHelper.getAddressByThreadId(context, this.contactKey);
            Uri photoUri = ContactQuery.findContactPhotoUri(context, number);

            try {
                if (photoUri != null) {
                    Bitmap bitmap = null;
                    try {
                        // Picasso's get() loads synchronously and refuses to run on the main
                        // thread, which is why it is called from doInBackground.
                        bitmap = Picasso.with(context)
                                .load(photoUri)
                                .transform(new AvatarTransformation())
                                .get();
                    } catch (Exception e) {
                        // Any failure while loading or transforming the contact photo falls back
                        // to the default drawable, loaded without the transformation.
                        bitmap = Picasso.with(context)
                                .load(R.drawable.img_default_avatar)
                                .get();
                    }
                    return bitmap;
                } else {
                    Bitmap bitmap = Picasso.with(context)
                            .load(R.drawable.img_default_avatar)
                            .get();
                    return bitmap;
                }
            } catch (IOException e) {
                // Reached when loading the default drawable fails, so the caller gets null.
                e.printStackTrace();
                return null;
            }
        } catch (Exception e) {
            // Catches anything thrown by the address or photo URI lookups, again yielding null.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Runs on the main thread; the bitmap passed on is null after any failure, so the listener
        // must handle that.
        if (listener != null) {
            listener.onAvatarLoaded(bitmap);
        }
    }
}
