/*
 * Runs conversation-screen focus handling through an AsyncTask whose background step does nothing,
 * so the real work happens in onPostExecute on the UI thread. onPreExecute first registers the
 * activity as a global layout listener on rootLayout. onPostExecute forwards to onFocusReady,
 * which either focuses the input and shows the keyboard once, clearing the preference, or resizes
 * the multi-function layout.
 */
package com.ixtaria.messenger.activity;

import android.os.AsyncTask;

import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.KeyboardUtils;

class FocusRequestTask extends AsyncTask
{
    final ConversationDetailActivity activity;

    FocusRequestTask(ConversationDetailActivity conversationdetailactivity)
    {
        activity = conversationdetailactivity;
    }

    protected Void runInBackground(Void aparams[])
    {
        return null;
    }

    protected void onFocusReady(Void void1)
    {
        super.onPostExecute(void1);
        // only the first opened conversation gets the keyboard shown automatically
        if (AppPrefs.isFirstDetailConversation(activity))
        {
            activity.messageInput.requestFocus();
            KeyboardUtils.showKeyboard(activity);
            AppPrefs.setFirstDetailConversation(activity, false);
            return;
        } else
        {
            activity.resizeMultiLayout();
            return;
        }
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        // The raw AsyncTask callbacks work on Object, so these overrides cast their arguments and
        // forward them to the typed methods.
        return runInBackground((Void[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onFocusReady((Void)obj);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(activity);
    }
}
