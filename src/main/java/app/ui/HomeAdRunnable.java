/*
 * Runs work posted for HomeActivity. Action 0 clears its backPressedOnce flag. Any other action
 * configures and loads the adaptive AdMob banner in the activity's adView: it sets the ad unit id
 * first, then sizes the banner from the current display width in dp, then requests an ad.
 */
package app.ui;

import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.draverex.zenx.HomeActivity;

import app.util.ToastUtil;

public final class HomeAdRunnable implements Runnable {
	public final int action;
	public final HomeActivity activity;
	
	public HomeAdRunnable (HomeActivity homeActivity, int i_2) {
		this.action = i_2;
		this.activity = homeActivity;
	}

	@Override
	public final void run () {
		switch (this.action) {
		case 0:
			this.activity.backPressedOnce = false;
			break;
		default:
			// Load AdMob Banner
			HomeActivity homeActivity = this.activity;
			homeActivity.adView.setAdUnitId(ToastUtil.decode("Y2EtYXBwLXB1Yi01MjA0NTk2OTcwNTA5ODg1LzUwOTk1NDkwMTQ"));
			Display display = homeActivity.getWindowManager().getDefaultDisplay();
			DisplayMetrics outMetrics = new DisplayMetrics();
			display.getMetrics(outMetrics);
			float density = outMetrics.density;
			float widthPixels = outMetrics.widthPixels;
			// Pixels divided by density gives the width in dp, and the cast truncates it; for
			// example, 1080 px at density 2.625 gives 411.43, so 411.
			int adWidth = (int) (widthPixels / density);
			// Ad size for the screen width in dp
			AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(homeActivity, adWidth);
			homeActivity.adView.setAdSize(adSize);
			AdRequest adRequest = new AdRequest.Builder().build();
			homeActivity.adView.loadAd(adRequest);
			break;
		}
	}
}
