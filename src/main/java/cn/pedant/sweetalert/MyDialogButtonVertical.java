/*
 * Builds a no-title dialog from a fixed layout whose confirm and cancel buttons both report clicks
 * to the dialog itself, which forwards each click to the listener stored for that button or
 * dismisses. Setters return the dialog so calls can be chained before show(). The cancel button's
 * visibility is written by both setCancelText and setCancelClickListener, so whichever of the two
 * runs last decides whether that button is shown.
 */
package cn.pedant.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talk.ms.tk.R;

/**
 * Dialog with a title, a text and the confirm and cancel buttons stacked one above the other. Type
 * 1 shows an alert icon. A button with no listener dismisses the dialog.
 */
public class MyDialogButtonVertical extends Dialog implements View.OnClickListener {

    /**
     * Called when a button of the dialog is clicked.
     */
    public interface OnSweetClickListener {
        void onClick(MyDialogButtonVertical dialog);
    }

    private final TextView titleText;
    private final TextView contentText;
    private final Button confirmButton;
    private final Button cancelButton;
    private OnSweetClickListener confirmClickListener;
    private OnSweetClickListener cancelClickListener;

    public MyDialogButtonVertical(Context context, int alertType) {
        super(context);
        // The no-title feature has to be requested before setContentView, because window features
        // can no longer be changed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_dialog_button_vertical);
        ImageView imageView = (ImageView) findViewById(R.id.sweet_image);
        titleText = (TextView) findViewById(R.id.sweet_title);
        contentText = (TextView) findViewById(R.id.sweet_content);
        confirmButton = (Button) findViewById(R.id.sweet_confirm);
        cancelButton = (Button) findViewById(R.id.sweet_cancel);
        // Both buttons share this dialog as their click listener, and onClick tells them apart by
        // identity.
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Only type 1 sets the alert icon; any other value leaves the image view as the layout
        // defines it.
        if (alertType == 1) {
            imageView.setImageResource(android.R.drawable.ic_dialog_alert);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public MyDialogButtonVertical setTitleText(String text) {
        titleText.setText(text);
        return this;
    }

    public MyDialogButtonVertical setContentText(String text) {
        contentText.setText(text);
        // A null text hides the view with GONE, so it takes no space; an empty string keeps it
        // visible but blank.
        contentText.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public MyDialogButtonVertical setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    /**
     * Setting a cancel text, or a cancel listener, shows the cancel button.
     */
    public MyDialogButtonVertical setCancelText(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public MyDialogButtonVertical setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public MyDialogButtonVertical setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        // Null hides the cancel button even if setCancelText showed it earlier, and a non-null
        // listener shows it even when no text was set.
        cancelButton.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Sets the text size of both buttons, in sp.
     */
    public void setTextsizeButton(float size) {
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void dismissWithAnimation() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Any view other than the confirm button is routed to the cancel listener.
        OnSweetClickListener listener = v == confirmButton ? confirmClickListener : cancelClickListener;
        if (listener != null) {
            listener.onClick(this);
        } else {
            // With no listener for the clicked button the dialog closes; a listener that is set
            // must dismiss the dialog itself if it should close.
            dismissWithAnimation();
        }
    }
}
