/*
 * Pager over sms-form sets. Each position is an entry of forms, and a null entry is shown as a
 * locked page. Every page is built up front in the constructor as an SmsFormPage. instantiateItem
 * returns the prebuilt view while a PageLoadTask adds it to the container later on the UI thread.
 * context, formInfos, billing, editText, selectedInfo and downloadButton are shared state that the
 * pages, listeners and purchase callbacks read and write.
 */
package com.ixtaria.messenger.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.ixtaria.messenger.entity.SetsSMSForm;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsSMSFormInfo;
import com.talk.ms.tk.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;

/**
 * Description: View Pager adapter of sms form
 */

public class SmsFormPagerAdapter extends PagerAdapter {

    /**
     * Follows forms by index, so pages.get(position) belongs to forms.get(position).
     */
    public ArrayList<SmsFormPage> pages;
    ArrayList<SetsSMSForm> forms;
    ArrayList<SetsSMSFormInfo> formInfos;
    Context context;
    BillingProcessor billing;
    EmojiconEditText editText;
    public Button downloadButton;
    public SetsSMSFormInfo selectedInfo;
    /**
     * After construction this holds the last page built, not necessarily the page on screen.
     */
    public SmsFormPage currentPage;

    private LayoutInflater inflater;

    public SmsFormPagerAdapter(Context context, BillingProcessor billing, ArrayList<SetsSMSForm> listSetsSMSForm, ArrayList<SetsSMSFormInfo> smsFormInfo, EmojiconEditText editText) {
        this.context = context;
        this.forms = listSetsSMSForm;
        this.billing = billing;
        this.editText = editText;
        inflater = LayoutInflater.from(context);
        formInfos = smsFormInfo;
        pages = new ArrayList<SmsFormPage>();
        //add pages : a null set gets a locked page
        if (forms != null) {
            for (int index = 0; index < forms.size(); index++) {
                View view;
                if (forms.get(index) == null) {
                    // Inflated with no parent; the view gets one when PageLoadTask adds it to the
                    // container.
                    view = inflater.inflate(R.layout.item_page_sets_sms_form_lock, null, false);
                    currentPage = new SmsFormPage(this, view, index);
                } else {
                    view = inflater.inflate(R.layout.item_page_sets_sms_form, null, false);
                    currentPage = new SmsFormPage(this, view, index);
                }
                pages.add(currentPage);
            }
        }
    }

    @Override
    public int getCount() {
        // The count includes null entries, which appear as locked pages.
        return forms.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's key is its root view, which instantiateItem returns.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The page view is added to the container once the task finishes
        PageLoadTask pageLoadTask = new PageLoadTask(SmsFormPagerAdapter.this, container, position);
        pageLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // The view returned here is the key that isViewFromObject matches and destroyItem removes.
        return pages.get(position).view;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
