/*
 * Runs the settings screen: it shows and changes the default-messaging-app, sound and floating
 * chat switches, opens the language, rate, share and privacy actions, and places banner and
 * back-navigation interstitial ads from either the AdMob or the Facebook ad SDK, as AdManager and
 * RemoteConfig choose. onCreate inflates the layout and calls initViews only when the app is the
 * default SMS app; otherwise it shows a non-cancelable error dialog. onResume calls initData on
 * every return, so the switches match the system state and AppPrefs after visits to system
 * screens. Overlay permission screens use request code 17, and onActivityResult copies the real
 * permission state into the switch and AppPrefs. Both back paths share backAdPending and
 * backAdShown, so at most one interstitial attempt comes before leaving.
 */
package com.ixtaria.messenger.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixtaria.messenger.ads.AdManager;
import com.ixtaria.messenger.animation.property.BaseActivity;
import com.ixtaria.messenger.config.RemoteConfig;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.util.AdTimerPrefs;
import com.ixtaria.messenger.util.ActivityUtils;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.AppRestarter;
import com.ixtaria.messenger.util.DefaultSmsHelper;
import com.ixtaria.messenger.util.FirebaseTracker;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.MiuiUtils;
import com.ixtaria.messenger.util.PermissionUtils;
import com.ixtaria.messenger.util.ToastUtils;
import com.ixtaria.messenger.view.SwitchPanelView;
import com.ixtaria.messenger.view.fonts.TextviewRegularSanFrancisco;
import com.ixtaria.messenger.view.popup.LanguagePopup;
import com.talk.ms.tk.R;

import tooltip.guide.core.builder.TooltipBuilder;
import tooltip.guide.core.config.HighlightShape;
import tooltip.guide.core.config.TooltipGravity;
import tooltip.guide.core.config.TooltipSize;

public class SettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    static final String TAG = SettingsActivity.class.getCanonicalName();
    private ImageButton backButton;
    SwitchPanelView defaultAppSwitch;
    private SwitchPanelView soundSwitch;
    SwitchPanelView floatingChatSwitch;
    private TextviewRegularSanFrancisco rateAppView;
    private TextView shareAppView;
    private TextView privacyView;
    private RelativeLayout languageLayout;
    private TextView languageNameView;
    /**
     * Container that initViews adds exactly one banner view to, either adView or fbBannerAd.
     */
    RelativeLayout rootAdsLayout;
    AdView adView;
    /**
     * Stays null until initViews creates it. The null check there also keeps a second banner from
     * being added.
     */
    com.facebook.ads.AdView fbBannerAd;
    private InterstitialAd interstitialAd;
    com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * Both onBackPressed and the top back button read this flag; only while it is true and
     * backAdShown is false does back try an interstitial instead of leaving.
     */
    boolean backAdPending = false;
    /**
     * Set before showInterstitialAd runs, so the onBackPressed call that showInterstitialAd makes,
     * and any later back press, takes the leave branch instead of looping back into the ad.
     */
    private boolean backAdShown = false;

    /**
     * Decides on each visit whether to load the back interstitial. Both SDK branches count visits
     * in the same AppPrefs value and compare it with the remote threshold.
     */
    private void loadInterstitialAd() {
        // When AdManager.isEnabled() reports true, the method returns before the visit counter is
        // read or changed.
        if (AdManager.getInstance().isEnabled()) return;
        int showCount = AppPrefs.getNumBackSetting(this);
        if (AdManager.getInstance().isAdmob()) {
            if (RemoteConfig.getInstance().isFullAdsBackSettingShown()) {
                loadAdMobInterstitial();
            }
        } else {
            if (RemoteConfig.getInstance().isFullAdsBackSettingShown()) {
                // Worked example with a threshold of 3: a stored count of 1 becomes 2, and 2
                // becomes 3 on the next visit. On the visit after that, 3 >= 3 loads the ad and
                // resets the count. A non-null fbInterstitialAd also sends control to the
                // increment branch.
                if (fbInterstitialAd == null && showCount >= RemoteConfig.getInstance().getFullAdsBackSettingCount()) {
                    // Resetting to 1 rather than 0 means the next load needs threshold - 1 more
                    // visits.
                    AppPrefs.setNumBackSetting(this, 1);
                    fbInterstitialAd = AdManager.getInstance().createFacebookInterstitialAd(this);
                    if (fbInterstitialAd != null) {
                        // The listener is attached before loadAd is called.
                        fbInterstitialAd.setAdListener(new SettingsInterstitialAdListener(this));
                        fbInterstitialAd.loadAd();
                    }
                } else
                    AppPrefs.setNumBackSetting(this, showCount + 1);
            }
        }
    }

    /**
     * AdMob version of the same visit counter. Any exception is printed and swallowed, so a
     * failure in ad setup does not end the screen; the count may already have been reset to 1 when
     * the failure comes later.
     */
    final void loadAdMobInterstitial() {
        try {
            int showCount = AppPrefs.getNumBackSetting(this);
            if (interstitialAd == null && showCount >= RemoteConfig.getInstance().getFullAdsBackSettingCount()) {
                AppPrefs.setNumBackSetting(this, 1);
                interstitialAd = new InterstitialAd(this);
                // AdManager builds the request. When it returns null, the InterstitialAd exists
                // but is never loaded, so isLoaded stays false and showInterstitialAd falls
                // through to onBackPressed.
                AdRequest adRequest = AdManager.getInstance().loadAdmobInterstitial(this, interstitialAd);
                if (adRequest != null) {
                    interstitialAd.setAdListener(new SettingsAdmobListener(this));
                    interstitialAd.loadAd(adRequest);
                }
            } else
                AppPrefs.setNumBackSetting(this, showCount + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows a loaded interstitial once the minimum interval has passed; without a loaded ad
    // the back navigation continues right away.
    private void showInterstitialAd() {
        if (AdManager.getInstance().isEnabled()) return;
        if (RemoteConfig.getInstance().isFullAdsBackSettingShown()) {
            if (AdManager.getInstance().isAdmob()) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    try {
                        // Worked example: with getAdsNextTimeSeconds() at 30, the limit is 30000
                        // ms. If the last AdMob show was 20000 ms ago, 20000 < 30000, so nothing
                        // is shown.
                        if ((System.currentTimeMillis() - AdTimerPrefs.getLastAdmobShowTime(this)) >= (long) (RemoteConfig.getInstance().getAdsNextTimeSeconds() * 1000)) {
                            Log.e(TAG, "showInterestitialAds_AdsMod:  SONMMMMM");
                            interstitialAd.show();
                        }
                        // Returns whether or not the ad was shown, so this call does not leave the
                        // screen even when the interval has not passed. Because backAdShown is
                        // already true, the next back press leaves.
                        return;
                    } catch (Exception e) {
                        // fall back to the normal back navigation
                    }
                }
            } else {
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    try {
                        if ((System.currentTimeMillis() - AdTimerPrefs.getLastFacebookShowTime(this)) >= (long) (RemoteConfig.getInstance().getAdsNextTimeSeconds() * 1000)) {
                            Log.e(TAG, "showInterestitialAds_FB:  SONMMMMM");
                            fbInterstitialAd.show();
                        }
                        return;
                    } catch (Exception e) {
                        // fall back to the normal back navigation
                    }
                }
            }
            // Reached when no ad is loaded or show() threw. The caller has already set
            // backAdShown, so this call takes the leave branch. It runs only while the remote
            // back-ad flag is on.
            onBackPressed();
        }
    }


    /**
     * Starts a screen where the user can grant the overlay or popup permission. Every attempt uses
     * request code 17, so onActivityResult re-checks the permission afterward. Below Android M,
     * when MiuiUtils.isMiui() is false, nothing is started.
     */
    final void openOverlayPermission() {
        if (MiuiUtils.isMiui()) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", getPackageName());
                // If this component does not exist, startActivityForResult throws and the next
                // attempt runs. The toast is shown only after a start succeeds.
                startActivityForResult(intent, 17);
                ToastUtils.showShortToast(this, getString(R.string.enable_display_popup_window));
            } catch (Exception e) {
                try {
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter",
                            "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", getPackageName());
                    startActivityForResult(intent, 17);
                    ToastUtils.showShortToast(this, getString(R.string.enable_display_popup_window));
                } catch (Exception e1) {
                    // Last fallback is the system app-details screen for this package. Its toast
                    // points the user to the permission under other permissions.
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivityForResult(intent, 17);
                    ToastUtils.showShortToast(this, getString(R.string.enable_display_popup_window_under_other_permission));
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Standard overlay-permission screen, scoped to this package through the package: URI.
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())), 17);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 6 is handled as the default-app result. RESULT_OK checks the switch; any other
        // code unchecks it and logs Disable.
        if (requestCode == 6) {
            if (resultCode == RESULT_OK) {
                defaultAppSwitch.getSwcItemSettingSwitch().setChecked(true);
                GoogleAnalyticsReporter.getInstance(this).sendEventWithLabel(this, "Setting Screen", "Setting Screen", "Make Default App", "Enable");
            } else {
                defaultAppSwitch.getSwcItemSettingSwitch().setChecked(false);
                GoogleAnalyticsReporter.getInstance(this).sendEventWithLabel(this, "Setting Screen", "Setting Screen", "Make Default App", "Disable");
            }
        } else if (requestCode == 17) {
            // The result code is ignored here. The permission itself is queried, because the user
            // may grant or deny it in the settings screen regardless of how that screen returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    floatingChatSwitch.bind(getString(R.string.floating_chat), false);
                    AppPrefs.setFloatingEnabled(this, false);
                } else {
                    floatingChatSwitch.bind(getString(R.string.floating_chat), true);
                    AppPrefs.setFloatingEnabled(this, true);
                    GoogleAnalyticsReporter.getInstance(this).sendEventWithLabel(this, "Setting Screen", "Setting Screen", "Enable Floating Chat", "Enable");
                }
            } else if (MiuiUtils.isMiui()) {
                if (!MiuiUtils.isPopupPermissionGranted(this)) {
                    floatingChatSwitch.bind(getString(R.string.floating_chat), false);
                    AppPrefs.setFloatingEnabled(this, false);
                } else {
                    floatingChatSwitch.bind(getString(R.string.floating_chat), true);
                    AppPrefs.setFloatingEnabled(this, true);
                    GoogleAnalyticsReporter.getInstance(this).sendEventWithLabel(this, "Setting Screen", "Setting Screen", "Enable Floating Chat", "Enable");
                }
            }
            // Reported as the string "true" or "false". On devices where neither branch applies,
            // the pref is left unchanged but is still reported.
            FirebaseTracker.getInstance(this).setUserProperty("floating_chat", "" + AppPrefs.isFloatingEnabled(this));
        }
    }

    /**
     * Looks up the views, routes clicks to onClick, runs the visit counter for the back
     * interstitial, and adds one banner. It is called only from onCreate's default-app branch,
     * while the switch states are filled later by initData from onResume.
     */
    @Override
    protected void initViews() {
        GoogleAnalyticsReporter.getInstance(this).sendEvent(this, "Setting Screen", "Setting Screen", "Show Setting Screen");
        backButton = findViewById(R.id.imb_activity_settings__back);
        defaultAppSwitch = findViewById(R.id.swv_activity_settings__defaultapp);
        soundSwitch = findViewById(R.id.swv_activity_settings__sound);
        floatingChatSwitch = findViewById(R.id.swv_activity_settings__floatingChat);
        rateAppView = findViewById(R.id.txv_activity_settings__rateapp);
        shareAppView = findViewById(R.id.txv_activity_settings__shareapp);
        privacyView = findViewById(R.id.txv_activity_settings__privacy);
        languageLayout = findViewById(R.id.rll_activity_setting__language);
        languageNameView = findViewById(R.id.txv_activity_settings__languageName);
        rootAdsLayout = findViewById(R.id.rll_activity_setting__rootAds);
        // Passing this compiles because the overridden onClick means BaseActivity implements
        // View.OnClickListener.
        backButton.setOnClickListener(this);
        rateAppView.setOnClickListener(this);
        shareAppView.setOnClickListener(this);
        privacyView.setOnClickListener(this);
        languageLayout.setOnClickListener(this);
        loadInterstitialAd();
        if (!AdManager.getInstance().isEnabled())
            if (AdManager.getInstance().isAdmob()) {
                // The adView == null guard keeps initViews from stacking a second banner if it
                // runs again.
                if (RemoteConfig.getInstance().isBannerAdsSettingShown() && adView == null) {

                    // The view is added before the request exists. If loadAdmobBanner returns
                    // null, an empty AdView stays in the layout.
                    adView = new AdView(this);
                    rootAdsLayout.addView(adView);
                    AdRequest adRequest = AdManager.getInstance().loadAdmobBanner(this, adView);
                    if (adRequest != null) adView.loadAd(adRequest);
                }

            } else {
                if (RemoteConfig.getInstance().isBannerAdsSettingShown() && fbBannerAd == null) {
                    fbBannerAd = AdManager.getInstance().createFacebookBannerAd(this);
                    if (fbBannerAd != null) {
                        rootAdsLayout.addView(fbBannerAd);
                        fbBannerAd.setAdListener(new SettingsBannerAdListener(this));
                        fbBannerAd.loadAd();
                    }

                }
            }
    }

    /**
     * Runs on every onResume. It reads the default-SMS state from the system and the other
     * switches from AppPrefs. On the first call, the states are set before any listener is
     * attached.
     */
    @Override
    protected void initData() {

        try {
            if (DefaultSmsHelper.isDefaultSmsApp(this)) {
                defaultAppSwitch.bind(getString(R.string.make_default_message_app), true);
            } else {
                defaultAppSwitch.bind(getString(R.string.make_default_message_app), false);
            }
            soundSwitch.bind(getString(R.string.enable_sound), AppPrefs.isSound(this));
            floatingChatSwitch.bind(getString(R.string.floating_chat), AppPrefs.isFloatingEnabled(this));
            // The default-app switch uses a click listener rather than a checked listener, so
            // onClick handles it after the user's toggle instead of on every programmatic
            // setChecked.
            defaultAppSwitch.getSwcItemSettingSwitch().setOnClickListener(this);
            soundSwitch.getSwcItemSettingSwitch().setOnCheckedChangeListener(this);
            floatingChatSwitch.getSwcItemSettingSwitch().setOnCheckedChangeListener(this);

            languageNameView.setText(AppPrefs.getSelectedLanguage(this).getName());
            // getIntent() keeps the extra across resumes, so the tooltip appears again on each
            // resume while the launching intent carries show_tuts_floating true.
            if (getIntent().getBooleanExtra("show_tuts_floating", false)) {
                new TooltipBuilder(this)
                        .setOutsideTouchDismiss(true)
                        .setTargetTouchDismiss(false)
                        .setGravity(TooltipGravity.RIGHT)
                        .setSize(TooltipSize.MINIMUM)
                        .setAnimationDuration(500)
                        .setShowOverlay(true)
                        .setText(getString(R.string.turn_on_this_switch_to_enable_floating_chat))
                        .setShape(HighlightShape.RECTANGLE)
                        .setTarget(floatingChatSwitch)
                        .show();
            }

        } catch (Exception e) {
            // When onCreate showed the error dialog instead of the layout, the view fields are
            // still null and the first access above throws. This catch only prints it, and the
            // remaining steps are skipped.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is built before the default-app check so that one branch can show it and the
        // other can dismiss it.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setConfirmText(getString(R.string.ok));
        sweetAlertDialog.setConfirmClickListener(new SettingsExitListener(this, sweetAlertDialog));

        sweetAlertDialog.setDialogPanel(false);
        sweetAlertDialog.setTitleText(getString(R.string.error));
        sweetAlertDialog.setContentText(getString(R.string.ixtaria_must_be_all_permission_to_work_properly));

        sweetAlertDialog.setCanceledOnTouchOutside(false);
        sweetAlertDialog.setCancelable(false);

        // Only the default-SMS branch inflates the layout. Otherwise the non-cancelable dialog's
        // confirm button is the only way on, through SettingsExitListener.
        if (!DefaultSmsHelper.isDefaultSmsApp(this)) {
            sweetAlertDialog.show();
        } else {
            sweetAlertDialog.dismiss();
            setContentView(R.layout.activity_settings);
            initViews();
        }
    }

    /**
     * The first back press may be spent on the interstitial attempt; otherwise it logs the event,
     * redirects to MainActivity if needed, and finishes.
     */
    @Override
    public void onBackPressed() {
        if (backAdPending && !backAdShown) {
            backAdShown = true;
            showInterstitialAd();
        } else {
            GoogleAnalyticsReporter.getInstance(this).sendEvent(this, "Setting Screen", "Setting Screen", "Click Back Bottom");
            // The static flag is cleared before MainActivity starts, so the redirect happens once.
            // CLEAR_TASK with NEW_TASK makes MainActivity the new root of the task.
            if (StartupState.ready) {
                StartupState.ready = false;
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
            finish();
            super.onBackPressed();
        }
    }

    /**
     * Sound is saved at once in both directions. Floating chat is saved as enabled only when the
     * overlay permission is already held; without it, a dialog is shown and the pref is left as it
     * was.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {


        if (compoundButton == soundSwitch.getSwcItemSettingSwitch()) {
            AppPrefs.setSound(this, isChecked);
            if (isChecked) {
                GoogleAnalyticsReporter.getInstance(this).sendEventWithLabel(this, "Setting Screen", "Setting Screen", "Enable Sound", "Enable");
            } else {
                GoogleAnalyticsReporter.getInstance(this).sendEventWithLabel(this, "Setting Screen", "Setting Screen", "Enable Sound", "Disable");
            }
        } else if (compoundButton == floatingChatSwitch.getSwcItemSettingSwitch()) {
            if (isChecked) {
                if (PermissionUtils.canDrawOverlays(this)) {
                    AppPrefs.setFloatingEnabled(this, true);
                    GoogleAnalyticsReporter.getInstance(this).sendEventWithLabel(this, "Setting Screen", "Setting Screen", "Enable Floating Chat", "Enable");
                } else {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                    sweetAlertDialog.setConfirmText(getString(R.string.ok));
                    sweetAlertDialog.setConfirmClickListener(new SettingsConfirmDialogListener(this,sweetAlertDialog));
                    sweetAlertDialog.setCancelText(getString(R.string.cancel));
                    sweetAlertDialog.setCancelClickListener(new SettingsFloatingChatDialogListener(this,sweetAlertDialog));
                    sweetAlertDialog.setOnDismissListener(new SettingsFloatingChatDismissListener(this,sweetAlertDialog));
                    sweetAlertDialog.setTextsizeButton(14);
                    sweetAlertDialog.setTitleText(getString(R.string.floating_chat));
                    sweetAlertDialog.setContentText(getString(R.string.you_need_allow_draw_overlay_permission_on_screen));

                    sweetAlertDialog.setCanceledOnTouchOutside(true);
                    // The isFinishing check keeps the dialog from being shown on an activity that
                    // is closing.
                    if (!isFinishing())
                        sweetAlertDialog.show();
                }
            } else {

                GoogleAnalyticsReporter.getInstance(this).sendEventWithLabel(this, "Setting Screen", "Setting Screen", "Enable Floating Chat", "Disable");
                AppPrefs.setFloatingEnabled(this, false);
            }
            // Reports the pref after the change. On the permission-dialog path, it reports the
            // unchanged value.
            FirebaseTracker.getInstance(this).setUserProperty("floating_chat", "" + AppPrefs.isFloatingEnabled(this));
        }

    }

    @Override
    public void onClick(View v) {

        // The checked state read here is the one after the click. If the user turned it off, a
        // dialog says the default cannot be disabled; if on, the default-SMS request starts, and
        // the switch stays unchecked until request 6 returns to onActivityResult.
        if (v == defaultAppSwitch.getSwcItemSettingSwitch()) {
            if (!defaultAppSwitch.getSwcItemSettingSwitch().isChecked()) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
                sweetAlertDialog.setConfirmText(getString(R.string.ok));
                sweetAlertDialog.setConfirmClickListener(new SettingsSwitchDialogListener(this, sweetAlertDialog));
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.setDialogPanel(false);
                sweetAlertDialog.setTitleText(getString(R.string.sorry));
                sweetAlertDialog.setContentText(getString(R.string.cannot_disable_default));
                sweetAlertDialog.show();
            } else {
                DefaultSmsHelper.requestDefaultSmsApp(this);
                defaultAppSwitch.getSwcItemSettingSwitch().setChecked(false);
            }
        } else if (v == backButton) {
            // Same gate and redirect as onBackPressed, with its own analytics label. It calls
            // finish() without super.onBackPressed().
            if (backAdPending && !backAdShown) {
                backAdShown = true;
                showInterstitialAd();
            } else {
                GoogleAnalyticsReporter.getInstance(this).sendEvent(this, "Setting Screen", "Setting Screen", "Click Back Top");
                if (StartupState.ready) {
                    StartupState.ready = false;
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
                finish();

            }
        } else if (v == languageLayout) {
            LanguagePopup popup = new LanguagePopup(this);
            popup.showAtLocation(v, Gravity.END, 0, 0);
            popup.setOnDismissListener(new SettingsPopupDismissListener(this));
            return;
        } else if (v == rateAppView) {
            GoogleAnalyticsReporter.getInstance(this).sendEvent(this, "Setting Screen", "Setting Screen", "Click Rate App");
            // Called before handing off to another app.
            ActivityUtils.markLeavingApp(this);
            AppRestarter.rateApp(this);
            return;
        } else if (v == shareAppView) {
            GoogleAnalyticsReporter.getInstance(this).sendEvent(this, "Setting Screen", "Setting Screen", "Click Share App");
            ActivityUtils.markLeavingApp(this);
            // The share text is the store listing address built from this package's name.
            String shareBody = "http://play.google.com/store/apps/details?id=" + getPackageName();
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_app_via)));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return;
        } else if (v != privacyView) {
            return;
        } else {
            GoogleAnalyticsReporter.getInstance(this).sendEvent(this, "Setting Screen", "Setting Screen", "Click Privacy Policy");
            startActivity(new Intent(this, PrivacyActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner views and the Facebook interstitial. No destroy call is made for the
        // AdMob interstitial.
        if (adView != null) adView.destroy();
        if (fbBannerAd != null) fbBannerAd.destroy();
        if (fbInterstitialAd != null)
            fbInterstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pauses the AdMob banner while the screen is hidden; onResume resumes it after re-reading
        // the settings.
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the switches on every resume, which is how the screen reflects permission or
        // default-app changes made outside it.
        initData();
        if (adView != null) adView.resume();
    }
}
