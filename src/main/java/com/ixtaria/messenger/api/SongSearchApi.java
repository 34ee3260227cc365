package com.ixtaria.messenger.api;

import com.ixtaria.messenger.entity.entity_service.musicservice.SongSearch;

import d.b.f;
import d.b.t;
import d.h;

/**
 * Song search endpoint. The query is sent as the q parameter.
 */
public interface SongSearchApi {
    /**
     * action and index must be supplied on each call to pick the search handler.
     */
    @f(a = "index.php")
    h<SongSearch> searchSongs(
            @t(a = "action") String action,
            @t(a = "index") String index,
            @t(a = "q") String query);
}
