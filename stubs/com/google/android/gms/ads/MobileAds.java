// Stand-in for the Google Mobile Ads SDK: loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Empty, unlike the SDK, which starts its own initialisation.
     */
    public static void initialize(Context context) {}
}
