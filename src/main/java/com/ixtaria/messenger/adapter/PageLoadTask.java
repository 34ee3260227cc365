/*
 * Adds a prebuilt SmsFormPagerAdapter page view to the pager container after an empty background
 * step. onPostExecute runs on the UI thread after instantiateItem has already returned, so the
 * view joins the container later. Exceptions from addView, such as for a view that already has a
 * parent, are printed and ignored.
 */
package com.ixtaria.messenger.adapter;

import android.os.AsyncTask;
import android.view.ViewGroup;

class PageLoadTask extends AsyncTask<Void, Void, Void> {
    final SmsFormPagerAdapter adapter;
    final ViewGroup group;
    final int position;

    PageLoadTask(SmsFormPagerAdapter adapter, ViewGroup group, int position) {
        this.adapter = adapter;
        this.group = group;
        this.position = position;
    }


    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            group.addView(adapter.pages.get(position).view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
