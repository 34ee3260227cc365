/*
 * Shows the sticker store as a three-tab pager of sticker pages plus an auto-cycling banner slider
 * built from StartupState.banners. onCreate first checks that the app is the default SMS app and
 * shows a non-cancelable error dialog if it is not. With connectivity, it builds the UI at once
 * when StartupState.stickerInfos is already filled. Otherwise it saves a DeviceModel and asks
 * ApiManager to load start-app data through StoreStickerStartAppsListener. Tab selection recolors
 * the custom tab labels from createTabView, and a banner tap finds the matching SetsStickerInfo by
 * set id and opens DetailSetsStickerActivity with it.
 */
package com.ixtaria.messenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.ixtaria.messenger.adapter.StickerPagerAdapter2;
import com.ixtaria.messenger.config.ApiManager;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.entity.DeviceModel;
import com.ixtaria.messenger.entity.TextSliderView2;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.DefaultSmsHelper;
import com.ixtaria.messenger.util.DeviceUtils;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.NetworkUtils;
import com.ixtaria.messenger.util.ToastUtils;
import com.ixtaria.messenger.view.fonts.TextviewMediumSanFrancisco;
import com.talk.ms.tk.R;

import java.util.HashMap;

/**
 * The activity is its own tab, click, slider-page and slider-click listener, so every listener
 * registered in setupViews points back to this instance.
 */
public class StoreStickerActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener, ViewPagerEx.OnPageChangeListener, BaseSliderView.OnSliderClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView backButton;

    /**
     * Assigned only in setupViews, so it stays null until that method has run.
     */
    public StickerPagerAdapter2 pagerAdapter;

    private SliderLayout sliderLayout;


    /**
     * Builds the whole UI from the inflated layout, so setContentView must already have run.
     * StartupState.banners must be non-null, because it is iterated without a check.
     */
    final void setupViews() {
        GoogleAnalyticsReporter.getInstance(this).sendScreenEvent(this, "Store Sticker Screen", "Store Sticker Screen", "Show Store Sticker Screen");
        viewPager = (ViewPager) findViewById(R.id.pv_activity_sticker_store__page);
        backButton = (ImageView) findViewById(R.id.img_activity_sticker_store__back);
        backButton.setOnClickListener(this);
        tabLayout = (TabLayout) findViewById(R.id.tab_activity_sticker_store_tab_layout);


        pagerAdapter = new StickerPagerAdapter2(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, so the three getTabAt calls below
        // assume the adapter reports at least three pages; with fewer, getTabAt returns null and
        // setCustomView throws.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setCustomView(createTabView(0));
        tabLayout.getTabAt(1).setCustomView(createTabView(1));
        tabLayout.getTabAt(2).setCustomView(createTabView(2));
        // The listener is added after every tab has its custom view, because onTabSelected and
        // onTabUnselected look up the label inside that view.
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.purple_945CFA));

        // Moving to page 1 and back to 0 makes the tab layout unselect and then select tab 0, so
        // the first label gets the selected color; setting 0 while already at 0 would fire no
        // selection callback.
        viewPager.setCurrentItem(1);
        viewPager.setCurrentItem(0);


        sliderLayout = (SliderLayout) findViewById(R.id.slider_activity_sticker_store__banner);

        sliderLayout.getPagerIndicator().setDefaultIndicatorColor(getResources().getColor(R.color.white), getResources().getColor(R.color.slider_indicator_unselected));


        // The map is keyed by set id, so a duplicate id overwrites the earlier url. Each slide
        // reads its url right after the put, so every slide still gets its own banner's url.
        HashMap<String, String> url_maps = new HashMap<String, String>();

        for (int i = 0; i < StartupState.banners.size(); i++) {
            url_maps.put(StartupState.banners.get(i).getSetId(), StartupState.banners.get(i).getUrl());
            TextSliderView2 textSliderView = new TextSliderView2(StoreStickerActivity.this);
            // The set id is stored as the slide's description, which onSliderClick later compares
            // with stickerInfos to find the set to open.
            textSliderView
                    .description(StartupState.banners.get(i).getSetId())
                    .image(url_maps.get(StartupState.banners.get(i).getSetId()))
                    .setScaleType(BaseSliderView.ScaleType.FitCenterCrop)
                    .setOnSliderClickListener(this);
            sliderLayout.addSlider(textSliderView);
        }
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // 2500 ms between automatic slide changes.
        sliderLayout.setDuration(2500);
        sliderLayout.addOnPageChangeListener(this);
    }

    /**
     * These page-change callbacks have empty bodies and do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Logs the hardware back press before leaving. The transition is overridden after
     * super.onBackPressed so that it applies to this finishing activity.
     */
    @Override
    public void onBackPressed() {
        GoogleAnalyticsReporter.getInstance(this).sendScreenEvent(this, "Store Sticker Screen", "Store Sticker Screen", "Click Back Bottom");
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_rigth);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceUtils.restartActivity(this, savedInstanceState);

        // The dialog is built in advance but shown only when the app is not the default SMS app.
        // Because it can be neither cancelled nor dismissed by an outside touch, its confirm
        // listener is the only way out.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, 1);
        sweetAlertDialog.setConfirmText(getString(R.string.ok));
        sweetAlertDialog.setConfirmClickListener(new StoreStickerExitListener(this, sweetAlertDialog));
        sweetAlertDialog.setDialogPanel(false);
        sweetAlertDialog.setTitleText(getString(R.string.error));
        sweetAlertDialog.setContentText(getString(R.string.ixtaria_must_be_all_permission_to_work_properly));
        sweetAlertDialog.setCanceledOnTouchOutside(false);
        sweetAlertDialog.setCancelable(false);

        setContentView(R.layout.activity_store_sticker);
        // As the default SMS app but with no connection (status 0), nothing after setContentView
        // runs, so no views are wired up.
        if (DefaultSmsHelper.isDefaultSmsApp(this)) {
            sweetAlertDialog.dismiss();
            if (NetworkUtils.getConnectivityStatus(this) != 0) {
                // Sticker data already loaded is reused; a null or empty list causes a fresh
                // start-app load, with device details saved to AppPrefs before the request is
                // sent.
                if (StartupState.stickerInfos != null && StartupState.stickerInfos.size() != 0) {
                    setupViews();
                } else {
                    String androidId = DeviceUtils.getAndroidId(this);
                    String sdkVesion = DeviceUtils.getSdkVersion();
                    String carrierName = DeviceUtils.getNetworkOperatorName2(this);
                    String kernelInfo = DeviceUtils.getKernelInfo();
                    String deviceName = DeviceUtils.getDeviceModel();
                    String deviceVersion = DeviceUtils.getAppVersion();
                    String referer = AppPrefs.getReferer(this);
                    String countryId = DeviceUtils.getSimCountryIso(this);
                    AppPrefs.saveDeviceModel(this, new DeviceModel(androidId, sdkVesion, carrierName, kernelInfo, deviceName, deviceVersion, "", "", "", "", "android", "ixtaria", referer, "", countryId));

                    ApiManager.getInstance(getApplicationContext()).loadStartApps(new StoreStickerStartAppsListener(this));
                }
            }
        } else {
            sweetAlertDialog.show();
        }

    }

    /**
     * Inflates a tab label for position pos: 0 is featured, 1 all, 2 your stickers. Any other pos
     * keeps the layout's default text. It is inflated with no parent because the TabLayout
     * attaches it.
     */
    public View createTabView(int pos) {

        View view = LayoutInflater.from(this).inflate(R.layout.item_tab_icon_store_sticker, null);
        TextviewMediumSanFrancisco tv = (TextviewMediumSanFrancisco) view.findViewById(R.id.tv_icon_tab__store_sticker);
        switch (pos) {
            case 0:
                tv.setText(getString(R.string.text_tab_featured));
                break;
            case 1:
                tv.setText(getString(R.string.text_tab_all));
                break;
            case 2:
                tv.setText(getString(R.string.text_tab_your_sticker));
                break;

        }
        return view;
    }

    /**
     * Together with onTabUnselected, this keeps only the current tab's label in the highlight
     * color and resets the others to gray.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextviewMediumSanFrancisco tv = (TextviewMediumSanFrancisco) tab.getCustomView().findViewById(R.id.tv_icon_tab__store_sticker);
        tv.setTextColor(getResources().getColor(R.color.purple_945CFA));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextviewMediumSanFrancisco tv = (TextviewMediumSanFrancisco) tab.getCustomView().findViewById(R.id.tv_icon_tab__store_sticker);
        tv.setTextColor(getResources().getColor(R.color.gray_8D8D92));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Does a linear search of StartupState.stickerInfos, which must be non-null here, for the
     * first set id equal to the slide's description. A match is sent as a Serializable extra under
     * sets_sticker_info; with no match, only a toast is shown.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        Intent intent = new Intent(StoreStickerActivity.this, DetailSetsStickerActivity.class);
        Bundle bundle = new Bundle();

        SetsStickerInfo setsStickerInfo = null;

        for (int i = 0; i < StartupState.stickerInfos.size(); i++) {
            if (StartupState.stickerInfos.get(i).getSet_id().equals(slider.getDescription())) {
                setsStickerInfo = StartupState.stickerInfos.get(i);
                break;
            }
        }


        if (setsStickerInfo != null) {
            GoogleAnalyticsReporter.getInstance(this).sendScreenEvent(this, "Store Sticker Screen", "Store Sticker Screen", "Click Banner Sticker");
            bundle.putSerializable("sets_sticker_info", setsStickerInfo);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_rigth, R.anim.out_to_left);
        } else {

            ToastUtils.showShortToast(this, getString(R.string.not_find_sets_sticker));

        }
    }


    /**
     * Handles only the top back button. It logs a different event label from onBackPressed and
     * calls finish directly instead of going through onBackPressed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_activity_sticker_store__back:
                GoogleAnalyticsReporter.getInstance(this).sendScreenEvent(this, "Store Sticker Screen", "Store Sticker Screen", "Click Back Top");
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_rigth);
                break;
        }
    }
}
