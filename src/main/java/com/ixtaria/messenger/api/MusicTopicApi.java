package com.ixtaria.messenger.api;

import com.ixtaria.messenger.entity.entity_service.musicservice.MusicTopic;

import d.b.f;
import d.b.t;
import d.h;

import java.util.ArrayList;

/**
 * Topic endpoint. Like MusicApi, it addresses index.php and selects the handler through action and
 * index.
 */
public interface MusicTopicApi {
    /**
     * No fixed query is set here, so both parameters are required from callers.
     */
    @f(a = "index.php")
    h<ArrayList<MusicTopic>> getTopics(
            @t(a = "action") String action,
            @t(a = "index") String index);
}
