/*
 * Binds ContactEntity objects into selectable rows with a check mark, avatar and name, and
 * supplies letter headers for a sticky-header list. Each contact gets a random avatar background
 * color when the list is first given or grows, stored by position in the parallel colors list.
 * Headers group rows by the string AccentRemover.toBaseLetter gives for the upper-cased first
 * character of the name, so getHeaderId and getHeaderView agree. Row clicks go to a
 * ContactClickListener, which toggles the contact's checked flag, tells the SelectionListener2 and
 * asks this adapter to redraw.
 */
package com.ixtaria.messenger.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.c.pie.PieDrawable;
import com.c.pie.LetterSegment;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.entity.ContactEntity;
import com.ixtaria.messenger.entity.SortModel;
import com.ixtaria.messenger.util.AccentRemover;
import com.ixtaria.messenger.view.transform.CircleAvatarTransform;
import com.talk.ms.tk.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * List adapter for contacts that also supplies the sticky letter headers as a
 * StickyListHeadersAdapter.
 */
public class ContactAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private List<SortModel> sortModels = null;

    /**
     * Avatar background color resource ids indexed by contact position, taken from
     * StartupState.iconResIds; there must be an entry for every position getView binds.
     */
    private ArrayList<Integer> colors = new ArrayList<>();
    private ArrayList<ContactEntity> contacts;
    private LayoutInflater inflater;
    /**
     * Package-visible, together with listener, so ContactClickListener can read them through its
     * adapter reference.
     */
    Activity activity;
    SelectionListener2 listener;

    public ContactAdapter(Activity activity, ArrayList<ContactEntity> contacts, SelectionListener2 listener) {
        this.activity = activity;
        this.contacts = contacts;
        inflater = LayoutInflater.from(activity);
        this.listener = listener;
        for (int i = 0; i < this.contacts.size(); i++) {
            // nextInt(11) gives 0 to 10, so only the first eleven entries of
            // StartupState.iconResIds can be picked.
            int position = new Random().nextInt(11);
            colors.add(StartupState.iconResIds[position]);
        }
    }

    /**
     * Returns the index of the first contact whose upper-cased name starts with the first
     * character of s, comparing raw chars with no accent mapping. With no match or an empty list
     * it returns 0, the same as a match on the first row. For example, names "anna" and "Bob" with
     * s "B" give 1.
     */
    public int positionForLetter(String s) {
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).getName().toUpperCase().charAt(0) == s.charAt(0)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        StickyHeaderViewHolder holder;
        if (convertView == null) {
            View view = inflater.inflate(R.layout.item_select_contact_stickyheader, parent, false);
            holder = StickyHeaderViewHolder.fromLayout((RelativeLayout) view);
            view.setTag(holder);
        } else {
            holder = (StickyHeaderViewHolder) convertView.getTag();
        }
        // Uses the same first-character mapping as getHeaderId, so the letter shown is the one the
        // rows are grouped by.
        char headChar = getContact(position).getName().toUpperCase().charAt(0);
        String normalHeadChar = AccentRemover.toBaseLetter(headChar);
        holder.charText.setText(normalHeadChar);
        return holder.layout;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the hashCode of the mapped string, so any rows whose first characters
        // map to the same string fall under one header.
        return AccentRemover.toBaseLetter(contacts.get(position).getName().toUpperCase().charAt(0))
                .hashCode();
    }

    /**
     * Replaces the contact list and redraws. For example, with 3 colors and a new list of 5
     * contacts, colors at 3 and 4 are added and 0 to 2 keep their old colors; a new list of 2 adds
     * none.
     */
    public void setContacts(ArrayList<ContactEntity> contacts) {
        try {
            // The old color list is kept and extended to cover a longer new list.
            this.contacts = contacts;
            notifyDataSetChanged();
            for (int i = colors.size(); i < contacts.size(); i++) {
                colors.add(StartupState.iconResIds[new Random().nextInt(11)]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null instead of throwing when index is outside the list; the exception is only
     * printed.
     */
    public ContactEntity getContact(int index) {
        try {
            return contacts.get(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_select_contact_content, parent, false);
            holder = ContactViewHolder.fromLayout((RelativeLayout) view);
            view.setTag(holder);
        } else {
            holder = (ContactViewHolder) view.getTag();
        }

        // contact is null only when position is outside the list; the recycled view is then
        // returned as it was last bound.
        ContactEntity contact = getContact(position);
        if (contact != null) {
            // Both branches set the icon and the background, so a recycled row never keeps the
            // look of the contact it showed before.
            if (contact.ischecked()) {
                holder.checkImage.setImageResource(R.drawable.ic_checked);
                holder.layout.setBackgroundColor(activity.getResources().getColor(R.color.gray_EFEFF4));
            } else {
                holder.checkImage.setImageResource(R.drawable.ic_check);
                holder.layout.setBackgroundColor(activity.getResources().getColor(R.color.textcolor_white));
            }
        /*
         * Name and Avatar
         */
            if (contact.getAvatarPath() != null) {
                Glide
                        .with(activity)
                        .load(contact.getAvatarPath())
                        .asBitmap()
                        .transform(new CircleAvatarTransform(activity))
                        .error(R.drawable.img_default_avatar)
                        .placeholder(R.drawable.img_default_avatar)
                        .animate(R.anim.alpha_in)
                        .into(holder.avatarImage);
            } else if (!TextUtils.isEmpty(contact.getName())) {
                // Letter avatar: one LetterSegment in a PieDrawable, showing the upper-cased first
                // character in white over this position's stored color.
                char firstCharacter = contact.getName().toUpperCase().charAt(0);
                PieDrawable drawable = new PieDrawable();
                LetterSegment card = new LetterSegment();
                // colors.get(position) depends on colors being at least as long as the list, which
                // the constructor and setContacts keep.
                card.setTextColor(activity.getResources().getColor(R.color.textcolor_white)).setText(firstCharacter + "").setColor(activity.getResources().getColor(colors.get(position)));
                drawable.addSegment(card);
                holder.avatarImage.setImageDrawable(drawable);
            } else {
                holder.avatarImage.setImageResource(R.drawable.img_default_avatar);
            }
            holder.nameText.setText(contact.getName());
            // A new listener on each bind captures the contact now shown, so a recycled row acts
            // on its current contact.
            holder.layout.setOnClickListener(new ContactClickListener(this, contact));
        }
        return holder.layout;
    }
}
