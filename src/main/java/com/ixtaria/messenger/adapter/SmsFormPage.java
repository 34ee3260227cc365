/*
 * Builds the content of one pager page from its inflated view. If adapter.forms holds null at the
 * position, the page is locked: it shows a name and description from adapter.formInfos, picks
 * state and button text, and wires the button to a PurchaseClickListener. Otherwise it copies the
 * set's forms into smsForms and shows them in a grid through SmsFormAdapter and
 * SmsFormItemClickListener. state and lastClickTime are read and written by those listeners.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.ixtaria.messenger.entity.SMSForm;
import com.ixtaria.messenger.entity.SetsSMSForm;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsSMSFormInfo;
import com.talk.ms.tk.R;

import java.util.ArrayList;

public class SmsFormPage {
    private GridView gridView;
    private SmsFormAdapter gridAdapter;
    private TextView nameText, descText;
    View view;
    ArrayList<SMSForm> smsForms;
    final SmsFormPagerAdapter adapter;
    // 1: has to be bought, 2: purchased, 3: free
    int state;
    Button button;
    long lastClickTime;

    public SmsFormPage(SmsFormPagerAdapter adapter, final View view, int position) {
        this.adapter = adapter;
        // Starting at construction time makes both listeners ignore clicks in their first interval
        // after the page is built.
        lastClickTime = System.currentTimeMillis();
        // Defaults to free; unlocked pages keep 3 but have no button that reads it.
        state = 3;
        smsForms = new ArrayList<>();
        this.view = view;

        if (adapter.forms.get(position) == null) {
            // Add element to locked page
            int id = position - (adapter.forms.size() - adapter.formInfos.size());
            nameText = (TextView) view.findViewById(R.id.tv_item_page_sets_sms_form_lock__name_sets);
            descText = (TextView) view.findViewById(R.id.tv_item_page_sets_sms_form_lock__des_sets);
            button = (Button) view.findViewById(R.id.bt_item_page_sets_sms_form_lock__download);
            //Load name and description of element in locked page
            nameText.setText(adapter.formInfos.get(id).getName());
            descText.setText(adapter.formInfos.get(id).getDes());
            // Check item is purchased or free
            if (!adapter.formInfos.get(id).getPurchased() && adapter.formInfos.get(id).getPrice() > 0) {
                state = 1;
                try {
                    button.setText(adapter.billing.getPurchaseListingDetails(adapter.formInfos.get(id).getSms_id()).priceText);
                } catch (Exception ex) {
                    button.setText(adapter.formInfos.get(id).getPrice() + " $");
                    ex.printStackTrace();
                }
            } else if (adapter.formInfos.get(id).getPurchased()) {
                state = 2;
                button.setText(adapter.context.getResources().getString(R.string.text_download));
            }
            // The listener gets the formInfos id, not the pager position.
            button.setOnClickListener(new PurchaseClickListener(this, adapter, id));
        } else {
            // Add element to unlocked page
            this.smsForms.addAll(adapter.forms.get(position).getListSMSForm());
            gridView = (GridView) view.findViewById(R.id.grid_view_sms_form);
            gridAdapter = new SmsFormAdapter(adapter.context, this.smsForms);
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(new SmsFormItemClickListener(this, adapter));
        }
    }
}
