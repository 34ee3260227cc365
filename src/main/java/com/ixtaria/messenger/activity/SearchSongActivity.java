/*
 * Song search screen. After the default SMS app check, it sets up a search box, a clear button, a
 * loading label and a vertical result list whose adapter is built from the songs list. A search
 * click with more than one character clears songs and enqueues an asynchronous SongSearchApi call,
 * handing this activity to SongSearchCallback. The clear button empties only the input box. The
 * loading label starts hidden and slides in on each search, showing either a loading or a
 * not-connected message.
 */
package com.ixtaria.messenger.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.ixtaria.messenger.adapter.SongSearchAdapter;
import com.ixtaria.messenger.entity.entity_service.musicservice.SongSearch;
import com.ixtaria.messenger.api.SongSearchApi;
import com.ixtaria.messenger.api.SongSearchApiProvider;
import com.ixtaria.messenger.util.DefaultSmsHelper;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.NetworkUtils;
import com.talk.ms.tk.R;

import java.util.ArrayList;

public class SearchSongActivity extends Activity implements View.OnClickListener {
    private EditText searchInput;
    private TextView searchButton;
    private ImageView clearButton;
    private RecyclerView resultList;
    SongSearchAdapter songAdapter;
    ArrayList<SongSearch.Item> songs = new ArrayList<>();

    private static final String className = "com.ixtaria.messenger.activity.SearchSongActivity";

    private SongSearchApi songSearchService;
    TextView loadingText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Check permission
        SweetAlertDialog dialog = new SweetAlertDialog(this, 1);
        dialog.setConfirmText(getString(R.string.ok));
        dialog.setConfirmClickListener(new SearchSongExitListener(this, dialog));
        dialog.setDialogPanel(false);
        dialog.setTitleText(getString(R.string.error));
        dialog.setContentText(getString(R.string.ixtaria_must_be_all_permission_to_work_properly));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // When this is not the default SMS app, only the uncancellable error dialog appears; no
        // layout is set and no listeners are attached, so onClick never fires.
        if (!DefaultSmsHelper.isDefaultSmsApp(this)) {
            dialog.show();
        } else {
            dialog.dismiss();
            setContentView(R.layout.activity_search_song);
            initViews();
            initAdapter();
        }
    }

    private void initViews() {
        GoogleAnalyticsReporter.getInstance(this).sendScreenEvent(this, "Search Music Screen", "Search Music Screen", "Show Search Music Screen");
        searchInput = findViewById(R.id.edt_activity_search_song__search);
        searchButton = findViewById(R.id.tv_activity_search_song__search);
        loadingText = findViewById(R.id.tv_activity_search_song_loading);
        clearButton = findViewById(R.id.img_activity_search_song__clear_edt);

        resultList = findViewById(R.id.rcv_activity_search_song__list_result_song);
        resultList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        resultList.setHasFixedSize(true);

        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    /**
     * Needs initViews first because it uses resultList and loadingText; loadingText stays hidden
     * until the first search.
     */
    private void initAdapter() {
        songAdapter = new SongSearchAdapter(this, songs);
        resultList.setAdapter(songAdapter);

        songSearchService = SongSearchApiProvider.getSongSearchApi(this);
        loadingText.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GoogleAnalyticsReporter.getInstance(this).sendScreenEvent(this, "Search Music Screen", "Search Music Screen", "Click Back Bottom");
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_rigth);
    }

    @Override
    public void onClick(View v) {
        // Needs at least two characters, for example "ab"; a search click with one character or
        // none matches neither branch and does nothing.
        if (v == searchButton && searchInput.getText().length() > 1) {
            GoogleAnalyticsReporter.getInstance(this).sendScreenEvent(this, "Search Music Screen", "Search Music Screen", "Click Search");
            loadingText.setVisibility(View.VISIBLE);
            Animation myAnimation = AnimationUtils.loadAnimation(this, R.anim.in_from_bottom);
            loadingText.startAnimation(myAnimation);
            // When the network type is 0, only the not-connected message is shown; songs is left
            // as it was and no request is made.
            if (NetworkUtils.getNetworkType(this) == 0) {
                loadingText.setText(getString(R.string.text_not_connect));
            } else {
                loadingText.setText(getString(R.string.text_loading));
                // Earlier results are cleared before the new request is queued.
                songs.clear();
                songAdapter.notifyDataSetChanged();
                songSearchService.searchSongs("searchkeyword2", "mussic2", searchInput.getText().toString())
                        .enqueue(new SongSearchCallback(this));
            }

        } else if (v == clearButton) {
            GoogleAnalyticsReporter.getInstance(this).sendScreenEvent(this, "Search Music Screen", "Search Music Screen", "Click Clear Text");
            // Only the input text is cleared; the results and the loading label stay as they are.
            searchInput.setText("");
        }
    }
}
