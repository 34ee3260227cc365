/*
 * Presents a two-page image carousel promoting the floating chat feature, with a page indicator
 * tied to the pager. "Not now" only closes the dialog; "Try now" closes it and opens
 * SettingsActivity with the "show_tuts_floating" extra, expecting a result with request code 1.
 * Back and outside touches are disabled, so these two controls are the only way out. The context
 * passed in must be an AppCompatActivity for the "Try now" path.
 */
package com.ixtaria.messenger.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtaria.messenger.activity.SettingsActivity;
import com.ixtaria.messenger.animation.property.ViewPagerAdapter;
import com.ixtaria.messenger.util.ActivityUtils;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.talk.ms.tk.R;

public class FloatingChatSuggestDialog extends Dialog
        implements View.OnClickListener {

    private ViewPager pager;
    private PageIndicatorView indicator;
    private Button tryNowButton;
    private TextView notNowView;

    private Context context;

    public FloatingChatSuggestDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Inflates image_layout with no parent and returns its imv_image view showing the given
     * drawable, ready to add as a pager page.
     */
    private View createImageView(int resid) {
        ImageView imageView = (ImageView) LayoutInflater.from(context)
                .inflate(R.layout.image_layout, null, false)
                .findViewById(R.id.imv_image);
        imageView.setImageResource(resid);
        return imageView;
    }

    private void initViews() {
        pager = findViewById(R.id.vpg_dialog_floating_chat_suggest__pager);
        indicator = findViewById(R.id.dialog_floating_chat_suggest__indicator);
        tryNowButton = findViewById(R.id.btn_dialog_floating_chat_suggest__tryNow);
        notNowView = findViewById(R.id.txv_dialog_floating_chat_suggest__notNow);

        notNowView.setOnClickListener(this);
        tryNowButton.setOnClickListener(this);

        // Pages follow addView order: floatingchat1 is page 0, floatingchat2 page 1.
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter();
        pagerAdapter.addView(createImageView(R.drawable.img_new_floatingchat1));
        pagerAdapter.addView(createImageView(R.drawable.img_new_floatingchat2));
        pager.setAdapter(pagerAdapter);

        indicator.setAnimationType(AnimationType.WORM);
        indicator.setViewPager(pager);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by reference equality with the stored views.
        if (view == notNowView) {
            dismiss();
        } else if (view == tryNowButton) {
            dismiss();

            ActivityUtils.prepareActivity(context);

            Intent intent = new Intent(context, SettingsActivity.class);
            // The result comes back to the calling activity's onActivityResult with request code
            // 1; the slide transition is applied right after the start.
            intent.putExtra("show_tuts_floating", true);

            ((AppCompatActivity) context).startActivityForResult(intent, 1);
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_floating_chat_suggest);
        // Replaces the default window background with the bordered drawable.
        getWindow().setBackgroundDrawableResource(R.drawable.bg_border_all);
        initViews();
    }
}
