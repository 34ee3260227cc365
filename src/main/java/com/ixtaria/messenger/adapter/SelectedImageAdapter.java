/*
 * RecyclerView adapter that shows the images of a given ImageEntity list, each loaded by Glide as
 * a bitmap with a fade-in and an error image. createHolder inflates item_image_selected into a
 * SelectedImageViewHolder that keeps a reference to this adapter. The RemoveListener passed in is
 * stored in a package-visible field.
 */
package com.ixtaria.messenger.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ixtaria.messenger.entity.ImageEntity;
import com.talk.ms.tk.R;

import java.util.ArrayList;

public class SelectedImageAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * The constructor replaces this empty list with the caller's own list.
     */
    ArrayList<ImageEntity> images = new ArrayList<>();
    RemoveListener listener;

    public SelectedImageAdapter(Context context, ArrayList<ImageEntity> images, RemoveListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    public SelectedImageViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_selected, parent, false);
        return new SelectedImageViewHolder(SelectedImageAdapter.this, view);
    }

    public void bindHolder(SelectedImageViewHolder holder, int position) {
        ImageEntity image = images.get(position);
        Glide.with(context).load(image.getPath()).asBitmap().error(R.drawable.image_error).animate(R.anim.alpha_in).into(holder.selectedImage);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SelectedImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
