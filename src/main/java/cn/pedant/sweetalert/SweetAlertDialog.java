/*
 * Builds a no-title alert dialog from a fixed layout and picks its look from the type passed to
 * the constructor: error and warning types get an alert icon and a colored panel, and every other
 * type gets a transparent panel. The panel color is fixed once in the constructor and kept, so
 * setDialogPanel can hide it and later restore the same color. Both buttons send their clicks to
 * this dialog, whose onClick forwards them to the listener stored for that button or dismisses.
 * Setters return the dialog for chaining.
 */
package cn.pedant.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talk.ms.tk.R;

/**
 * Alert dialog with a type icon, a title, a text and confirm and cancel buttons. A button with no
 * listener dismisses the dialog.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    /**
     * The type values are not consecutive; 2, or any other unlisted value, gets the same look as
     * NORMAL_TYPE.
     */
    public static final int WARNING_TYPE = 3;

    /**
     * Called when a button of the dialog is clicked.
     */
    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /**
     * Chosen once by type in the constructor; because it is final, turning the panel back on
     * always restores this same color.
     */
    private final int panelColor;
    private final View panel;
    private final ImageView imageView;
    private final TextView titleText;
    private final TextView contentText;
    private final Button confirmButton;
    private final Button cancelButton;
    private OnSweetClickListener confirmClickListener;
    private OnSweetClickListener cancelClickListener;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // Must come before setContentView, which fixes the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sweet_alert_dialog);
        panel = findViewById(R.id.sweet_panel);
        imageView = (ImageView) findViewById(R.id.sweet_image);
        titleText = (TextView) findViewById(R.id.sweet_title);
        contentText = (TextView) findViewById(R.id.sweet_content);
        confirmButton = (Button) findViewById(R.id.sweet_confirm);
        cancelButton = (Button) findViewById(R.id.sweet_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Errors and warnings show an alert icon on a red or orange panel.
        if (alertType == ERROR_TYPE || alertType == WARNING_TYPE) {
            imageView.setImageResource(android.R.drawable.ic_dialog_alert);
            imageView.setVisibility(View.VISIBLE);
            // For example, ERROR_TYPE (1) gives the light red holo color and WARNING_TYPE (3)
            // gives the light orange one.
            panelColor = context.getResources().getColor(alertType == ERROR_TYPE
                    ? android.R.color.holo_red_light : android.R.color.holo_orange_light);
        } else {
            panelColor = Color.TRANSPARENT;
        }
        panel.setBackgroundColor(panelColor);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText.setText(text);
        contentText.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    /**
     * Setting a cancel text shows the cancel button.
     */
    public SweetAlertDialog setCancelText(String text) {
        cancelButton.setText(text);
        // Null hides the button. Setting a cancel listener does not change visibility here, so the
        // cancel button is only seen after a non-null text is set.
        cancelButton.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCustomImage(int resourceId) {
        // Replaces whatever icon the type chose and makes the image visible, which also works for
        // NORMAL_TYPE; the panel color is left as it was.
        imageView.setImageResource(resourceId);
        imageView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Shows or hides the colored panel behind the icon.
     */
    public void setDialogPanel(boolean shown) {
        // For NORMAL_TYPE, panelColor is already transparent, so passing true changes nothing.
        panel.setBackgroundColor(shown ? panelColor : Color.TRANSPARENT);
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
        // Clicks from any view other than the confirm button go to the cancel listener.
        OnSweetClickListener listener = v == confirmButton ? confirmClickListener : cancelClickListener;
        if (listener != null) {
            listener.onClick(this);
        } else {
            // With no listener the dialog closes; a listener that is set decides for itself
            // whether to dismiss.
            dismissWithAnimation();
        }
    }
}
