package com.ixtaria.messenger.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Filter;

import com.ixtaria.messenger.entity.ContactEntity;
import com.ixtaria.messenger.util.NumericUtils;

import java.util.ArrayList;

/**
 * Clears the adapter on the UI thread, then posts each new row back to the UI thread.
 */
class ContactFilterTask extends AsyncTask<Void, Void, Void> {
    final ContactFilter filterer;
    final CharSequence constraint;
    final Filter.FilterResults results;

    ContactFilterTask(ContactFilter filter,
            CharSequence constraint,
            Filter.FilterResults results)
    {
        this.filterer = filter;
        this.constraint = constraint;
        this.results = results;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        filterer.adapter.clear();
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return buildResults(params);
    }

    protected Void buildResults(Void[] params)
    {
        // A numeric query is offered as an entry of its own
        if (NumericUtils.isNumeric(constraint.toString()))
        {
            ContactEntity entity = new ContactEntity();
            entity.setPhoneNumber(constraint.toString());
            entity.setName(constraint.toString());
            ((Activity) filterer.adapter.context).runOnUiThread(new AddEntityRunnable(this, entity));
        }
        if (results.count > 0)
        {
            ArrayList<ContactEntity> matches =
                    (ArrayList<ContactEntity>) results.values;
            // Iterates over a copy, because the next filter pass clears and refills the shared
            // list.
            for (ContactEntity match : new ArrayList<ContactEntity>(matches))
            {
                ((Activity) filterer.adapter.context).runOnUiThread(new AddMatchRunnable(this, match));
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        applyResults(result);
    }

    protected void applyResults(Void result)
    {
        super.onPostExecute(result);
        // Posted adds may still run after this point. Each add() also notifies the list by
        // default.
        filterer.adapter.notifyDataSetChanged();
    }
}
