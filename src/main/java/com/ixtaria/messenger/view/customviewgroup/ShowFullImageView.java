/*
 * Full-screen viewer for one image, either an in-memory Bitmap or a file path, with zoom provided
 * by PhotoViewAttacher. showBitmap or showFile stores one source, clears the other and fades the
 * view in. attachToParent then adds it to the container given to create, binds the child views and
 * loads the chosen source. hide removes the view, drops both sources and cleans up the attacher,
 * so both hide and onDetachedFromWindow expect a show call to have created photoAttacher first.
 */
package com.ixtaria.messenger.view.customviewgroup;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtaria.messenger.animation.FadeAnimations;
import com.talk.ms.tk.R;

import uk.co.senab.photoview.PhotoViewAttacher;

import java.io.File;

public class ShowFullImageView extends RelativeLayout implements View.OnClickListener {

    private ViewGroup parentView;
    private ImageView imageView;
    private ImageButton backButton;
    private TextView nameText;
    private PhotoViewAttacher photoAttacher;
    private Context context;
    private Bitmap bitmap;

    private boolean opened = false;
    private String filePath;

    public ShowFullImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public static ShowFullImageView create(Context context, ViewGroup containerView) {
        final ShowFullImageView v = (ShowFullImageView) LayoutInflater.from(context)
                .inflate(R.layout.show_full_image, null);
        v.setTag(containerView);

        return v;
    }

    @Override
    public void setTag(Object tag) {
        if (tag instanceof ViewGroup) {
            parentView = (ViewGroup) tag;
        }

        super.setTag(tag);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void bindViews(Context context, ShowFullImageView instance) {
        this.imageView = (ImageView) instance.findViewById(R.id.imv_show_full_image__content);
        this.backButton = (ImageButton) instance.findViewById(R.id.imb_show_full_image__back);
        this.nameText = (TextView) instance.findViewById(R.id.txv_show_full_image__imagename);
        backButton.setOnClickListener(this);

        // A bitmap takes priority over the path and gets a fixed caption; a path's caption is its
        // file name, set only when the file exists and otherwise left unchanged.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            nameText.setText("MMS Message");
        } else {
            // Glide loads the path asynchronously and shows the error drawable if loading fails.
            Glide.with(this.context).load(filePath).asBitmap()
                    .error(R.drawable.image_error)
                    .animate(R.anim.alpha_in)
                    .into(imageView);
            File f_temp = new File(filePath);
            if (f_temp.exists()) {
                String fileName = f_temp.getName();
                nameText.setText(fileName);
            }
        }

        // A new attacher is made on each show; hide cleans up the one from the latest show.
        this.photoAttacher = new PhotoViewAttacher(imageView);

    }

    private void attachToParent() {
        // Other children of the container are kept; only this view is added here, and hide removes
        // only this view.
        parentView.addView(this);

        OnTouchListener listener = new FullImageTouchConsumer(this);
        setOnTouchListener(listener);
        bindViews(context, this);
    }

    public void hide() {
        FadeAnimations.fadeOut(this, 200);
        opened = false;

        if (parentView.getChildCount() > 0)
            parentView.removeView(this);

        bitmap = null;
        filePath = null;
        photoAttacher.cleanup();
    }

    /**
     * The instance passed in is what fades in, while attaching and binding act on this.
     */
    public void showBitmap(ShowFullImageView instance, Bitmap bi) {
        this.bitmap = bi;
        this.filePath = null;

        FadeAnimations.fadeIn(instance, 200);
        opened = true;

        attachToParent();
        requestLayout();
    }

    public void showFile(ShowFullImageView instance, String filePath) {
        this.filePath = filePath;
        this.bitmap = null;
        FadeAnimations.fadeIn(instance, 200);
        opened = true;

        attachToParent();
        requestLayout();
    }

    public boolean isOpened() {
        return opened;
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // The view is hidden at once, so the fade in hide runs on a view that is already GONE.
            setVisibility(View.GONE);
            hide();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        photoAttacher.cleanup();
        super.onDetachedFromWindow();
    }

    public void setOpened(boolean isOpened) {
        this.opened = isOpened;
    }
}
