/*
 * Lets the user pick contacts from a searchable, letter-indexed list and returns the chosen ones
 * to the caller under the "selected" extra. Contacts passed in under "selected" are matched
 * against the loaded list and pre-checked. A search box filters the list on each edit. Leaving by
 * back, Cancel or OK may first route through an interstitial ad exactly once, using the
 * isAdPending, hasShownAd and exit flags. The activity only builds its views when it is the
 * default SMS app; otherwise it shows a blocking error dialog.
 */
package com.ixtaria.messenger.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixtaria.messenger.adapter.ContactAdapter;
import com.ixtaria.messenger.adapter.SelectionListener2;
import com.ixtaria.messenger.animation.property.BaseActivity;
import com.ixtaria.messenger.ads.AdManager;
import com.ixtaria.messenger.config.RemoteConfig;
import com.ixtaria.messenger.entity.BaseContactEntity;
import com.ixtaria.messenger.entity.ContactEntity;
import com.ixtaria.messenger.task.ContactLoadTask;
import com.ixtaria.messenger.util.AccentRemover;
import com.ixtaria.messenger.util.AdTimerPrefs;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.DefaultSmsHelper;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.KeyboardUtils;
import com.ixtaria.messenger.view.FastScroller;
import com.talk.ms.tk.R;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SelectContactActivity extends BaseActivity implements TextWatcher,
        View.OnFocusChangeListener, View.OnTouchListener, SelectionListener2 {
    private Button cancelButton;
    private TextView titleView;
    private EditText searchEdit;
    StickyListHeadersListView contactList;
    private ImageButton clearSearchButton;
    Button okButton;
    /**
     * contacts holds the full loaded list; filteredContacts is rebuilt from it on every search
     * edit; selectedContacts starts as the caller's list and shrinks as entries are matched to
     * loaded contacts.
     */
    ArrayList<ContactEntity> contacts = new ArrayList<>();
    private ArrayList<ContactEntity> filteredContacts = new ArrayList<>();
    private ArrayList<BaseContactEntity> selectedContacts = new ArrayList<>();

    ContactAdapter contactAdapter;
    private FastScroller sidebar;
    private TextView sectionTitleView;
    int scrollPosition;

    // Checks the loaded contacts that were passed in as selected and drops them from the passed-in list
    final void markSelectedContacts() {
        // Indexed loop because matched entries are removed: i-- makes the next pass revisit the
        // entry that slid into slot i, and break stops after the first loaded contact that
        // matches. Example: with selected [A, B], if A matches, B shifts to index 0 and is checked
        // next.
        for (int i = 0; i < selectedContacts.size(); i++) {
            for (ContactEntity entity : contacts) {
                if (entity.getName().equals(selectedContacts.get(i).getName())) {
                    // A match needs an identical name and numbers that PhoneNumberUtils.compare
                    // treats as the same.
                    if (PhoneNumberUtils.compare(entity.getPhoneNumber(), selectedContacts.get(i).getPhoneNumber())) {
                        entity.setIschecked(true);
                        selectedContacts.remove(i);
                        i--;
                        break;
                    }
                }
            }
        }
        contactAdapter.notifyDataSetChanged();
    }

    /**
     * Set by the OK button so that the ad fallback in showInterstitialAd knows whether to repeat
     * the OK click or the back press.
     */
    boolean exit = false;
    /**
     * Number of checked contacts; OK is enabled while it is above zero.
     */
    private int selectedCount = 0;
    RelativeLayout adsContainer;
    AdView bannerAd;

    private InterstitialAd interstitialAd;

    com.facebook.ads.InterstitialAd facebookInterstitialAd;
    com.facebook.ads.AdView facebookBannerAd;

    /**
     * A persisted counter gates the interstitial load. Example: with a configured count of 3 and a
     * stored value of 1, the counter goes to 2, then 3, and at the next opening the ad is loaded
     * and the counter resets to 1.
     */
    private void maybeShowAd() {
        if (AdManager.getInstance().isEnabled()) {
            return;
        }

        int numberOfBackSelectContact = AppPrefs.getNumBackSelectContact(this);
        if (AdManager.getInstance().isAdmob()) {
            if (RemoteConfig.getInstance().isFullAdsBackSelectContactShown()) {
                loadInterstitialAd();
            }
        } else if (RemoteConfig.getInstance().isFullAdsBackSelectContactShown()) {
            // The null check keeps a second ad object from being created while one already exists.
            if (facebookInterstitialAd == null &&
                    numberOfBackSelectContact >= RemoteConfig.getInstance()
                    .getFullAdsBackSelectContactCount()) {
                AppPrefs.setNumBackSelectContact(this, 1);

                facebookInterstitialAd = AdManager.getInstance()
                        .createFacebookInterstitialAd(this);
                if (facebookInterstitialAd != null) {
                    facebookInterstitialAd.setAdListener(new SelectContactInterstitialAdListener(this));
                    facebookInterstitialAd.loadAd();
                }
            } else {
                AppPrefs.setNumBackSelectContact(this, numberOfBackSelectContact + 1);
            }
        }
    }

    /**
     * Admob counterpart of the counter logic in maybeShowAd. Any exception is only printed, so
     * opening the screen never fails because of the ad.
     */
    final void loadInterstitialAd() {
        try {
            int numberOfBackSelectContact = AppPrefs.getNumBackSelectContact(this);
            if (interstitialAd == null &&
                    numberOfBackSelectContact >= RemoteConfig.getInstance()
                    .getFullAdsBackSelectContactCount()) {

                AppPrefs.setNumBackSelectContact(this, 1);
                interstitialAd = new InterstitialAd(this);
                AdRequest adRequest = AdManager.getInstance().loadAdmobInterstitial(
                        this, interstitialAd);
                // The listener is attached and the load started only when AdManager returns a
                // request.
                if (adRequest != null) {
                    interstitialAd.setAdListener(new SelectContactAdmobListener(this));
                    interstitialAd.loadAd(adRequest);
                }
            } else {
                AppPrefs.setNumBackSelectContact(this, numberOfBackSelectContact + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isAdPending is read but never set in this class. hasShownAd ensures that back, Cancel and OK
     * divert to the ad path at most once, so a repeated action falls through to closing the
     * screen.
     */
    boolean isAdPending = false;
    private boolean hasShownAd = false;

    /**
     * Shows a loaded interstitial for the active ad network. If the ad isn't loaded or showing
     * throws, the original action is replayed: OK is clicked again if exit is set, otherwise back
     * is pressed. Because hasShownAd is already true at that point, the replay closes the screen.
     */
    private void showInterstitialAd() {
        if (AdManager.getInstance().isEnabled()) {
            return;
        }

        if (!RemoteConfig.getInstance().isFullAdsBackSelectContactShown()) {
            return;
        }

        if (AdManager.getInstance().isAdmob()) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                try {
                    long lastClick = AdTimerPrefs.getShowAdsAdModSelectContactTime(this);
                    long currentTime = System.currentTimeMillis();

                    // Time gate between shows. Example: with getAdsNextTimeSeconds at 60, at least
                    // 60000 ms must have passed since the stored time.
                    if ((currentTime - lastClick) >=
                            RemoteConfig.getInstance().getAdsNextTimeSeconds() * 1000) {
                        interstitialAd.show();
                    }
                } catch (Exception e) {
                    if (exit)
                        okButton.performClick();
                    else onBackPressed();
                }
            } else {
                if (exit)
                    okButton.performClick();
                else onBackPressed();
            }
        } else {
            // Same flow for the non-Admob ad object, using its own stored timestamp.
            if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                try {
                    long lastClick = AdTimerPrefs.getShowAdsSelectContactTime(this);
                    long currentTime = System.currentTimeMillis();

                    if ((currentTime - lastClick) >=
                            RemoteConfig.getInstance().getAdsNextTimeSeconds() * 1000) {
                        facebookInterstitialAd.show();

                    }
                } catch (Exception e) {
                    if (exit)
                        okButton.performClick();
                    else onBackPressed();
                }
            } else {
                if (exit)
                    okButton.performClick();
                else onBackPressed();
            }
        }
    }

    /**
     * Called per check or uncheck. Example: with 1 checked contact, an uncheck brings the count to
     * 0 and disables and dims OK.
     */
    @Override
    public void onSelected(boolean selected) {
        if (selected) {
            selectedCount++;
            okButton.setEnabled(true);
            okButton.setTextColor(getResources().getColor(R.color.textcolor_white));
        } else {
            selectedCount--;
            if (selectedCount == 0) {
                okButton.setEnabled(false);
                okButton.setTextColor(getResources().getColor(R.color.white_50));
            }
        }
    }

    /**
     * Rebuilds the filtered list from the full list on each edit; beforeTextChanged has already
     * emptied filteredContacts. An empty query restores the full list and hides the clear button.
     */
    @Override
    public void afterTextChanged(Editable arg0) {

        try {
            String str = searchEdit.getText().toString().toLowerCase();

            if (str.length() > 0) {
                clearSearchButton.setVisibility(View.VISIBLE);
                for (ContactEntity entity : contacts) {
                    // Names match when the query is a substring after both pass through
                    // AccentRemover.removeDiacritics and lowercasing; phone numbers match on a
                    // plain lowercase substring of the query.
                    if (AccentRemover.removeDiacritics(entity.getName()).toLowerCase().contains
                                    (AccentRemover.removeDiacritics(str.toLowerCase())) ||
                            entity.getPhoneNumber().toLowerCase().contains(str)) {
                        filteredContacts.add(entity);
                    }
                }
                contactAdapter.setContacts(filteredContacts);
            } else {
                clearSearchButton.setVisibility(View.INVISIBLE);
                contactAdapter.setContacts(contacts);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Clearing here keeps matches from the previous query from piling up in the next result.
     */
    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        filteredContacts.clear();
    }

    /**
     * Binds views and listeners, sets the title from the intent action and sets up ads. Called
     * from onCreate only after the default-SMS check has passed.
     */
    @Override
    protected void initViews() {
        cancelButton = (Button) findViewById(R.id.btn_activity_selectcontact_cancel);
        okButton = (Button) findViewById(R.id.btn_activity_selectcontact_ok);
        contactList = (StickyListHeadersListView) findViewById(R.id.contact_list);
        titleView = (TextView) findViewById(R.id.txv_activity_selectcontact_title);
        sidebar = (FastScroller) findViewById(R.id.sidebar);
        sectionTitleView = (TextView) findViewById(R.id.section_title);
        searchEdit = (EditText) findViewById(R.id.edt_activity_selectcontact__search);
        clearSearchButton = (ImageButton) findViewById(R.id.imb_activity_selectcontact__search_delete);
        // Starts with focus on the root layout rather than on the search field.
        findViewById(R.id.rll_activity_selectcontact__root).requestFocus();
        adsContainer = (RelativeLayout) findViewById(R.id.rll_activity_selectcontact__rootAds);
        sidebar.setTextView(sectionTitleView);

        sidebar.setOnTouchingLetterChangedListener(new SelectContactSearchListener(this));

        contactList.setVerticalScrollBarEnabled(false);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnFocusChangeListener(this);
        searchEdit.setOnClickListener(this);
        contactList.setOnTouchListener(this);
        clearSearchButton.setOnClickListener(this);

        //set title by intent
        final Intent extra = getIntent();
        // Action "4" selects the share-contact title; any other or missing action gets the
        // select-contact title.
        if (extra != null && extra.getAction() != null) {
            if (extra.getAction().equals("4"))
                titleView.setText(R.string.share_contact);
            else titleView.setText(R.string.select_contact);
        } else titleView.setText(R.string.select_contact);

        // Ads
        maybeShowAd();

        // After the interstitial counter step, a banner is added to adsContainer once, guarded by
        // the null checks, for whichever ad network is active.
        if (AdManager.getInstance().isEnabled()) {
            return;
        }

        if (AdManager.getInstance().isAdmob()) {
            if (RemoteConfig.getInstance().isBannerAdsSelectContactShown()) {
                if (bannerAd == null) {
                    bannerAd = new AdView(this);
                    adsContainer.addView(bannerAd);
                    AdRequest adRequest = AdManager.getInstance().loadAdmobBanner(this, bannerAd);
                    if (adRequest != null) {
                        bannerAd.loadAd(adRequest);
                    }
                }
            }
        } else {
            if (RemoteConfig.getInstance().isBannerAdsSelectContactShown()) {
                if (facebookBannerAd == null) {
                    facebookBannerAd = AdManager.getInstance().createFacebookBannerAd(this);

                    if (facebookBannerAd != null) {
                        adsContainer.addView(facebookBannerAd);
                        facebookBannerAd.setAdListener(new SelectContactBannerAdListener(this));
                        facebookBannerAd.loadAd();
                    }
                }
            }
        }
    }

    /**
     * Reads the caller's preselection, sets the OK button state from it, then loads contacts on
     * the thread-pool executor. Results come back through SelectContactLoadListener.
     */
    @Override
    protected void initData() {
        if (getIntent().getStringArrayListExtra("selected") != null)
            selectedContacts = getIntent().getParcelableArrayListExtra("selected");

        // selectedCount starts at the number passed in, so OK stays enabled until all of them are
        // unchecked.
        if (selectedContacts.size() > 0) {
            selectedCount = selectedContacts.size();
            okButton.setEnabled(true);
            okButton.setTextColor(getResources().getColor(R.color.textcolor_white));
        } else {
            okButton.setEnabled(false);
            okButton.setTextColor(getResources().getColor(R.color.white_50));
        }
        new ContactLoadTask(this, new SelectContactLoadListener(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * The first back press while an ad is pending goes to the ad path. Otherwise it returns
     * RESULT_CANCELED with the original intent and slides the screen out.
     */
    @Override
    public void onBackPressed() {
        if (isAdPending && !hasShownAd) {
            hasShownAd = true;
            showInterstitialAd();
        } else {
            KeyboardUtils.hideKeyboard(SelectContactActivity.this);
            SelectContactActivity.this.setResult(RESULT_CANCELED, getIntent());
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            GoogleAnalyticsReporter.getInstance(this)
                    .sendScreenEvent(SelectContactActivity.this,
                            "Select Contact Screen",
                            "Select Contact Screen",
                            "Click Back Bottom");
            super.onBackPressed();
        }
    }

    /**
     * Cancel and OK both defer to the ad path on their first press while an ad is pending. The
     * search field click is only reported to analytics.
     */
    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            if (isAdPending && !hasShownAd) {
                hasShownAd = true;
                showInterstitialAd();
                return;
            }
            GoogleAnalyticsReporter.getInstance(this)
                    .sendScreenEvent(SelectContactActivity.this,
                            "Select Contact Screen",
                            "Select Contact Screen",
                            "Click Cancel");
            KeyboardUtils.hideKeyboard(SelectContactActivity.this);
            SelectContactActivity.this.setResult(RESULT_CANCELED, getIntent());
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (v == okButton) {
            // Set before the ad check so that the fallback in showInterstitialAd repeats the OK
            // click rather than a back press.
            exit = true;
            if (isAdPending && !hasShownAd) {
                hasShownAd = true;
                showInterstitialAd();
                return;
            }
            GoogleAnalyticsReporter.getInstance(this)
                    .sendScreenEvent(SelectContactActivity.this,
                            "Select Contact Screen",
                            "Select Contact Screen",
                            "Click OK Button");
            KeyboardUtils.hideKeyboard(SelectContactActivity.this);
            // The result is the checked loaded contacts plus the preselected entries that never
            // matched a loaded contact. Matched ones were removed by markSelectedContacts, so they
            // aren't returned twice.
            ArrayList<BaseContactEntity> result = new ArrayList<>();
            for (ContactEntity entity : contacts) {
                if (entity.ischecked()) {
                    result.add(entity);
                }
            }
            result.addAll(selectedContacts);
            Intent extra = getIntent();
            extra.putParcelableArrayListExtra("selected", result);
            SelectContactActivity.this.setResult(RESULT_OK, extra);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (v == clearSearchButton) {
            // Setting empty text fires afterTextChanged, which restores the full list.
            searchEdit.setText("");
        } else if (v == searchEdit) {
            GoogleAnalyticsReporter.getInstance(this)
                    .sendScreenEvent(SelectContactActivity.this,
                            "Select Contact Screen",
                            "Select Contact Screen",
                            "Click Search Contact");
        }
    }


    /**
     * The confirm listener receives the dialog so it can close the screen. The layout, views and
     * data are set up only when this app is the default SMS app.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SweetAlertDialog alertDialog = new SweetAlertDialog(this, 1);
        alertDialog.setConfirmText(getString(R.string.ok));
        alertDialog.setConfirmClickListener(new SelectContactExitListener(this, alertDialog));
        alertDialog.setDialogPanel(false);
        alertDialog.setTitleText(getString(R.string.error));
        alertDialog.setContentText(getString(R.string.ixtaria_must_be_all_permission_to_work_properly));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        if (!DefaultSmsHelper.isDefaultSmsApp(this)) {
            alertDialog.show();
        } else {
            alertDialog.dismiss();
            setContentView(R.layout.activity_selectcontact);
            initViews();
            initData();
            GoogleAnalyticsReporter.getInstance(this)
                    .sendScreenEvent(SelectContactActivity.this,
                            "Select Contact Screen",
                            "Select Contact Screen",
                            "Show Select Contact Screen");
        }
    }

    /**
     * Releases the Admob banner and calls b() on the other ad objects before the activity goes
     * away.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null)
            bannerAd.destroy();
        if (facebookBannerAd != null)
            facebookBannerAd.destroy();
        if (facebookInterstitialAd != null)
            facebookInterstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View arg0, boolean arg1) {

    }

    /**
     * Pauses the Admob banner with the activity; onResume resumes it.
     */
    @Override
    protected void onPause() {
        if (bannerAd != null)
            bannerAd.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();

        if (bannerAd != null)
            bannerAd.resume();
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    /**
     * Touching the list drops search focus and hides the keyboard. Returning false lets the list
     * still handle the touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (v == contactList) {
            searchEdit.clearFocus();
            KeyboardUtils.hideKeyboard(SelectContactActivity.this);
        }
        return false;
    }

}
