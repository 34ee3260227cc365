package com.ixtaria.messenger.api;

import com.ixtaria.messenger.entity.entity_service.musicservice.Song;

import d.b.f;
import d.b.t;
import d.h;

import java.util.ArrayList;

/**
 * Music endpoint. The action and index values select the server handler at index.php.
 */
public interface MusicApi {
    /**
     * The path carries no fixed query, so callers must supply both action and index on every call.
     */
    @f(a = "index.php")
    h<ArrayList<Song>> getPlaylistSongs(
            @t(a = "action") String action,
            @t(a = "index") String index,
            @t(a = "playlistid") String playlistid);
}
