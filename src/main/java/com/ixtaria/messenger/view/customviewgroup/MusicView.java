/*
 * Shows music topics as tabs of a ViewPager, loaded from a remote API, plus a search button that
 * opens SearchSongActivity. create stores the container through setTag, along with the message
 * input and shared layout. show builds the child views and snackbar, attaches to the container and
 * posts a MusicViewRefreshRunnable after 500 ms. loadTopics checks connectivity and either
 * enqueues the topics request with a MusicTopicsCallback, or shows the snackbar and the connect
 * button. hide tears down the pager, adapter, topics and executor, so the next show rebuilds them.
 */
package com.ixtaria.messenger.view.customviewgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtaria.messenger.activity.SearchSongActivity;
import com.ixtaria.messenger.adapter.MusicPagerAdapter;
import com.ixtaria.messenger.animation.FadeAnimations;
import com.ixtaria.messenger.api.MusicTopicApiProvider;
import com.ixtaria.messenger.entity.entity_service.musicservice.MusicTopic;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.NetworkUtils;
import com.ixtaria.messenger.view.fonts.ButtonRegularSanFrancisco;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talk.ms.tk.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public class MusicView extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener,
        com.ogaclejapan.smarttablayout.SmartTabLayout.TabProvider {

    public boolean isMusicShown() {
        return musicShown;
    }

    /**
     * True between show and hide.
     */
    private boolean musicShown = false;

    public ViewPager viewPager;
    /**
     * Supplies tab titles to createTabView; set to null by hide.
     */
    ArrayList<MusicTopic> topics = new ArrayList<>();
    /**
     * Its pages list is cleared and dropped in hide.
     */
    MusicPagerAdapter pageAdapter;
    /**
     * Created in initViews, so loadTopics, onClick and hide depend on show having run first.
     */
    public Snackbar snackbar;
    ButtonRegularSanFrancisco connectButton;
    SmartTabLayout tabLayout;
    private ImageView searchButton;
    Context context;
    /**
     * The input and layout of the screen that created this view.
     */
    EmojiconEditText messageInput;
    RelativeLayout loadingLayout;
    RelativeLayout sharedLayout;
    private ViewGroup container;
    /**
     * Set false by show and true by hide.
     */
    public boolean visible = true;
    /**
     * Shut down and cleared in hide when non-null.
     */
    private ThreadPoolExecutor executor;

    public MusicView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    /**
     * The container reaches the container field through the overridden setTag.
     */
    public static MusicView create(Context context, ViewGroup container, EmojiconEditText messageInput, RelativeLayout sharedLayout) {
        MusicView musicFunctionView = (MusicView) LayoutInflater.from(context).inflate(R.layout.functionview_music, null);
        musicFunctionView.setTag(container);
        musicFunctionView.messageInput = messageInput;
        musicFunctionView.sharedLayout = sharedLayout;
        return musicFunctionView;
    }

    private void initViews() {
        // The snackbar is anchored to the container. Setting LENGTH_INDEFINITE after make
        // overrides LENGTH_LONG, so it stays until dismissed. Its action runs
        // MusicSettingsClickListener with this view.
        snackbar = Snackbar
                .make(container, context.getResources().getString(R.string.check_internet_now), Snackbar.LENGTH_LONG)
                .setAction(context.getString(R.string.check), new MusicSettingsClickListener(this));

        snackbar.setActionTextColor(Color.YELLOW);
        snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
        View snackbarView = snackbar.getView();
        // snackbar_text is the design library's message TextView inside the snackbar view.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        connectButton = (ButtonRegularSanFrancisco) findViewById(R.id.tv_functionview_share_music__connect_internet);
        viewPager = (ViewPager) findViewById(R.id.pv_functionview_share_music__musicTopic);
        tabLayout = (SmartTabLayout) findViewById(R.id.tab_functionview_share_music__musicTopic);
        searchButton = (ImageView) findViewById(R.id.img_functionview_share_music__search);
        loadingLayout = (RelativeLayout) findViewById(R.id.rll_functionview_share_music__loading);

        // The connect button retries loadTopics, and the search button opens song search.
        connectButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    private void attachToContainer() {
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        container.addView(this);
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // position indexes topics, so topics must hold at least position + 1 entries when the tab
        // layout builds its tabs.
        View customView = LayoutInflater.from(context).inflate(R.layout.item_tab_icon_sms_form, container, false);
        TextView textView = (TextView) customView.findViewById(R.id.tv_icon_tab__sms_form);
        textView.setText(topics.get(position).getTitle());
        return customView;
    }

    /**
     * Dismisses the snackbar and fades out over 200 ms before detaching.
     */
    public void hide() {
        visible = true;
        snackbar.dismiss();
        FadeAnimations.fadeOut(this, 200L);
        musicShown = false;
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // executor, topics and pageAdapter may still be null if topics never loaded, so each is
        // checked before cleanup.
        try {
            if (executor != null)
                executor.shutdown();
            if (topics != null)
                topics.clear();
            topics = null;
            if (pageAdapter != null) {
                pageAdapter.pages.clear();
                pageAdapter.pages = null;
                pageAdapter.notifyDataSetChanged();
            }
            pageAdapter = null;
            executor = null;
            // The pager and tab layout lose their listener and adapter after the data is cleared.
            // The catch lets hide finish even if any step throws.
            viewPager.clearOnPageChangeListeners();
            viewPager.setAdapter(null);
            tabLayout.setViewPager(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadTopics(Context context) {
        // A connection type of 0 takes the offline branch; any other value sends the request.
        if (NetworkUtils.getConnectionType(context) != 0) {
            if (snackbar.isShown())
                snackbar.dismiss();
            // Hides the retry button and shows the loading layout until the callback responds.
            connectButton.setVisibility(GONE);
            loadingLayout.setVisibility(VISIBLE);
            String TOPIC_MUSIC = "categoryPlaylist";
            String LANGUAGE = "mussic2";
            // The request runs asynchronously; MusicTopicsCallback receives the result together
            // with this view.
            MusicTopicApiProvider.getTopicApi(this.context).getTopics(
                    TOPIC_MUSIC,
                    LANGUAGE
            ).enqueue(new MusicTopicsCallback(this));
        } else {
            // Offline: the indefinite snackbar and the connect button are shown, and loading is
            // hidden.
            snackbar.show();
            connectButton.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * initViews must run before attachToContainer and any later loadTopics, because it creates the
     * snackbar and finds the child views.
     */
    public void show(MusicView musicView) {
        this.visible = false;
        FadeAnimations.fadeIn(musicView, 200L);
        musicShown = true;
        initViews();
        attachToContainer();
        // A Handler created without a Looper posts to the calling thread's looper, so the refresh
        // runs there after 500 ms.
        final Handler handler = new Handler();
        final MusicView self = this;
        final Runnable r = new MusicViewRefreshRunnable(self);
        handler.postDelayed(r, 500);
        requestLayout();
    }

    public MusicPagerAdapter getShareMusicAdapterPage() {
        return pageAdapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Sends an analytics event each time a page is selected.
        GoogleAnalyticsReporter.getInstance(context).sendScreenLabeledEvent(context,
                "Conversation Detail Screen",
                "Conversation Detail Screen",
                "Click Music Icon",
                "Click Music Tab"
        );
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        if (v == connectButton) {
            loadTopics(context);
        } else if (v == searchButton) {
            // Search only starts when online; otherwise the snackbar is shown.
            if (NetworkUtils.getConnectionType(context) != 0) {
                GoogleAnalyticsReporter.getInstance(context).sendScreenLabeledEvent(context,
                        "Conversation Detail Screen",
                        "Conversation Detail Screen",
                        "Click Music Icon",
                        "Click Search Music Icon"
                );

                if (snackbar.isShown())
                    snackbar.dismiss();
                // The result returns to the hosting Activity under request code 7. The context
                // must be an Activity for both casts.
                Intent intent = new Intent(context, SearchSongActivity.class);
                ((Activity) context).startActivityForResult(intent, 7);
                ((Activity) context).overridePendingTransition(R.anim.in_from_rigth, R.anim.out_to_left);
            } else {
                snackbar.show();
            }
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void setTag(Object tag) {
        // Only a ViewGroup tag replaces container.
        if (tag instanceof ViewGroup) {
            container = (ViewGroup) tag;
        }
        super.setTag(tag);
    }
}
