/*
 * Sticker panel. create inflates it and stores it in the static instance; init takes the billing
 * processor, input field, SMS and StickerView, binds the pager, tab strip and show-all button, and
 * starts a load. Stickers load straight away through StickerLoader when StartupState already holds
 * sticker data or the network type is 0. Otherwise a DeviceModel is saved if none is stored, and
 * loadStartApps runs with StickerStartAppsCallback. loaded serves as the panel's open flag:
 * loadAsync sets it, detach clears it, and setOpened writes it directly.
 */
package com.ixtaria.messenger.view.customviewgroup;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtaria.messenger.adapter.StickerPagerAdapter;
import com.ixtaria.messenger.config.ApiManager;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.entity.DeviceModel;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.entity.SetsSticker;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.DeviceUtils;
import com.ixtaria.messenger.util.NetworkUtils;
import com.ixtaria.messenger.view.StickerView;
import com.ixtaria.messenger.view.functionbaranim.IkImageView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talk.ms.tk.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;

public class StickerStorageView extends RelativeLayout implements View.OnClickListener {
    /**
     * Overwritten by every create call; bindViews looks up views through it rather than through
     * this.
     */
    public static StickerStorageView instance;
    /**
     * Shared across instances; init and reset replace it with a new empty list before loading.
     */
    public static ArrayList<IkImageView> stickerViews;
    public StickerPagerAdapter adapter;
    public ViewPager viewPager;
    public ArrayList<SetsStickerInfo> stickerInfos;
    public boolean refresh;
    /**
     * Built when the view is constructed, so it is bound to that thread's Looper;
     * StickerStoreMessageHandler receives this view.
     */
    public Handler handler = new StickerStoreMessageHandler(this);
    public int selectedIndex = -1;
    ArrayList<SetsSticker> stickers;
    EmojiconEditText editText;
    Context context;
    int pageIndex;
    com.anjlab.android.iab.v3.BillingProcessor billingHelper;
    ViewGroup parentView;
    SmartTabLayout tabLayout;
    StickerView stickerView;
    SMS sms;
    private ImageView showAllButton;
    private boolean loaded = false;

    public StickerStorageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public static StickerStorageView create(Context context, ViewGroup containerView) {
        instance = (StickerStorageView) LayoutInflater.from(context).inflate(R.layout.functionview_sticker, null);
        instance.setTag(containerView);

        return instance;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void setTag(Object tag) {
        if (tag instanceof ViewGroup) {
            parentView = (ViewGroup) tag;
        }

        super.setTag(tag);
    }

    private void bindViews() {
        viewPager = (ViewPager) instance.findViewById(R.id.pv_fc_sticker__page_sets_sticker);
        tabLayout = (SmartTabLayout) instance.findViewById(R.id.tab_fc_sticker__tab_page);
        showAllButton = (ImageView) instance.findViewById(R.id.img_fc_sticker__ic_show_all_setsticker);
        showAllButton.setOnClickListener(new StickerStoreClickListener(this));
    }

    public void loadStickers() {
        // Resumes at the sticker position saved in AppPrefs; StickerLoader runs through execute,
        // so on AsyncTask's default serial executor.
        int current = AppPrefs.getCurrentSticker(context);
        new StickerLoader(this, current).execute();
    }

    public void init(com.anjlab.android.iab.v3.BillingProcessor authBillingHelper, EmojiconEditText emojiconEditText, SMS smsData,
                     StickerView stickerView) {
        this.billingHelper = authBillingHelper;
        this.stickerView = stickerView;
        this.sms = smsData;
        this.editText = emojiconEditText;

        bindViews();
        stickerViews = new ArrayList<IkImageView>();
        // Sticker data already in StartupState, or network type 0, skips the start-app call; only
        // an empty list combined with any other network type fetches first.
        if (StartupState.stickerInfos.size() != 0 || NetworkUtils.getNetworkType(context) == 0) {
            loadStickers();
        } else {

            DeviceModel deviceModel = AppPrefs.getDeviceModel(context);
            String androidId = "";
            String sdkVersions = "";
            String s_prov = "";
            String i_prov = "";
            String model = "";
            String version = "";
            String ref = "";
            String st_ref = "";
            String adv_id = "";
            String os = "android";
            String lang = "ixtaria";
            String ref_cd = "";
            String user_id = "";
            String country = "";

            // Builds and saves a DeviceModel from DeviceUtils only when none is stored; ref,
            // st_ref and adv_id stay empty.
            if (deviceModel == null) {
                androidId = DeviceUtils.getAndroidId(context);
                sdkVersions = DeviceUtils.getSdkVersion();
                s_prov = DeviceUtils.getNetworkOperatorName2(context);
                i_prov = DeviceUtils.getKernelInfo();
                model = DeviceUtils.getDeviceModel();
                version = DeviceUtils.getAppVersion();
                ref_cd = AppPrefs.getReferer(context);
                country = DeviceUtils.getSimCountryIso(context);

                deviceModel = new DeviceModel(androidId, sdkVersions, s_prov,
                        i_prov, model, version, ref, st_ref, adv_id, user_id,
                        os, lang, ref_cd, user_id, country);
                AppPrefs.saveDeviceModel(context, deviceModel);
            }

            ApiManager.getInstance(context).loadStartApps(new StickerStartAppsCallback(this));
        }
    }

    public void loadAsync(boolean refresh, StickerCallback callback) {
        this.refresh = refresh;
        this.loaded = true;
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        new StickerStorageLoadTask(this, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Removes only this view and clears loaded; parentView must already have come from setTag.
     */
    public void detach() {
        loaded = false;

        if (parentView.getChildCount() > 0) {
            parentView.removeView(this);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * A new static list is set before reloading, so views from the previous load are no longer
     * held in it.
     */
    public void reset() {
        StickerStorageView.stickerViews = new ArrayList<IkImageView>();
        loadStickers();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOpened(boolean value) {
        this.loaded = value;
    }

    /**
     * Reuses the existing list object when there is one, so references already handed out see the
     * new contents; a null argument makes addAll throw.
     */
    public void setListSetsSticker(ArrayList<SetsSticker> set) {
        if (stickers == null) stickers = new ArrayList<SetsSticker>();
        else stickers.clear();

        stickers.addAll(set);
    }
}
