/*
 * Responds when one of the three dark-mode radio buttons built by SettingsClickListener changes
 * state. Each button gets its own instance, and the action 0, 1 or 2 selects auto, dark or light.
 * When a button becomes checked, the listener closes the activity's helper sheet, stores the
 * choice under the "darkMode" preference, applies the matching AppCompat night mode and shows the
 * restart toast.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.draverex.zenx.R;
import com.draverex.zenx.SettingsActivity;

import app.util.ToastUtil;

public final class DarkModeCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final int action;
	public final SettingsClickListener clickListener;
	
	public DarkModeCheckListener (SettingsClickListener settingsClickListener, int i_2) {
		this.action = i_2;
		this.clickListener = settingsClickListener;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		// Each branch tests compoundButton.isChecked() rather than the checked argument; both
		// reflect the new state, so a button losing its check does nothing.
		switch (this.action) {
		case 0:
			if (compoundButton.isChecked()) {
				SettingsClickListener settingsClickListener = this.clickListener;
				settingsClickListener.activity.helper.dismiss();
				SettingsActivity settingsActivity = settingsClickListener.activity;
				SharedPreferences.Editor editor = settingsActivity.prefs.sharedPreferences.edit();
				editor.putInt("darkMode", 0);
				// commit() writes synchronously, so the saved value is in place before the night
				// mode changes and AppCompat recreates running activities.
				editor.commit();
				// A stored 0 (auto) maps to MODE_NIGHT_FOLLOW_SYSTEM, which is -1; the stored code
				// is not the AppCompat constant itself.
				AppCompatDelegate.setDefaultNightMode(-1);
				ToastUtil.show(settingsActivity.getApplicationContext(), settingsActivity.getString(R.string.restart_title));
			}
			break;
		case 1:
			if (compoundButton.isChecked()) {
				SettingsClickListener settingsClickListener2 = this.clickListener;
				settingsClickListener2.activity.helper.dismiss();
				SettingsActivity settingsActivity2 = settingsClickListener2.activity;
				SharedPreferences.Editor editor2 = settingsActivity2.prefs.sharedPreferences.edit();
				editor2.putInt("darkMode", 1);
				editor2.commit();
				// A stored 1 (dark) maps to MODE_NIGHT_YES, which is 2.
				AppCompatDelegate.setDefaultNightMode(2);
				ToastUtil.show(settingsActivity2.getApplicationContext(), settingsActivity2.getString(R.string.restart_title));
			}
			break;
		default:
			if (compoundButton.isChecked()) {
				SettingsClickListener settingsClickListener3 = this.clickListener;
				settingsClickListener3.activity.helper.dismiss();
				SettingsActivity settingsActivity3 = settingsClickListener3.activity;
				SharedPreferences.Editor editor3 = settingsActivity3.prefs.sharedPreferences.edit();
				editor3.putInt("darkMode", 2);
				editor3.commit();
				// Any action other than 0 or 1 lands here, storing 2 (light) and applying
				// MODE_NIGHT_NO, which is 1.
				AppCompatDelegate.setDefaultNightMode(1);
				ToastUtil.show(settingsActivity3.getApplicationContext(), settingsActivity3.getString(R.string.restart_title));
			}
			break;
		}
	}
}
