/*
 * Grid adapter for an unlocked sms-form page: each cell shows the content text of one SMSForm. A
 * SmsFormViewHolder stored as the view tag saves the lookup on recycled cells. It is given the
 * page's own smsForms list, so a grid position means the same entry here and in
 * SmsFormItemClickListener. The position also serves as the item id.
 */
package com.ixtaria.messenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtaria.messenger.entity.SMSForm;
import com.talk.ms.tk.R;

import java.util.ArrayList;

class SmsFormAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<SMSForm> formList;

    public SmsFormAdapter(Context context, ArrayList<SMSForm> smsForms) {
        this.context = context;
        this.formList = smsForms;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return formList.size();
    }

    @Override
    public Object getItem(int position) {
        return formList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SmsFormViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_sms_form_in_grv, parent, false);
            holder = new SmsFormViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SmsFormViewHolder) view.getTag();
        }
        holder.text.setText(formList.get(position).getContent());
        return view;
    }
}
