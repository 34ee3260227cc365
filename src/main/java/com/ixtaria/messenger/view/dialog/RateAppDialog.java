/*
 * Shows a five-star rating prompt with a bouncing hand hint. Pressing a star lights it and every
 * star before it and shrinks it; releasing restores its size and maps it to an action: 5, 4, or 3
 * for one to three stars. The first release on a star records in AppPrefs that the prompt was
 * answered and, 300 ms later, hands the action to RateAppExitTask, which restarts through
 * AppRestarter and finishes the host activity. "Later" closes the dialog and finishes the
 * activity; the hand animation started in onCreate is stopped by RateAppDismissListener on
 * dismiss. The context must be an Activity.
 */
package com.ixtaria.messenger.view.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtaria.messenger.animation.property.AnimProps;
import com.ixtaria.messenger.animation.property.AnimatorGroup;
import com.ixtaria.messenger.util.AppPrefs;
import com.talk.ms.tk.R;

public class RateAppDialog extends Dialog
        implements View.OnClickListener, View.OnTouchListener {

    private Button laterButton;
    private TextView titleView, contentView;
    private ImageButton star1, star2, star3, star4, star5;
    /**
     * Last star pressed; the release and cancel branches animate it back to full size.
     */
    private View selectedStar;
    /**
     * Stops a second star release from scheduling another exit during the 300 ms delay.
     */
    private boolean exitScheduled;
    private ImageView handFocusImage;
    private RelativeLayout contentLayout;

    /**
     * Package-visible so RateAppDismissListener can end and clear it.
     */
    AnimatorGroup animatorSet;
    /**
     * Package-visible so RateAppExitTask can reach the host activity.
     */
    Context context;

    public RateAppDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    private void bindViews() {
        laterButton = findViewById(R.id.btn_dialog_rateapp__later);
        titleView = findViewById(R.id.txv_dialog_rateapp__title);
        contentView = findViewById(R.id.txv_dialog_rateapp__content);
        star1 = findViewById(R.id.imb_dialog_rateapp__star1);
        star2 = findViewById(R.id.imb_dialog_rateapp__star2);
        star3 = findViewById(R.id.imb_dialog_rateapp__star3);
        star4 = findViewById(R.id.imb_dialog_rateapp__star4);
        star5 = findViewById(R.id.imb_dialog_rateapp__star5);
        contentLayout = findViewById(R.id.rll_dialog_rateapp__content);
        handFocusImage = findViewById(R.id.imv_dialog_rateapp__handFocus);

        // Stars use touch listeners instead of click listeners so press and release can be
        // animated separately.
        star1.setOnTouchListener(this);
        star2.setOnTouchListener(this);
        star3.setOnTouchListener(this);
        star4.setOnTouchListener(this);
        star5.setOnTouchListener(this);
        laterButton.setOnClickListener(this);
    }

    /**
     * The rating flag is saved at once, before the delay; the Handler is made on the calling UI
     * thread and runs RateAppExitTask there, which leaves time for the 50 ms release animation to
     * play.
     */
    private void scheduleExit(int action) {
        AppPrefs.setRateApp(context, true);
        new Handler().postDelayed(new RateAppExitTask(this, action), 300);
    }

    /**
     * Shrinks the view to 70% on both axes over 50 ms; releaseStarAnimation plays the reverse.
     */
    public static void pressStarAnimation(View view) {
        AnimatorGroup animatorSet = new AnimatorGroup();
        animatorSet.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.scaleXProp, 1, 0.7f));
        animatorSet.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.scaleYProp, 1, 0.7f));
        animatorSet.setDuration(50);
        animatorSet.start();
    }

    private void setupHandAnimation() {
        animatorSet = createHandAnimation(handFocusImage);
        // The dismiss listener is registered here, right after the animation starts, so any
        // dismissal ends it.
        this.setOnDismissListener(new RateAppDismissListener(this));
    }

    public static void releaseStarAnimation(View view) {
        AnimatorGroup animatorSet = new AnimatorGroup();
        animatorSet.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.scaleXProp, 0.7f, 1));
        animatorSet.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.scaleYProp, 0.7f, 1));
        animatorSet.setDuration(50);
        animatorSet.start();
    }

    /**
     * Moves the view up 50 px and back, 500 ms each way, repeating without end; the group is
     * already started when returned, so callers must end it.
     */
    public static AnimatorGroup createHandAnimation(View view) {
        AnimatorGroup animatorSet = new AnimatorGroup();
        animatorSet.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.translationYProp, 0, -50));
        animatorSet.setDuration(500);
        animatorSet.setRepeatCount2(ValueAnimator.INFINITE);
        animatorSet.setRepeatMode2(ValueAnimator.REVERSE);
        animatorSet.start();
        return animatorSet;
    }

    @Override
    public void onClick(View view) {
        if (view == laterButton) {
            // dismiss triggers RateAppDismissListener, which stops the hand animation.
            dismiss();
            ((Activity) context).finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rateapp);
        bindViews();
        setupHandAnimation();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each star lights itself and all lower stars; a later press on a lower star never
                // clears higher stars already lit, only a cancel resets them.
                if (view == star1) {
                    selectedStar = star1;
                    star1.setImageResource(R.drawable.ic_star_rated);
                } else if (view == star2) {
                    selectedStar = star2;
                    star1.setImageResource(R.drawable.ic_star_rated);
                    star2.setImageResource(R.drawable.ic_star_rated);
                } else if (view == star3) {
                    selectedStar = star3;
                    star1.setImageResource(R.drawable.ic_star_rated);
                    star2.setImageResource(R.drawable.ic_star_rated);
                    star3.setImageResource(R.drawable.ic_star_rated);
                } else if (view == star4) {
                    selectedStar = star4;
                    star1.setImageResource(R.drawable.ic_star_rated);
                    star2.setImageResource(R.drawable.ic_star_rated);
                    star3.setImageResource(R.drawable.ic_star_rated);
                    star4.setImageResource(R.drawable.ic_star_rated);
                } else if (view == star5) {
                    selectedStar = star5;
                    star1.setImageResource(R.drawable.ic_star_rated);
                    star2.setImageResource(R.drawable.ic_star_rated);
                    star3.setImageResource(R.drawable.ic_star_rated);
                    star4.setImageResource(R.drawable.ic_star_rated);
                    star5.setImageResource(R.drawable.ic_star_rated);
                }
                pressStarAnimation(selectedStar);
                break;
            case MotionEvent.ACTION_UP:
                releaseStarAnimation(selectedStar);
                // -1 means the touch was not on a star, so no exit is scheduled.
                int action = -1;
                if (view == star5) {
                    action = 5;
                } else if (view == star4) {
                    action = 4;
                } else if (view == star3 || view == star2 || view == star1) {
                    // One to three stars are all handled as the same low rating
                    action = 3;
                }
                // E.g. releasing star 4 gives action 4, sets exitScheduled, and 300 ms later
                // RateAppExitTask takes its rating path.
                if (action != -1 && !exitScheduled) {
                    exitScheduled = true;
                    scheduleExit(action);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // A cancelled or outside gesture on a star resets all five to unrated.
                if (view == star1 || view == star2 || view == star3 || view == star4 || view == star5) {
                    star1.setImageResource(R.drawable.ic_star);
                    star2.setImageResource(R.drawable.ic_star);
                    star3.setImageResource(R.drawable.ic_star);
                    star4.setImageResource(R.drawable.ic_star);
                    star5.setImageResource(R.drawable.ic_star);
                    releaseStarAnimation(selectedStar);
                }
                break;
        }
        // Returning false lets the button's own touch handling run as well, so the listener keeps
        // getting the rest of the gesture after ACTION_DOWN.
        return false;
    }
}
