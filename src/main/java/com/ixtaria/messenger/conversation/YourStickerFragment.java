/*
 * Shows the user's saved sticker sets. initData reads the saved set ids from AppPrefs, looks each
 * one up in StartupState.stickerInfos, and binds the matches to a StickerSetAdapter2 list with an
 * ItemTouchHelper and row dividers. initViews builds the same connection snackbar as the store
 * tabs, with an action that opens Settings. The list is built once per initData call and is not
 * rebuilt elsewhere in this fragment.
 */
package com.ixtaria.messenger.conversation;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtaria.messenger.adapter.StickerSetAdapter2;
import com.ixtaria.messenger.animation.property.BaseFragment;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.NetworkUtils;
import android.support.v7.widget.DividerItemDecoration;
import com.ixtaria.messenger.widget.ItemTouchCallback;
import com.talk.ms.tk.R;

import java.util.ArrayList;

public class YourStickerFragment extends BaseFragment {
    private RecyclerView setsList;
    private Snackbar snackbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_your_sticker, container, false);


        return view;
    }

    @Override
    protected void initViews(View view) {
        setsList = (RecyclerView) view.findViewById(R.id.rcv_your_set_sticker);
        // Needs getView() to be non-null, so it must run after onCreateView has returned the
        // layout.
        snackbar = Snackbar.make(getView(), activity.getResources().getString(R.string.check_internet_now), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.check), new YourStickerSettingsClickListener(this));
        snackbar.setActionTextColor(Color.YELLOW);
        View snackbarView = snackbar.getView();
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        // Makes the snackbar stay until dismissed, overriding the LENGTH_LONG passed to make.
        snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
        // A network state of 0 shows the snackbar; any other value dismisses it if it is visible.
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
        // These saved ids decide both which sets appear and in what order.
        ArrayList<String> ids = AppPrefs.getSetsStickerIds(activity);
        // Collect the saved sets in the order of the saved ids
        ArrayList<SetsStickerInfo> sets = new ArrayList<>();
        // The outer loop keeps the saved id order, and the inner scan adds every startup set with
        // a matching id. For example, ids [7, 3] with startup sets [3, 5, 7] yield [set 7, set 3].
        // An id with no match is skipped, and an id saved twice adds its set twice. This takes ids
        // times sets comparisons.
        for (int i=0; i< ids.size(); i++){
            for (int j=0; j< StartupState.stickerInfos.size(); j++){
                // equals is called on each startup set's id, so getSet_id() must not be null for
                // any set scanned.
                if (StartupState.stickerInfos.get(j).getSet_id().equals(ids.get(i))){
                    sets.add(StartupState.stickerInfos.get(j));
                }
            }
        }
        // The adapter receives the RecyclerView as well as the list of sets.
        StickerSetAdapter2 adapter = new StickerSetAdapter2(activity, sets, setsList);
        setsList.hasFixedSize();
        setsList.setLayoutManager(new LinearLayoutManager(activity));
        setsList.setAdapter(adapter);
        // The touch callback gets the same adapter instance that backs the list, with its three
        // flags passed as given.
        ItemTouchCallback itemTouchCallback = new ItemTouchCallback(adapter, true, false, false);
        ItemTouchHelper helper = new ItemTouchHelper(itemTouchCallback);
        helper.attachToRecyclerView(setsList);
        // 1 equals DividerItemDecoration.VERTICAL, which draws a divider between rows of this
        // vertical list.
        setsList.addItemDecoration(new DividerItemDecoration(activity, 1));
    }

    @Override
    public void onClick(View v) {

    }
}
