package com.draverex.zenx;

/**
 * The category grid uses the same count as the wallpaper grids.
 */
public final class Util {
    // Columns of the wallpaper grids; the loading row spans all of them (SpanSizeLookup).
    public static final int GRID_SPAN_COUNT = 2;
}
