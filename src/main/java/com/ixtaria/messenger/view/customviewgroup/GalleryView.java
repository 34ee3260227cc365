/*
 * Shows device images in a two-row, sideways-scrolling grid inside a host container, with a button
 * that opens the system image picker. create passes the container through setTag, and the
 * overridden setTag keeps it. show then attaches the panel to that container, which runs
 * initViews: it binds a new adapter to a fresh list and starts an ImageLoadTask whose
 * GalleryLoadCallback holds this view. hide detaches the panel and drops the image list, so show
 * must run again before the list is used. selectedImages keeps a copy of the caller's selection.
 */
package com.ixtaria.messenger.view.customviewgroup;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixtaria.messenger.adapter.ImageGalleryAdapter;
import com.ixtaria.messenger.animation.FadeAnimations;
import com.ixtaria.messenger.entity.ImageEntity;
import com.ixtaria.messenger.task.ImageLoadTask;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.talk.ms.tk.R;

import java.util.ArrayList;

public class GalleryView extends RelativeLayout implements View.OnClickListener {
    /**
     * Replaced on every setData call and bound to the current galleryImages list; clearSelection
     * and setRemoveSelectedImage notify it.
     */
    ImageGalleryAdapter adapter;
    public boolean isVisible() {
        return visible;
    }

    /**
     * Set true by show and false by hide.
     */
    private boolean visible = false;
    private Context context;
    private ImageButton allGalleryButton;
    private ViewGroup container;
    private RecyclerView imageList;
    /**
     * Replaced with an empty list in initViews and set to null in hide, so it holds images only
     * between show and hide.
     */
    ArrayList<ImageEntity> galleryImages = new ArrayList<>();
    /**
     * Cleared and refilled in show, so later changes to the caller's list do not reach it.
     */
    ArrayList<ImageEntity> selectedImages = new ArrayList<ImageEntity>();

    public GalleryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    /**
     * Inflating with a null parent leaves the layout params to be set when the view is added. The
     * cast needs the layout's root to be a GalleryView.
     */
    public static GalleryView create(Context context, ViewGroup container) {
        GalleryView galleryFunctionView = (GalleryView) LayoutInflater.from(context).inflate(R.layout.functionview_gallery, null);
        galleryFunctionView.setTag(container);
        return galleryFunctionView;
    }

    private void initViews(Context context, GalleryView galleryView) {
        galleryImages = new ArrayList<>();
        imageList = (RecyclerView) galleryView.findViewById(R.id.rcv_functionview_gallery__imagelist);
        allGalleryButton = (ImageButton) galleryView.findViewById(R.id.imb_functionview_gallery__allgallery);

        // A span count of 2 in HORIZONTAL orientation gives two rows that scroll sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(this.context, 2, LinearLayout.HORIZONTAL, false);
        imageList.setLayoutManager(layoutManager);
        imageList.setHasFixedSize(true);

        allGalleryButton.setOnClickListener(this);

        // Must come after imageList is assigned, because setData sets the adapter on it.
        setData(context);
    }

    private void attachToContainer() {
        // Clearing the container first means it only ever holds this panel, replacing whatever was
        // shown before.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        container.addView(this);
        // Runs on every attach, so each show builds a new list, adapter and load task.
        initViews(context, this);
    }

    private void setData(Context context) {
        adapter = new ImageGalleryAdapter(context, galleryImages);
        imageList.setAdapter(adapter);
        // The adapter is bound to the still-empty list before the load starts; results arrive
        // later through the callback.
        ImageLoadTask imageLoadTask = new ImageLoadTask(context, new GalleryLoadCallback(this));
        imageLoadTask.execute();
    }

    /**
     * Fades out over 200 ms. After this, galleryImages is null until the next show.
     */
    public void hide() {
        FadeAnimations.fadeOut(this, 200L);
        visible = false;
        galleryImages.clear();
        galleryImages = null;
        if (container.getChildCount() > 0)
            container.removeAllViews();
    }

    /**
     * The fade is applied to the galleryView argument, while attaching and the selection copy
     * apply to this instance.
     */
    public void show(GalleryView galleryView, ArrayList<ImageEntity> selectedImages) {
        FadeAnimations.fadeIn(galleryView, 200L);
        this.visible = true;
        attachToContainer();
        requestLayout();
        this.selectedImages.clear();
        this.selectedImages.addAll(selectedImages);

    }

    public void clearSelection() {
        // The null check covers calls made after hide.
        if (galleryImages != null) {
            for (ImageEntity image : galleryImages) {
                image.setSelected(false);
            }
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        // Only allGalleryButton is registered with this listener, in initViews.
        if (v == allGalleryButton) {
            GoogleAnalyticsReporter.getInstance(context).sendScreenLabeledEvent(context,
                    "Conversation Detail Screen",
                    "Conversation Detail Screen",
                    "Click Select Picture Icon",
                    "Click Gallery Button"
            );
            try {
                // The result returns to the hosting Activity's onActivityResult under request code
                // 5. The cast needs the context to be an Activity; the general catch also takes a
                // ClassCastException.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                ((Activity) context).startActivityForResult(intent, 5);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * position must be a valid index into galleryImages; only that one row is redrawn.
     */
    public void setRemoveSelectedImage(int position) {
        galleryImages.get(position).setSelected(false);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void setTag(Object tag) {
        // Only a ViewGroup tag replaces container; any other tag is stored without changing it.
        if (tag instanceof ViewGroup) {
            container = (ViewGroup) tag;
        }
        super.setTag(tag);
    }
}
