/*
 * Handles the delete-confirmation dialog. Action 0 (delete) closes the dialog and, when the
 * downloads folder exists, starts a ListUpdateTask; any other action (cancel) only closes it.
 */
package app.ui;

import android.view.View;

import com.draverex.zenx.SettingsActivity;

public final class DialogButtonListener implements View.OnClickListener {
	public final int action;
	public final SettingsClickListener clickListener;
	
	public DialogButtonListener (SettingsClickListener settingsClickListener, int i_2) {
		this.action = i_2;
		this.clickListener = settingsClickListener;
	}

	@Override
	public final void onClick (View view) {
		switch (action) {
			case 0:
				SettingsClickListener settingsClickListener = this.clickListener;
				settingsClickListener.activity.dialog.dismiss();
				// This one-element array starting at 0 is handed to the task, which can update the
				// count in place through the shared array reference.
				int[] count = {0};
				SettingsActivity settingsActivity = settingsClickListener.activity;
				// If the downloads folder is missing, nothing is deleted and no task is started.
				if (settingsActivity.downloadsDir.isDirectory())
					new ListUpdateTask(this, settingsActivity, count, 2).execute();
				break;
			default:
				this.clickListener.activity.dialog.dismiss();
				break;
		}
	}
}
