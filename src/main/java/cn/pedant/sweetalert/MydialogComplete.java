package cn.pedant.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talk.ms.tk.R;

/**
 * Dialog that reports a finished task: a check icon, a title, a text and one confirm button. With
 * no listener the button dismisses the dialog.
 */
public class MydialogComplete extends Dialog implements View.OnClickListener {

    /**
     * Called when the confirm button is clicked.
     */
    public interface OnSweetClickListener {
        void onClick(MydialogComplete dialog);
    }

    private final TextView titleText;
    private final TextView contentText;
    private final Button confirmButton;
    private OnSweetClickListener confirmClickListener;

    /**
     * The type names what was completed; the dialog looks the same for every type.
     */
    public MydialogComplete(Context context, String type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_dialog_complete);
        titleText = (TextView) findViewById(R.id.sweet_title);
        contentText = (TextView) findViewById(R.id.sweet_content);
        confirmButton = (Button) findViewById(R.id.sweet_confirm);
        confirmButton.setOnClickListener(this);
    }

    public MydialogComplete setTitleText(String text) {
        titleText.setText(text);
        return this;
    }

    public MydialogComplete setContentText(String text) {
        contentText.setText(text);
        contentText.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public MydialogComplete setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public MydialogComplete setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public void dismissWithAnimation() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (confirmClickListener != null) {
            confirmClickListener.onClick(this);
        } else {
            dismissWithAnimation();
        }
    }
}
