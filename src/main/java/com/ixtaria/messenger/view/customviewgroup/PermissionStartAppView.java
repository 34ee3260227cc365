/*
 * Runs a three-page intro with a permission step. Swipes or the skip button move between
 * firstPage, secondPage and pageContainer (indices 0, 1 and 2) through paired translation
 * animations, and pageTransitioning guards against starting a new slide. The permission button
 * posts "on_request_permission" on the default EventBus, or opens the app's system settings once
 * permissionDenied is set; results come back to getEvenbus, which sets permissionDenied or
 * permissionGranted. The start button is gated on permissionGranted and, once allowed, hides the
 * view, records the tutorial as complete and posts "on_start_app". The container must be passed
 * through setTag before hide is called, since hide clears it.
 */
package com.ixtaria.messenger.view.customviewgroup;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.ixtaria.messenger.activity.PrivacyActivity;
import com.ixtaria.messenger.animation.FadeAnimations;
import com.ixtaria.messenger.animation.property.AnimProps;
import com.ixtaria.messenger.animation.property.AnimatorGroup;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.ToastUtils;
import com.rd.PageIndicatorView;
import com.talk.ms.tk.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class PermissionStartAppView extends RelativeLayout
        implements View.OnClickListener, View.OnTouchListener {
    private final static String className = PermissionStartAppView.class.getName();

    private ViewGroup parentView;
    TextView skipButton;
    private TextView termsLink;
    private Button permissionButton;
    private Button startButton;
    private ImageView allowedIcon;

    private ImageView backIcon;
    private ImageView firstPage;
    private ImageView secondPage;
    PageIndicatorView pageIndicator;
    private RelativeLayout pageContainer;

    Context context;

    /**
     * X of the ACTION_DOWN for the current gesture; onTouch subtracts it from the ACTION_UP X to
     * get the swipe direction.
     */
    private float touchStartX;
    /**
     * Obtained lazily on the first event of a gesture and recycled on UP or CANCEL, so each
     * gesture measures its own velocity.
     */
    private VelocityTracker velocityTracker;
    private int maxFlingVelocity;

    private boolean animating = false;
    private AnimatorGroup animatorSet;
    /**
     * Set only by getEvenbus when the result list holds neither -1 nor -2; the start button
     * proceeds only when it is true.
     */
    private boolean permissionGranted = false;
    /**
     * True after a result list holding -2; it switches the permission button from posting a
     * request to opening the app's settings page.
     */
    boolean permissionDenied = false;

    // flag cho slide qua lai ko hop le
    boolean pageTransitioning = false;

    /**
     * Screen width in pixels, set in onFinishInflate; entering pages start this far to the right,
     * and the outgoing page moves one eighth of it.
     */
    private int slideDistance = 0;

    public PermissionStartAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void setTag(Object tag) {
        // Only a ViewGroup tag becomes parentView; other tags are stored as usual and leave
        // parentView unchanged.
        if (tag instanceof ViewGroup) {
            parentView = (ViewGroup) tag;
        }

        super.setTag(tag);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        firstPage = (ImageView) findViewById(R.id.imv_view_permission_startapp__page1);
        secondPage = (ImageView) findViewById(R.id.imv_view_permission_startapp__page2);
        pageContainer = (RelativeLayout) findViewById(R.id.rll_view_permission_startapp__page3);
        permissionButton = (Button) findViewById(R.id.btn_view_permission_startapp__permission);
        allowedIcon = (ImageView) findViewById(R.id.imv_view_permission_startapp__allowed);
        startButton = (Button) findViewById(R.id.btn_view_permission_startapp__start);
        termsLink = (TextView) findViewById(R.id.txv_view_permission_startapp__terms);
        backIcon = (ImageView) findViewById(R.id.imv_view_permission_startapp__back);
        skipButton = (TextView) findViewById(R.id.txv_view_permission_startapp__skip);
        pageIndicator = (PageIndicatorView) findViewById(R.id.piv_view_permission_startapp__indicator);
        firstPage.setOnTouchListener(this);
        secondPage.setOnTouchListener(this);
        pageContainer.setOnTouchListener(this);
        skipButton.setOnClickListener(this);
        termsLink.setOnClickListener(this);
        permissionButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        slideDistance = getResources().getDisplayMetrics().widthPixels;
        // Upper bound for the velocity computed on ACTION_UP in onTouch.
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        // Registered while shown, so the permission results reach getEvenbus; hide() unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event, DOWN included, is added before the switch so the velocity computed on UP
        // covers the whole gesture.
        trackMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Units of 1000 give pixels per second, clamped to maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityX = velocityTracker.getXVelocity();
                float moveX = event.getX() - touchStartX;

                // Above 500 px/s the sign of the velocity alone picks the direction, even if the
                // finger ended on the other side of its start; for example, velocityX -800 on
                // firstPage slides in secondPage.
                if (Math.abs(velocityX) > 500) {
                    // fast move gesture
                    if (velocityX > 0) {
                        // Slide to right
                        if (v == pageContainer) slideBackPage(pageContainer, secondPage, 1);
                        else if (v == secondPage)
                            slideBackPage(secondPage, firstPage, 0);
                    } else {

                        if (v == firstPage) {
                            slideInPage(firstPage, secondPage, 1);
                        } else if (v == secondPage) {
                            slideInPage(secondPage, pageContainer, 2);
                        }
                    }
                } else {
                    // Slow gestures use displacement instead: any nonzero moveX counts, so a 1 px
                    // drag to the left on secondPage still slides in pageContainer, while a moveX
                    // of exactly 0 does nothing.
                    if (Math.abs(moveX) > 0) {
                        // A right swipe goes back one page; a right swipe on firstPage or a left
                        // swipe on pageContainer matches no branch and does nothing.
                        if (moveX > 0) {
                            // Slide to right
                            if (v == pageContainer) slideBackPage(pageContainer, secondPage, 1);
                            else if (v == secondPage)
                                slideBackPage(secondPage, firstPage, 0);
                        } else {

                            if (v == firstPage) {
                                slideInPage(firstPage, secondPage, 1);
                            } else if (v == secondPage) {
                                slideInPage(secondPage, pageContainer, 2);
                            }
                        }
                    }
                }

                // The tracker is freed after each UP so the next DOWN starts a fresh one.
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                break;

        }
        // Consuming every event, DOWN included, keeps the rest of the gesture, including the UP,
        // coming to this listener.
        return true;
    }

    private void trackMovement(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }


    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }


    /**
     * Moves forward: theEnteredPage slides from slideDistance to 0 while theFiredPage drifts to
     * -slideDistance/8 over 200 ms, so on a 1080 px screen that is 1080 to 0 and 0 to -135. The
     * listener gets both views and theEnteredPageIndex.
     */
    private void slideInPage(View theFiredPage, View theEnteredPage, int theEnteredPageIndex) {
        // The back icon is faded out and any running set is ended before the pageTransitioning
        // check, so this happens even when the slide itself is refused.
        if (backIcon.getVisibility() == View.VISIBLE) {
            FadeAnimations.fadeOutAndHide(backIcon, 300);

            if (animatorSet != null && animatorSet.isRunning()) {
                animatorSet.end();
            }
        }

        if (pageTransitioning) return;

        animatorSet = new AnimatorGroup();
        animatorSet.addAnimator(ObjectAnimator.ofFloat(theEnteredPage, AnimProps.translationXProp, slideDistance, 0));
        animatorSet.addAnimator(ObjectAnimator.ofFloat(theFiredPage, AnimProps.translationXProp, 0, -slideDistance / 8.0F));
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        animatorSet.addListener(new PermissionHideAnimatorListener(this, theEnteredPage, theEnteredPageIndex, theFiredPage));
        animatorSet.start();
    }

    /**
     * Mirrors slideInPage: theFiredPage leaves to the right over the full width while
     * theEnteredPage returns from -slideDistance/8 to 0, for example -135 to 0 on a 1080 px
     * screen. Unlike slideInPage, it leaves the back icon alone.
     */
    private void slideBackPage(View theFiredPage, View theEnteredPage, int theEnteredPageIndex) {
        if (pageTransitioning) return;

        animatorSet = new AnimatorGroup();
        animatorSet.addAnimator(ObjectAnimator.ofFloat(theFiredPage, AnimProps.translationXProp, 0, slideDistance));
        animatorSet.addAnimator(ObjectAnimator.ofFloat(theEnteredPage, AnimProps.translationXProp, -slideDistance / 8.0F, 0));
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        animatorSet.addListener(new PermissionShowAnimatorListener(this, theEnteredPage, theEnteredPageIndex, theFiredPage));
        animatorSet.start();
    }


    @Override
    public void onClick(View view) {
        if (view == skipButton) {
            GoogleAnalyticsReporter.getInstance(context).sendScreenEvent(context, "Tutorial Screen", "Tutorial Screen", "Click Skip Button");

            // Skip jumps straight to the last page (index 2) from whichever page the indicator
            // shows; on the last page it does nothing.
            if (pageIndicator.getSelection() < 2) {
                if (pageIndicator.getSelection() == 0)
                    slideInPage(firstPage, pageContainer, 2);
                else if (pageIndicator.getSelection() == 1)
                    slideInPage(secondPage, pageContainer, 2);
            }
        } else if (view == termsLink) {
            GoogleAnalyticsReporter.getInstance(context).sendScreenEvent(context, "Tutorial Screen", "Tutorial Screen", "Click Term of Service Link");

            Intent intent = new Intent(context, PrivacyActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (view == startButton) {
            if (!permissionGranted) {
                GoogleAnalyticsReporter.getInstance(context).sendScreenLabeledEvent(context, "Tutorial Screen", "Tutorial Screen", "Click Start Button", "Start Disabled");
                // Start pressed before permissions are granted shows a notice that the back key
                // cannot cancel, and the tutorial stays open; PermissionDialogClickListener
                // receives both this view and the dialog.
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, 4);
                sweetAlertDialog.setConfirmText(context.getString(R.string.ok));
                sweetAlertDialog.setConfirmClickListener(new PermissionDialogClickListener(this, sweetAlertDialog ));

                sweetAlertDialog.setCustomImage(R.drawable.ic_notification);
                sweetAlertDialog.setDialogPanel(false);
                sweetAlertDialog.setTitleText(context.getString(R.string.please_wait));
                sweetAlertDialog.setContentText(context.getString(R.string.ixtaria_must_be_all_permission_to_work_properly));
                sweetAlertDialog.setCanceledOnTouchOutside(true);
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.show();
            } else {
                GoogleAnalyticsReporter.getInstance(context).sendScreenLabeledEvent(context, "Tutorial Screen", "Tutorial Screen", "Click Start Button", "Start Enabled");
                // hide runs before the post, so this view is already unregistered when
                // "on_start_app" goes out.
                hide();
                AppPrefs.setTutorialComplete(context, true);
                EventBus.getDefault().post(new EventBusEntity("on_start_app"));
            }

        } else if (view == permissionButton) {
            // After a denial recorded by getEvenbus, the system app details screen for this
            // package is opened instead of posting a request again, with a long toast shown first.
            if (permissionDenied) {
                ToastUtils.showLongToast( context, context.getString(R.string.select_permission_and_enable_storage_sms_and_contact_those_are_needed_for_ixtaria_to_operate));

                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                // NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of
                // the back stack once the user leaves it, and out of the recent-apps list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
            } else {
                // This view makes no request itself; it only posts the command, and getEvenbus
                // reacts to the "on_permission_granted" event.
                EventBus.getDefault().post(new EventBusEntity("on_request_permission"));
            }
        }
    }

    /**
     * Fades out, then clears every child of parentView. Repeated calls are tolerated because
     * unregistering is guarded by isRegistered and any EventBusException is caught and printed.
     */
    public void hide() {
        FadeAnimations.fadeOutAndHide(this, 200);
        animating = false;

        if (parentView.getChildCount() > 0)
            parentView.removeAllViews();

        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException exception) {
            exception.printStackTrace();
        }
    }

    @Subscribe
    public void getEvenbus(EventBusEntity evenbusEntity) {
        String command = evenbusEntity.getCommand();
        switch (command) {
            case "on_permission_granted":
                ArrayList<Integer> results = evenbusEntity.getPermissionResultList();
                if( results.contains(-2) ){
                    GoogleAnalyticsReporter.getInstance(context).sendScreenLabeledEvent(context, "Tutorial Screen", "Tutorial Screen", "Click Set Permission Button", "Deny Permission");
                    permissionDenied = true;
                } else if ( results.contains(-1) ){
                    GoogleAnalyticsReporter.getInstance(context).sendScreenLabeledEvent(context, "Tutorial Screen", "Tutorial Screen", "Click Set Permission Button", "Deny Permission");
                    permissionDenied = false;
                } else {
                    GoogleAnalyticsReporter.getInstance(context).sendScreenLabeledEvent(context, "Tutorial Screen", "Tutorial Screen", "Click Set Permission Button", "Allow Permission");
                    permissionGranted = true;
                    startButton.setBackgroundResource(R.drawable.bg_btn_allow_record_permission);
                    allowedIcon.setVisibility(View.VISIBLE);
                    permissionButton.setVisibility(GONE);
                }

                break;
        }
    }
}
