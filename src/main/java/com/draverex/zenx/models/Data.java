package com.draverex.zenx.models;

import java.io.Serializable;

// One wallpaper of a page; lists of it travel through intents and saved state.
public class Data implements Serializable {
    /**
     * Set only by Gson; null when the key is absent.
     */
    private String thumbnail;

    public String getThumbnail() {
        return thumbnail;
    }
}
