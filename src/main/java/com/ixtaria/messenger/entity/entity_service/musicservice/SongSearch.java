package com.ixtaria.messenger.entity.entity_service.musicservice;

import java.util.List;

/**
 * Reply of the song search: items, each with the video id and a snippet of title and description.
 */
public class SongSearch {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        private Id id;
        private Snippet snippet;

        public Id getId() {
            return id;
        }

        public Snippet getSnippet() {
            return snippet;
        }
    }

    public static class Id {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }

    public static class Snippet {
        private String title;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
