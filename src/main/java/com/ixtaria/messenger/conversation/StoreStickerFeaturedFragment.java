/*
 * Store tab that lists the featured sticker sets under a search box. initViews finds the views and
 * builds a connection snackbar. initData then takes the featured list from StartupState, binds it
 * to a FeaturedStickerAdapter and registers the fragment as text watcher and click listener, so it
 * depends on initViews having run. Non-empty text starts a StickerSearchTask over the featured
 * list, whose FeaturedResultCallback writes the matches into the adapter. Empty text restores the
 * whole featured list.
 */
package com.ixtaria.messenger.conversation;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtaria.messenger.adapter.FeaturedStickerAdapter;
import com.ixtaria.messenger.animation.property.BaseFragment;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;
import com.ixtaria.messenger.task.StickerSearchTask;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.NetworkUtils;
import com.ixtaria.messenger.view.fonts.EditTextRegularSanFrancisco;
import com.talk.ms.tk.R;

import java.util.ArrayList;

public class StoreStickerFeaturedFragment extends BaseFragment implements TextWatcher {
    private RecyclerView setsList;
    private EditTextRegularSanFrancisco searchField;
    /**
     * Holds the reference read from StartupState.featuredStickers in initData. Searches run over
     * it and resets restore it, so if that static field is later reassigned, this fragment keeps
     * the older list.
     */
    private ArrayList<SetsStickerInfo> featuredSets;
    /**
     * Package-private so FeaturedResultCallback can swap its items. It is null until initData
     * runs.
     */
    FeaturedStickerAdapter adapter;
    /**
     * Only the latest started search task is kept here.
     */
    private StickerSearchTask searchTask;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Created in initViews; its action opens Settings through FeaturedSettingsClickListener.
     */
    private Snackbar snackbar;
    /**
     * Called after every edit, and only once initData has registered it. For example, typing "hi"
     * searches the featured sets for "h" and then "hi". Clearing the box sets the adapter back to
     * featuredSets and rebinds the rows.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (searchField.getText().toString().length() != 0) {
            searchTask = new StickerSearchTask(featuredSets, new FeaturedResultCallback(this));
            searchTask.execute(searchField.getText().toString());
        } else {
            // Puts back the same list the adapter started with, not a copy.
            adapter.items = featuredSets;
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_sticker_featured, container, false);
        return view;
    }

    /**
     * Calls getView(), so this must run after onCreateView has returned the layout.
     */
    @Override
    protected void initViews(View view) {
        searchField = (EditTextRegularSanFrancisco) view.findViewById(R.id.edt_fragment_store_sticker_featured__edt_search);
        setsList = (RecyclerView) view.findViewById(R.id.rcv_fragment_store_sticker_featured__list_sets_sticker);
        setsList.setFocusable(true);
        // LENGTH_LONG here is replaced by LENGTH_INDEFINITE below, so the snackbar stays until it
        // is dismissed.
        snackbar = Snackbar
                .make(getView(), activity.getResources().getString(R.string.check_internet_now), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.check), new FeaturedSettingsClickListener(this));
        snackbar.setActionTextColor(Color.YELLOW);
        View snackbarView = snackbar.getView();
        // Colors the message TextView from the support Snackbar layout white; the action text is
        // yellow.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
        // A state of 0 shows the snackbar; other values dismiss it if it is visible.
        if (NetworkUtils.getNetworkState(activity) == 0) {
            snackbar.show();
        } else {
            if (snackbar.isShown()) {
                snackbar.dismiss();
            }
        }
    }

    @Override
    protected void initData() {
        // Captured before the adapter is built, so the adapter and the search reset share this one
        // list.
        featuredSets = StartupState.featuredStickers;
        adapter = new FeaturedStickerAdapter(getContext(), featuredSets);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        setsList.setLayoutManager(llm);
        // Lets RecyclerView skip resizing itself when adapter items change.
        setsList.setHasFixedSize(true);
        setsList.setAdapter(adapter);
        // Both listeners are attached last, once the adapter exists, because afterTextChanged uses
        // it.
        searchField.addTextChangedListener(this);
        searchField.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only search-field clicks are reported, labelled "Click Search Feature" to tell them
        // apart from the all-sets tab.
        if (v == searchField) {
            GoogleAnalyticsReporter.getInstance(activity).sendScreenEvent(activity,
                    "Store Sticker Screen", "Store Sticker Screen", "Click Search Feature");
        }
    }
}
