/*
 * Handles the two buttons of the external-link dialog opened for the developer page. Action 0
 * closes the dialog and opens the Play Store developer page in a viewing app; any other action
 * only closes it.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class DeveloperPageListener implements View.OnClickListener {
	public final int action;
	public final SettingsClickListener clickListener;
	
	public DeveloperPageListener (SettingsClickListener settingsClickListener, int i_2) {
		this.action = i_2;
		this.clickListener = settingsClickListener;
	}

	@Override
	public final void onClick (View view) {
		switch (this.action) {
			case 0:
				SettingsClickListener settingsClickListener = this.clickListener;
				settingsClickListener.activity.dialog.dismiss();
				// If no app can handle ACTION_VIEW, startActivity throws
				// ActivityNotFoundException, which nothing here catches.
				settingsClickListener.activity.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")
				));
				break;
			default:
				this.clickListener.activity.dialog.dismiss();
		}
	}
}
