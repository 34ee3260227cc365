/*
 * Matches the query against every contact, then hands the matches to a ContactFilterTask that
 * refills the adapter. performFiltering runs off the UI thread and scans allEntities by
 * accent-stripped uppercase name, or by phone number with spaces removed. publishResults cancels
 * any earlier task before it starts the new one. When a result is converted back to text, a name
 * shared by several numbers triggers the listener with the chosen number.
 */
package com.ixtaria.messenger.adapter;

import android.os.AsyncTask;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import com.ixtaria.messenger.entity.ContactEntity;
import com.ixtaria.messenger.util.AccentRemover;
import com.ixtaria.messenger.util.ContactQuery;

class ContactFilter extends Filter {
    /**
     * Holds the most recently started rebuild task, so that the next publish can cancel it.
     */
    private AsyncTask<Void, Void, Void> mPending = null;

    final ContactAdapter2 adapter;

    ContactFilter(ContactAdapter2 adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue)
    {
        return resolveName(resultValue);
    }

    public String resolveName(Object object)
    {
        try
        {
            // Several contacts share this name: report which number was picked
            if (ContactQuery.getPhoneNumbersByName(adapter.allEntities, ((ContactEntity) object).getName()).size() > 1){
                adapter.listener.onDuplicateNumber(((ContactEntity) object).getPhoneNumber());
            }
            return ((ContactEntity) object).getName();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // A non-ContactEntity argument or a failing lookup ends here and yields empty text.
        return "";
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint)
    {
        // A null constraint yields empty results, with count 0 and null values.
        if (constraint != null)
        {
            // Each pass fills its own list and returns it as the result values, so a later pass
            // leaves earlier results untouched.
            List<ContactEntity> matchedEntities = new ArrayList<ContactEntity>();

            for (ContactEntity entity : adapter.allEntities)
            {
                // Both sides go through the same uppercase and removeDiacritics step before the
                // substring test. In the number test, spaces are dropped on both sides: query "55
                // 12" matches "555 1234" because "5551234" contains "5512".
                String originName = AccentRemover.removeDiacritics(entity.getName().toUpperCase());
                String contstraintName = AccentRemover.removeDiacritics(constraint.toString().toUpperCase());

                if (originName.contains(contstraintName)
                        || entity.getPhoneNumber().replaceAll(" ", "").contains(constraint.toString().replaceAll(" ", "")))
                        matchedEntities.add(entity);
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = matchedEntities;
            filterResults.count = matchedEntities.size();
            return filterResults;
        } else {
            return new FilterResults();
        }
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results)
    {
        // A null or empty query publishes nothing, so the adapter keeps its current entries.
        if (constraint != null && constraint.length() > 0)
        {
            if (mPending != null)
            {
                if (!mPending.isCancelled())
                {
                    mPending.cancel(true);
                }
                mPending = null;
            }
            // The count and values are passed on because the task cannot read FilterResults
            // itself.
            mPending =
                    new ContactFilterTask(this, constraint, results.count, results.values).execute();
        }
    }
}
