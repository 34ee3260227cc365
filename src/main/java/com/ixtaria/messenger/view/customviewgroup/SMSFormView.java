/*
 * Shows SMS form sets in a ViewPager with a text tab for each set, tied to the input field given
 * through setEmojiconEditText, whose text the clear button empties. show binds the views and
 * replaces everything in the container passed to create with this view; on the first show only, it
 * posts SmsFormRefreshRunnable after 300 ms. loadSmsForms builds one page for each downloaded
 * form, followed by a null placeholder for each activated, still locked set with no folder on
 * disk. smsCount marks where the placeholders begin, and createTabView uses it to name their tabs.
 */
package com.ixtaria.messenger.view.customviewgroup;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtaria.messenger.adapter.SmsFormPagerAdapter;
import com.ixtaria.messenger.animation.FadeAnimations;
import com.ixtaria.messenger.config.PackManager;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.entity.SetsSMSForm;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsSMSFormInfo;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.SmsFormFiles;
import com.ixtaria.messenger.view.fonts.TextviewRegularSanFrancisco;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talk.ms.tk.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.io.File;
import java.util.ArrayList;

public class SMSFormView extends RelativeLayout implements View.OnClickListener, SmartTabLayout.TabProvider {
    public SmsFormPagerAdapter adapter;
    public int smsCount = 0;
    public boolean firstRun = true;
    /**
     * Loaded forms come first, then one null for each entry of smsFormInfos, in the same order.
     */
    ArrayList<SetsSMSForm> smsForms;
    SmartTabLayout tabLayout;
    int currentTab = 0;
    Context context;
    private ViewGroup parentView;
    private EmojiconEditText inputEditText;
    private com.anjlab.android.iab.v3.BillingProcessor billingHelper;
    private ArrayList<SetsSMSFormInfo> smsFormInfos;
    private ImageView nextSetsButton;
    private boolean opened = false;
    private ViewPager viewPager;

    public SMSFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public static SMSFormView create(Context context, ViewGroup containerView) {
        SMSFormView v = (SMSFormView) LayoutInflater.from(context).inflate(R.layout.functionview_smsform, null);
        v.setTag(containerView);

        return v;
    }

    @Override
    public void setTag(Object tag) {
        if (tag instanceof ViewGroup) {
            parentView = (ViewGroup) tag;
        }

        super.setTag(tag);
    }

    /**
     * Needs bindViews and setEmojiconEditText to have run first, since viewPager, tabLayout and
     * inputEditText are used here; any exception, a missing view included, is only caught and
     * printed.
     */
    final void loadSmsForms() {
        try {
            smsForms = new ArrayList<>();
            smsFormInfos = new ArrayList<SetsSMSFormInfo>();

            PackManager pm = PackManager.getInstance();
            smsForms.addAll(pm.getSmsForms());

            // Counted before placeholders are added; for example, 3 loaded forms plus 2 missing
            // sets give smsCount 3 and 5 pages.
            smsCount = smsForms.size();
            for (int i = 0; i < StartupState.smsFormInfos.size(); i++) {
                if (StartupState.smsFormInfos.get(i).getActivated() && !StartupState.smsFormInfos.get(i).getUnlocked()) {
                    String tmpId = StartupState.smsFormInfos.get(i).getSms_id();
                    // A set whose folder already exists under SmsFormFiles.path gets no
                    // placeholder page.
                    File folder = new File(SmsFormFiles.path + "/" + tmpId);
                    boolean fileExisted = folder.exists();
                    if (!fileExisted) {
                        smsForms.add(null);
                        smsFormInfos.add(StartupState.smsFormInfos.get(i));
                    }
                }
            }

            adapter = new SmsFormPagerAdapter(context, billingHelper, smsForms, smsFormInfos, inputEditText);
            viewPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // The custom tab provider is set before setViewPager, which builds the tabs through
            // createTabView.
            tabLayout.setCustomTabView(this);
            tabLayout.setViewPager(viewPager);

            viewPager.addOnPageChangeListener(new SmsFormPageChangeListener(this));

            // Only tab 0 gets the highlight colour here, and only when currentTab is 0.
            if (currentTab == 0) {
                try {
                    TextviewRegularSanFrancisco tv_tab = (TextviewRegularSanFrancisco) tabLayout.getTabAt(currentTab)
                            .findViewById(R.id.tv_icon_tab__sms_form);
                    tv_tab.setTextColor(context.getResources().getColor(R.color.purple_945CFA));

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.pv_functionview_smsform__page_sets_sticker);
        tabLayout = (SmartTabLayout) findViewById(R.id.tab_functionview_smsform__tab_page);
        nextSetsButton = (ImageView) findViewById(R.id.img_functionview_smsform__next_sets);
        nextSetsButton.setOnClickListener(this);
    }

    /**
     * All other children of the container are removed before this view is added. The delayed
     * refresh runs once per instance because firstRun is cleared before posting.
     */
    private void attachToParent() {
        if (parentView.getChildCount() > 0) {
            parentView.removeAllViews();
        }
        parentView.addView(this);

        if (firstRun) {
            firstRun = false;
            new Handler().postDelayed(new SmsFormRefreshRunnable(this), 300);
        }
    }


    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_tab_icon_sms_form, container, false);

        TextviewRegularSanFrancisco tv_tab = (TextviewRegularSanFrancisco) view
                .findViewById(R.id.tv_icon_tab__sms_form);
        String name = "";
        // Null entries are placeholders: with smsCount 3, tab position 4 reads smsFormInfos index
        // 1.
        if (smsForms.get(position) != null) {
            name = smsForms.get(position).getNameSetsSMSForm();
        } else {
            name = smsFormInfos.get(position - smsCount).getName();
        }

        tv_tab.setText(name);
        return view;
    }

    public void hide() {
        FadeAnimations.fadeOut(this, 200);
        opened = false;
        if (parentView.getChildCount() > 0)
            parentView.removeAllViews();
    }

    /**
     * The view passed in is the one faded in, while binding and attaching act on this;
     * billingHelper must be set here before loadSmsForms builds the adapter.
     */
    public void show(SMSFormView smsFormView, com.anjlab.android.iab.v3.BillingProcessor authBillingHelper) {
        FadeAnimations.fadeIn(smsFormView, 200);
        opened = true;
        this.billingHelper = authBillingHelper;
        bindViews();
        attachToParent();
        requestLayout();
    }

    public boolean isOpened() {
        return opened;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_functionview_smsform__next_sets) {
            GoogleAnalyticsReporter.getInstance(context).sendScreenLabeledEvent(context, "Conversation Detail Screen", "Conversation Detail Screen",
                    "Click SMS Form Icon", "Click Clear SMS From Button");

            inputEditText.setText("");
        }
    }

    public void setEmojiconEditText(EmojiconEditText emojiconEditText) {
        this.inputEditText = emojiconEditText;
    }

    /**
     * Posts SmsFormUpdateRunnable after 100 ms on a Handler bound to the calling thread's Looper,
     * so it must be called from a thread that has one.
     */
    public void scheduleReset() {
        new Handler().postDelayed(new SmsFormUpdateRunnable(this), 100);
    }


}
