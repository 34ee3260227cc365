/*
 * Handles a tap on an album in a music page and first logs an analytics event. If the connectivity
 * check passes, it swaps the page from its album grid to a song list and fetches that playlist's
 * songs asynchronously, and SongLoadCallback fills the list when they arrive. If the check fails,
 * it shows a warning dialog whose confirm and cancel buttons are handled by SettingsClickListener
 * and CancelClickListener, both given this listener and the dialog.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;
import android.widget.AdapterView;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.ixtaria.messenger.api.MusicApiProvider;
import com.ixtaria.messenger.entity.entity_service.musicservice.Song;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.NetworkUtils;
import com.talk.ms.tk.R;

import java.util.ArrayList;

import retrofit2.Call;

class AlbumClickListener implements AdapterView.OnItemClickListener {
    final MusicPageHolder page;
    final MusicPagerAdapter pagerAdapter;

    AlbumClickListener(MusicPageHolder page, MusicPagerAdapter pagerAdapter) {
        this.page = page;
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        GoogleAnalyticsReporter.getInstance(page.pagerAdapter.context).trackEvent(page.pagerAdapter.context, "Conversation Detail Screen", "Conversation Detail Screen", "Click Music Icon", "Click Item From Music Tab");
        // Any status other than 0 takes the loading path; a status of 0 shows the dialog instead.
        if(NetworkUtils.getConnectivityStatus(page.pagerAdapter.context) != 0){
            // Copies this page's grid and list onto the shared pager adapter and flags that songs
            // are showing. These fields live on the adapter, so a tap on another page overwrites
            // them.
            page.pagerAdapter.albumGrid = page.albumGrid;
            page.pagerAdapter.songList = page.songList;
            page.pagerAdapter.showingSongs = true;
            // The list starts empty and is passed to both the new adapter and the callback, which
            // appends the fetched songs to it in place.
            ArrayList<Song> songs = new ArrayList<>();
            //load songs by playlists
            page.pagerAdapter.loadingView.setVisibility(View.VISIBLE);
            // The grid is hidden and the shared loading view shown until the callback hides it
            // again. The song list stays hidden until songs arrive.
            page.albumGrid.setVisibility(View.GONE);
            SongInAlbumAdapter songAdapter = new SongInAlbumAdapter(page.pagerAdapter.context,songs,page.pagerAdapter.inputField);
            page.songList.setAdapter(songAdapter);

            // The playlist id is read from the page's playlists at the tapped position. This
            // matches the cell that was tapped because AlbumAdapter was built on the same list.
            Call<ArrayList<Song>> call = MusicApiProvider.getMusicApi(page.pagerAdapter.context.getApplicationContext()).getPlaylistSongs("songplaylist","mussic2",page.playlists.get(position).getPlaylistid());

            // enqueue returns at once, and the callback runs later with the result.
            call.enqueue(new SongLoadCallback(this, songs, songAdapter));
        }else{
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(page.pagerAdapter.context, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setConfirmText(page.pagerAdapter.context.getString(R.string.check));
            sweetAlertDialog.setConfirmClickListener(new SettingsClickListener(this, sweetAlertDialog));
            sweetAlertDialog.setCancelText(page.pagerAdapter.context.getString(R.string.cancel));
            sweetAlertDialog.setCancelClickListener(new CancelClickListener(this, sweetAlertDialog));
            sweetAlertDialog.setTextsizeButton(16.0f);
            sweetAlertDialog.setDialogPanel(false);
            sweetAlertDialog.setTitleText(page.pagerAdapter.context.getString(R.string.warning));
            sweetAlertDialog.setContentText(page.pagerAdapter.context.getString(R.string.cant_connect_internet_check_connect_internet));
            // The dialog can only be closed through its buttons, not by touching outside it.
            sweetAlertDialog.setCanceledOnTouchOutside(false);
            sweetAlertDialog.show();

        }
    }

}
