/*
 * Store tab that lists every sticker set in StartupState.stickerInfos under a search box.
 * initViews looks up the views and builds a connection snackbar; initData then binds the adapter
 * and registers the fragment as text watcher and click listener, so initViews must run first. Each
 * edit either starts a StickerSearchTask, whose AllSetsResultCallback writes the matches into the
 * adapter, or, on empty text, restores the full list. Clicks on the search box are reported to
 * analytics.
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

import com.ixtaria.messenger.adapter.StickerSetAdapter;
import com.ixtaria.messenger.animation.property.BaseFragment;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.task.StickerSearchTask;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.NetworkUtils;
import com.ixtaria.messenger.view.fonts.EditTextRegularSanFrancisco;
import com.talk.ms.tk.R;

public class StoreStickerAllSetsFragment extends BaseFragment implements TextWatcher {
    private RecyclerView setsList;
    private EditTextRegularSanFrancisco searchField;
    /**
     * Package-private so AllSetsResultCallback can replace its items. It stays null until initData
     * runs.
     */
    StickerSetAdapter adapter;
    /**
     * Keeps only the most recently started search task.
     */
    private StickerSearchTask searchTask;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Built in initViews; its action opens system Settings through AllSetsSettingsClickListener.
     */
    private Snackbar snackbar;
    /**
     * Runs after every edit, so each non-empty state of the box starts its own search over
     * StartupState.stickerInfos. For example, typing "ca" starts one task for "c" and another for
     * "ca". Deleting both characters takes the else branch, and the full list is shown again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (searchField.getText().toString().length() != 0) {
            searchTask = new StickerSearchTask(StartupState.stickerInfos, new AllSetsResultCallback(this));
            searchTask.execute(searchField.getText().toString());
        } else {
            // Restores the same startup list reference the adapter was created with in initData.
            adapter.items = StartupState.stickerInfos;
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_sticker_all_sets, container, false);
        return view;
    }

    /**
     * Requires getView() to be non-null, so this must run after onCreateView has returned the
     * inflated layout.
     */
    @Override
    protected void initViews(View view) {
        searchField = (EditTextRegularSanFrancisco) view.findViewById(R.id.edt_frm_store_sticker_all_sets__edt_search);
        setsList = (RecyclerView) view.findViewById(R.id.rcv_frm_store_sticker_all_sets__list_sets_sticker);
        setsList.setFocusable(true);
        // Created with LENGTH_LONG, but the setDuration call below makes it indefinite, so it
        // stays up until it is dismissed.
        snackbar = Snackbar
                .make(getView(), activity.getResources().getString(R.string.check_internet_now), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.check), new AllSetsSettingsClickListener(this));
        snackbar.setActionTextColor(Color.YELLOW);
        View snackbarView = snackbar.getView();
        // snackbar_text is the message TextView inside the support library's Snackbar layout. Only
        // the message turns white; the action text was set to yellow above.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
        // A network state of 0 shows the snackbar. Any other value dismisses it if it is showing.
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
        // Starts from the full startup list, which is also what an empty search box restores.
        adapter = new StickerSetAdapter(getContext(), StartupState.stickerInfos);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        setsList.setLayoutManager(llm);
        // Tells RecyclerView that adapter changes do not change the list view's own size, so it
        // can skip resizing itself.
        setsList.setHasFixedSize(true);
        setsList.setAdapter(adapter);

        // The text watcher is registered only after the adapter exists, because afterTextChanged
        // writes to adapter.
        searchField.addTextChangedListener(this);
        // Passes the fragment as the click listener; its onClick below handles the event.
        searchField.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the search field are reported. The "Click Search All" label tells this
        // tab apart from the featured tab.
        if (v == searchField) {
            GoogleAnalyticsReporter.getInstance(activity).sendScreenEvent(activity,
                    "Store Sticker Screen", "Store Sticker Screen", "Click Search All");
        }
    }
}
