/*
 * Glide request listener for one gallery thumbnail. It puts the loaded drawable, or an error image
 * on failure, into the holder's image view and records on the image entity whether loading failed,
 * which ImageClickListener checks before allowing selection.
 */
package com.ixtaria.messenger.adapter;

import com.ixtaria.messenger.entity.ImageEntity;
import com.talk.ms.tk.R;

class GlideImageListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {
        final ImageViewHolder2 viewHolder;
        final ImageEntity entity;
        final ImageGalleryAdapter holder;

        GlideImageListener(ImageGalleryAdapter holder,ImageViewHolder2 viewHolder, ImageEntity entity) {
            this.holder = holder;
            this.viewHolder = viewHolder;
            this.entity = entity;

        }

        @Override
        public boolean onException(Exception e, String s, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean b) {
            viewHolder.selectedImage.setImageResource(R.drawable.image_error);
            entity.setLoadedFail(true);
            // Returning true tells Glide the failure is handled here, so Glide does not apply its
            // own error handling to the target.
            return true;
        }

        @Override
        public boolean onResourceReady(final com.bumptech.glide.load.resource.drawable.GlideDrawable bGlideDrawable, String s, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean b, boolean b1) {
            viewHolder.selectedImage.setImageDrawable(bGlideDrawable);
            entity.setLoadedFail(false);
            // Returning true stops Glide from also setting the drawable on the target, since the
            // view was set directly above.
            return true;
        }
    }
