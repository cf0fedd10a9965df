package com.draverex.zenx.models;

import java.util.ArrayList;

// One page of the wallpaper server's answer; status 0 means there are no more pages.
public class Images {
    /**
     * A page without "status" reads as 0, the last page.
     */
    private int status;
    private ArrayList<Data> data;

    public int getStatus() {
        return status;
    }

    public ArrayList<Data> getDataArrayList() {
        return data;
    }
}
