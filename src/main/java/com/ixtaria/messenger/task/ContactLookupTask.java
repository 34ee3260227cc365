/*
 * Looks up, off the main thread, the contact photo URI and the contact name for the address given
 * as the first execute argument. It then passes the pair to the listener on the main thread. The
 * context is held weakly so the task does not keep it alive.
 */
package com.ixtaria.messenger.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.ixtaria.messenger.util.ContactQuery;
import com.ixtaria.messenger.util.SmsHelper;

import java.lang.ref.WeakReference;

public class ContactLookupTask extends AsyncTask<String, Void, String[]>{

    private WeakReference<Context> contextRef;

    private ContactLookupListener listener;

    public ContactLookupTask(Context context, ContactLookupListener listener) {

        this.contextRef = new WeakReference<Context>(context);
        this.listener = listener;
    }

    @Override
    protected String[] doInBackground(String... strings) {

        Context context = contextRef.get();
        Uri phoneUri = null;

        String name = "";
        // contactDetail is replaced only at the end of the try, so if either lookup throws, the
        // listener still receives two empty strings and never a partial result.
        String[] contactDetail = {"", ""};

        try {

            phoneUri = ContactQuery.findContactPhotoUri(context, strings[0]);

            String contactImage;

            // A missing photo becomes an empty string, so index 0 is never null.
            if (phoneUri != null) {
                contactImage = String.valueOf(phoneUri);
            } else {
                contactImage = "";
            }

            name = SmsHelper.getContactName(context, strings[0]);

            contactDetail = new String[] { contactImage, name };

        } catch (Exception e) {
            e.printStackTrace();
        }

        return contactDetail;
    }

    protected void dispatchResult(String[] addressPair) {
        // The listener is optional; with null the result is discarded.
        if (listener != null) listener.onContactLookedUp(addressPair);
    }

    @Override
    protected void onPostExecute(String[] addressPair) {
        dispatchResult(addressPair);
    }
}
