/*
 * Backs an autocomplete list of contacts, showing each contact's name and phone number in the
 * given item layout. The list passed in is the ArrayAdapter's live backing list, which
 * ContactFilterTask clears and refills on every query. A copy taken at construction keeps the full
 * contact set that ContactFilter searches. The listener is told when a picked name belongs to more
 * than one number.
 */
package com.ixtaria.messenger.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.ixtaria.messenger.entity.ContactEntity;
import com.talk.ms.tk.R;

import java.util.ArrayList;

public class ContactAdapter2 extends ArrayAdapter<ContactEntity>
{
    Context context;
    PhoneNumberListener listener;
    /**
     * A single filter instance is shared by all getFilter callers, so one filter tracks the one
     * pending rebuild task.
     */
    private Filter contactFilter = new ContactFilter(this);

    ArrayList<ContactEntity> allEntities;
    ArrayList<ContactEntity> matchedEntities;
    private ArrayList<ContactEntity> entities;
    private int itemLayout;

    public ContactAdapter2(Context context,
            int itemLayout,
            ArrayList<ContactEntity> entities,
            PhoneNumberListener listener)
    {
        super(context, itemLayout, entities);

        this.context = context;
        this.entities = entities;
        // This is a shallow copy taken once, so later clear() and add() calls on the shown list
        // never shrink the search set. Contacts added to the caller's list after construction are
        // not searched.
        this.allEntities = (ArrayList<ContactEntity>) entities.clone();
        this.matchedEntities = new ArrayList<ContactEntity>();
        this.itemLayout = itemLayout;
        this.listener = listener;
    }

    @Override
    @NonNull
    public Filter getFilter() {
        return contactFilter;
    }

    @Override
    @NonNull
    public View getView(int pos, View v, @NonNull ViewGroup parent) {

        // A recycled row is reused, and only a missing row is inflated.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(this.itemLayout, null);
        }

        // The row reads from the same list that ArrayAdapter clears and refills, so a position is
        // valid only against the current filtered contents.
        ContactEntity entity = entities.get(pos);

        TextView textViewName = (TextView) v.findViewById(R.id.txv_item_autocomplete_contact__name);
        TextView textViewNumber = (TextView) v.findViewById(R.id.txv_item_autocomplete_contact__number);
        // If a view id is missing from the layout or the entity is null, the trace is printed and
        // the row is returned without new text.
        try {
            textViewName.setText(entity.getName());
            textViewNumber.setText(entity.getPhoneNumber());

        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

        return v;
    }
}
