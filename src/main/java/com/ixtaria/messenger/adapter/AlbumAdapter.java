/*
 * Supplies a grid of playlist categories, inflating one album cell per entry and recycling it
 * through an AlbumViewHolder kept in the view's tag. Each cell shows the entry's title and its
 * cover image, which Glide loads asynchronously.
 */
package com.ixtaria.messenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.ixtaria.messenger.entity.entity_service.musicservice.PlaylistCategory;
import com.talk.ms.tk.R;

import java.util.ArrayList;

class AlbumAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<PlaylistCategory> albums;

    public AlbumAdapter(Context context, ArrayList<PlaylistCategory> albums){
        this.context = context;
        this.albums = albums;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.albums.size();
    }

    @Override
    public Object getItem(int i) {
        return this.albums.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so it stays with an entry only while the list order is
        // unchanged.
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup vg) {
        AlbumViewHolder holder;
        // A null view means there is no recycled cell, so one is inflated and its holder cached in
        // the tag. Otherwise the cached holder is reused, and only the image and text are bound
        // again.
        if(v == null){
            v = inflater.inflate(R.layout.item_album_in_list,vg,false);
            holder = new AlbumViewHolder(v);
            v.setTag(holder);
        }else{
            holder = (AlbumViewHolder) v.getTag();
        }
        Glide.with(this.context).load(albums.get(i).getImgUrl()).into(holder.cover);
        holder.nameView.setText(albums.get(i).getTitle());
        return v;
    }
}
