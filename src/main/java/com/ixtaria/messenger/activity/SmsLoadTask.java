package com.ixtaria.messenger.activity;

import android.os.AsyncTask;

import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.util.SmsHelper;

import java.util.ArrayList;

/**
 * Prepares a loaded message list on a background thread, then replaces the activity's message list
 * and refreshes the adapter on the UI thread.
 */
class SmsLoadTask extends AsyncTask
{
    final ConversationSmsListener holder;
    final ArrayList<SMS> smsList;

    SmsLoadTask(ConversationSmsListener holder, ArrayList<SMS> smsList)
    {
        this.holder = holder;
        this.smsList = smsList;
    }

    protected Void loadSms(Void aparams[])
    {
        try
        {
            if (holder.activity.isSelectionMode)
            {
                // restore the checked state of the messages that were selected before reloading
                for (SMS sms : smsList)
                {
                    // Messages whose ids were in deletedSmsIds get checked again, so selection
                    // survives the reload; the id set is cleared afterwards.
                    if (holder.activity.deletedSmsIds.contains(sms.getId()))
                        sms.setCheckEdit(true);
                }

                holder.activity.deletedSmsIds.clear();
            }
            SmsHelper.runInBackground(holder.activity, holder.activity.conversation.getThreadId());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    protected void onSmsLoaded(Void void1)
    {
        try
        {
            holder.activity.smsList.clear();
            holder.activity.smsList.addAll(smsList);
            if (holder.activity.conversationAdapter != null)
            {
                holder.activity.conversationAdapter.notifyDataSetChanged();
            }
            // ConversationSmsListener runs this task only for a non-empty list, so size()-1 is a
            // valid index.
            SmsHelper.lastMessageId = holder.activity.smsList.get(holder.activity.smsList.size() - 1).getId();
            holder.activity.isReady = true;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return loadSms((Void[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onSmsLoaded((Void)obj);
    }
}
