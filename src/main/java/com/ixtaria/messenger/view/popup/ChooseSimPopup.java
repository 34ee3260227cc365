/*
 * A popup that lets the user choose between the first two SIM subscriptions. The constructor
 * labels two rows with the display names of simInfos entries 0 and 1, and draws numbered circle
 * icons with PieDrawable. It also blurs a snapshot of the anchor layout into simIconTarget, which
 * fades in as a backdrop. On API 21 and above, showOnAnchor starts a circular reveal through
 * RevealRunnable. Tapping a row stores 1 or 2 in AppPrefs, updates the select button's icon, shows
 * a toast and dismisses, and dismiss fades the backdrop out.
 */
package com.ixtaria.messenger.view.popup;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.telephony.SubscriptionInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.pie.PieDrawable;
import com.c.pie.LetterSegment;
import com.ixtaria.messenger.animation.FadeAnimations;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.ToastUtils;
import com.talk.ms.tk.R;

import java.util.List;

public class ChooseSimPopup extends com.labo.kaji.relativepopupwindow.RelativePopupWindow implements View.OnClickListener {

    private Context context;
    /**
     * Backdrop image that receives the blurred capture of the anchor.
     */
    private ImageView simIconTarget;
    /**
     * Button whose icon is switched to show the chosen SIM.
     */
    private ImageView simIconView;
    private RelativeLayout sim1Layout;
    private RelativeLayout sim2Layout;
    /**
     * Must hold at least two entries: index 0 feeds row 1 and index 1 feeds row 2.
     */
    private List<SubscriptionInfo> simInfos;

    /**
     * SubscriptionInfo exists from API 22, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public ChooseSimPopup(Context context, ImageView simSelectButton, List<SubscriptionInfo> simInfos, ImageView simIconTarget, RelativeLayout anchor) {
        this.context = context;
        this.simInfos = simInfos;
        this.simIconTarget = simIconTarget;
        this.simIconView = simSelectButton;

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_choose_sim, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);

        sim1Layout = (RelativeLayout) contentView.findViewById(R.id.rll_popup_choose_sim__sim1);
        sim2Layout = (RelativeLayout) contentView.findViewById(R.id.rll_popup_choose_sim__sim2);
        TextView sim1Name = (TextView) contentView.findViewById(R.id.txv_popup_choose_sim__sim1);
        TextView sim2Name = (TextView) contentView.findViewById(R.id.txv_popup_choose_sim__sim2);
        ImageView sim1Icon = (ImageView) contentView.findViewById(R.id.imv_popup_choose_sim__sim1);
        ImageView sim2Icon = (ImageView) contentView.findViewById(R.id.imv_popup_choose_sim__sim2);

        sim1Layout.setOnClickListener(this);
        sim2Layout.setOnClickListener(this);

        sim1Name.setText(simInfos.get(0).getDisplayName().toString());
        sim2Name.setText(simInfos.get(1).getDisplayName().toString());

        PieDrawable sim1Drawable = new PieDrawable();
        // A single segment gives a full circle with the digit drawn over it; SIM 1 uses purple and
        // SIM 2 uses yellow.
        sim1Drawable.addSegment(new LetterSegment().setText("1").setTextColor(context.getResources().getColor(R.color.white_F8F8F8)).setColor(context.getResources().getColor(R.color.purple_945CFA)));
        sim1Icon.setImageDrawable(sim1Drawable);

        PieDrawable sim2Drawable = new PieDrawable();
        sim2Drawable.addSegment(new LetterSegment().setText("2").setTextColor(context.getResources().getColor(R.color.white_F8F8F8)).setColor(context.getResources().getColor(R.color.yellow_FFBE2C)));
        sim2Icon.setImageDrawable(sim2Drawable);

        // Captures the anchor's current pixels, blurs them with radius 20, tints them with
        // blur_overlay and draws the result into simIconTarget.
        jp.wasabeef.blurry.Blurry.with(context)
            .radius(20)
            .color(context.getResources().getColor(R.color.blur_overlay))
            .capture(anchor)
            .into(simIconTarget);

        // 400 ms, the same length as the reveal animation.
        FadeAnimations.fadeIn(simIconTarget, 400L);

        // The default window animation is turned off on 21+ because the circular reveal started in
        // showOnAnchor animates the content instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setAnimationStyle(0);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startReveal(@NonNull View anchor) {
        View popupView = getContentView();
        // Posting defers the reveal until the content is laid out, so screen positions are real.
        popupView.post(new RevealRunnable(this, popupView, anchor));
    }

    @Override
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x,
                                 int y, boolean fitInScreen) {
        // super runs first so the content is attached before the reveal is queued.
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startReveal(anchor);
        }
    }

    @Override
    public void dismiss() {
        // Every dismissal, including the reveal-failure path, fades out the backdrop.
        FadeAnimations.fadeOutAndHide(simIconTarget, 400L);
        super.dismiss();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    @Override
    public void onClick(View v) {
        // Views other than the two rows return early without dismissing.
        if (v == sim1Layout) {
            AppPrefs.setSimSelected(context, 1);
            simIconView.setImageResource(R.drawable.ic_sim1);
            // The toast is the display name followed directly by the has_been_selected string.
            ToastUtils.showShortToast(context, simInfos.get(0).getDisplayName().toString() + context.getString(R.string.has_been_selected));
        } else if (v == sim2Layout) {
            AppPrefs.setSimSelected(context, 2);
            simIconView.setImageResource(R.drawable.ic_sim2);
            ToastUtils.showShortToast(context, simInfos.get(1).getDisplayName().toString() + context.getString(R.string.has_been_selected));
        } else {
            return;
        }
        dismiss();
    }
}
