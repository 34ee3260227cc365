/*
 * RecyclerView adapter for the recent-contact strip: each row shows an avatar and a name, and
 * checked contacts are drawn greyed and disabled. Taps go through ContactClickListener2, which
 * sets a contact's check flag and reports its position to the ContactSelectListener; uncheckItem
 * and uncheckAll clear the flag, so a contact can be picked again only after it is unchecked. The
 * constructor keeps the caller's list itself rather than a copy, so the caller's later changes
 * appear after the next notify.
 */
package com.ixtaria.messenger.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.util.NumericUtils;
import com.ixtaria.messenger.view.transform.CircleAvatarTransform;
import com.talk.ms.tk.R;

import java.util.ArrayList;

public class RecentContactAdapter extends RecyclerView.Adapter {
    /**
     * The initial empty list is replaced by the constructor's argument.
     */
    ArrayList<SMS> contacts = new ArrayList<>();
    Context context;
    ContactSelectListener listener;

    public RecentContactAdapter(Context context, ArrayList<SMS> contacts, ContactSelectListener listener) {
        this.context = context;
        this.contacts = contacts;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createHolder builds only ContactViewHolder2.
        bindHolder((ContactViewHolder2) holder, position);
    }

    public ContactViewHolder2 createHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder2(this, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_newsms_top_contact, parent, false));
    }

    /**
     * Clears every check flag and redraws all rows, re-enabling every contact.
     */
    public void uncheckAll() {
        for (SMS contact : contacts) {
            contact.setCheckEdit(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Redraws only when the flag was set; an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public void uncheckItem(int position) {
        if (contacts.get(position).isCheckEdit()) {
            contacts.get(position).setCheckEdit(false);
            notifyDataSetChanged();
        }
    }

    public void bindHolder(final ContactViewHolder2 holder, final int position) {
        // getAvatarPath must not be null because equals is called on it; an empty path means no
        // saved avatar.
        SMS recentcontact = contacts.get(position);

        /**
         *  Set Avatar:
         *  - if avatar saved already:
         *    show image
         *  - else if the name is a number:
         *    show default avatar
         *  - else:
         *    show the first letter of the name
         */
        if (!recentcontact.getAvatarPath().equals("")) {
            // The path is loaded as a bitmap cropped to a circle, with the default avatar shown
            // while loading and on error.
            Glide.with(context)
                    .load(recentcontact.getAvatarPath())
                    .asBitmap()
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] {new CircleAvatarTransform(context)})
                    .error(R.drawable.img_default_avatar)
                    .placeholder(R.drawable.img_default_avatar)
                    .into(holder.avatar);
        } else if (recentcontact.getName() == null
                || NumericUtils.isNumeric(recentcontact.getName().replace("+", ""))) {
            // A null name, or one that NumericUtils.isNumeric accepts after every '+' is removed,
            // gets the default avatar.
            holder.avatar.setImageResource(R.drawable.img_default_avatar);
        } else {
            // For the name "anna", toUpperCase then charAt(0) gives 'A', drawn in white over the
            // contact's default background colour.
            char charAvatar = recentcontact.getName().toUpperCase().charAt(0);
            com.c.pie.PieDrawable avatarDrawable = new com.c.pie.PieDrawable();
            avatarDrawable.addSegment(new com.c.pie.LetterSegment()
                    .setTextColor(context.getResources().getColor(R.color.textcolor_white))
                    .setText("" + charAvatar)
                    .setColor(context.getResources().getColor(recentcontact.getBackgroundColorDefault())));
            holder.avatar.setImageDrawable(avatarDrawable);
        }

        // Without a name, the number is shown instead.
        if (recentcontact.getName() != null) {
            holder.nameView.setText(recentcontact.getName());
        } else {
            holder.nameView.setText(recentcontact.getNumber());
        }
        if (recentcontact.isCheckEdit()) {
            // A disabled row no longer fires click events, so a checked contact cannot be selected
            // twice.
            holder.itemView.setEnabled(false);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.gray_D8D8D8));
        } else {
            // Both branches set the enabled state and colour because recycled views would
            // otherwise keep a previous row's look.
            holder.itemView.setEnabled(true);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_black));
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }
}
