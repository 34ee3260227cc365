/*
 * Toggles selection of a gallery image on tap. For an image that loaded, it flips the entity's
 * selected flag, logs the matching analytics event, posts an EventBus event named
 * onselected_gallery or on_remove_selected_gallery carrying the entity, and redraws that row. An
 * image whose load failed, as recorded by GlideImageListener, cannot be selected and shows a toast
 * instead.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.ImageEntity;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.ToastUtils;
import com.talk.ms.tk.R;

class ImageClickListener implements View.OnClickListener {
    final ImageGalleryAdapter parent;
    final ImageViewHolder2 holder;

    ImageClickListener(final ImageViewHolder2 holder, final ImageGalleryAdapter parent) {
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so the entity matches the row currently shown even
        // after recycling.
        final ImageEntity imageEntity = holder.parent.images.get(holder.getLayoutPosition());
        if(!imageEntity.isLoadedFail()) {
            if (!imageEntity.isSelected()) {
                GoogleAnalyticsReporter.getInstance(holder.parent.context).sendScreenLabeledEvent(holder.parent.context, "Conversation Detail Screen", "Conversation Detail Screen", "Click Select Picture Icon", "Select Picture Item");
                imageEntity.setSelected(true);
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("onselected_gallery", imageEntity));
            } else {
                GoogleAnalyticsReporter.getInstance(holder.parent.context).sendScreenLabeledEvent(holder.parent.context, "Conversation Detail Screen", "Conversation Detail Screen", "Click Select Picture Icon", "Unselect Picture From ReClick Item");
                imageEntity.setSelected(false);
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("on_remove_selected_gallery", imageEntity));
            }
            // notifyItemChanged rebinds only this row so its new selected state is drawn.
            holder.parent.notifyItemChanged(holder.getLayoutPosition());
        } else {
            ToastUtils.showShortToast(holder.parent.context,holder.parent.context.getString(R.string.can_not_choose_this_image));
        }
    }
}
