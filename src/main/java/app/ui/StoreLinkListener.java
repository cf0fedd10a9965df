/*
 * Handles the external-link dialog opened from the store entry. It builds the same details-page
 * URI as RateLinkListener, so the two differ only in which settings action creates them. Action 0
 * closes the dialog and opens the page; any other action only closes it.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class StoreLinkListener implements View.OnClickListener {
	public final int action;
	public final SettingsClickListener clickListener;
	
	public StoreLinkListener (SettingsClickListener settingsClickListener, int i_2) {
		this.action = i_2;
		this.clickListener = settingsClickListener;
	}

	@Override
	public final void onClick (View view) {
		switch (this.action) {
			case 0:
				SettingsClickListener settingsClickListener = this.clickListener;
				settingsClickListener.activity.dialog.dismiss();
				// If no activity can handle the view intent, startActivity throws
				// ActivityNotFoundException, and it reaches the click handler uncaught.
				settingsClickListener.activity.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + settingsClickListener.activity.getPackageName())
				));
				break;
			default:
				this.clickListener.activity.dialog.dismiss();
		}
	}
}
