/*
 * RecyclerView adapter that shows image thumbnails from a list of ImageEntity. createHolder
 * inflates item_image_gallery into an ImageViewHolder2, and bindHolder loads each path with Glide,
 * attaches a GlideImageListener for that holder and entity, shows the remove button only for
 * selected entries, and records on the entity the position it was last bound at.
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

public class ImageGalleryAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this empty list with the caller's own list, which the adapter then
     * reads directly.
     */
    ArrayList<ImageEntity> images = new ArrayList<>();
    Context context;

    public ImageGalleryAdapter(Context context, ArrayList<ImageEntity> images) {
        this.context = context;
        this.images = images;
    }

    public ImageViewHolder2 createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_gallery, parent, false);
        return new ImageViewHolder2(ImageGalleryAdapter.this, view);
    }

    public void bindHolder(final ImageViewHolder2 holder, int position) {
        final ImageEntity entity = images.get(position);
        Glide
                .with(context)
                .load(entity.getPath())
                .thumbnail(0.1f)
                .listener(new GlideImageListener(ImageGalleryAdapter.this, holder, entity))
                .into(holder.selectedImage);
        // Both branches set visibility, so a recycled holder never keeps the button state of an
        // earlier image.
        if (entity.isSelected()) {
            holder.removeButton.setVisibility(View.VISIBLE);
        } else {
            holder.removeButton.setVisibility(View.GONE);
        }
        entity.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ImageViewHolder2) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
