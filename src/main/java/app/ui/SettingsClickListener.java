/*
 * Handles taps on settings entries, using an action code fixed at construction. Code 0 goes back,
 * 1 opens the dark-mode sheet, 2 the delete-downloads confirmation, 3 clears the cache, and 4 to 6
 * open the external-link dialog for rating, the developer page and the store; any other code
 * shares the app link. The dialog cases reuse the activity's single dialog or helper, so each sets
 * a fresh layout, wires its buttons with listeners that hold this instance, and only then shows
 * it.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.draverex.zenx.R;
import com.draverex.zenx.SettingsActivity;

import java.io.File;

import app.util.DrawableUtil;
import app.util.ToastUtil;

public final class SettingsClickListener implements View.OnClickListener {
	/**
	 * Selects the onClick branch; negative values and values above 6 all fall through to the share
	 * branch.
	 */
	public final int action;
	public final SettingsActivity activity;
	
	public SettingsClickListener (SettingsActivity settingsActivity, int i_2) {
		this.action = i_2;
		this.activity = settingsActivity;
	}

	@Override
	public final void onClick (View view) {
		switch (this.action) {
		case 0:
			this.activity.onBackPressed();
			break;
		case 1:
			// dark mode
			SettingsActivity settingsActivity = this.activity;
			// The helper sheet is reused, so its layout is replaced on every open before its views
			// are looked up.
			settingsActivity.helper.setContentView(R.layout.bottom_mode);
			settingsActivity.helper.getWindow().setBackgroundDrawable(DrawableUtil.dialogBackground());
			settingsActivity.helper.getWindow().setBackgroundDrawable(DrawableUtil.dialogBackground());
			settingsActivity.helper.setOnShowListener(new BottomSheetShowListener(this, 1));
			settingsActivity.helper.findViewById(R.id.btn_cancel_mode).setOnClickListener(new ClickHandler(this, 1));
			CompoundButton compoundButton = (RadioButton) settingsActivity.helper.findViewById(R.id.r_auto);
			CompoundButton compoundButton2 = (RadioButton) settingsActivity.helper.findViewById(R.id.r_darkMode);
			CompoundButton compoundButton3 = (RadioButton) settingsActivity.helper.findViewById(R.id.r_lightMode);
			// The stored dark-mode value is 0 for auto, 1 for dark and 2 for light. Any other
			// value leaves all three buttons unchecked.
			int i = settingsActivity.prefs.sharedPreferences.getInt("darkMode", 0);
			if (i != 0) {
				if (i != 1) {
					if (i == 2) {
						compoundButton3.setChecked(true);
					}
				} else {
					compoundButton2.setChecked(true);
				}
			} else {
				compoundButton.setChecked(true);
			}
			// The listeners are attached after the initial setChecked call, so restoring the saved
			// state does not fire DarkModeCheckListener, which would re-save the preference and
			// show the toast.
			compoundButton.setOnCheckedChangeListener(new DarkModeCheckListener(this, 0));
			compoundButton2.setOnCheckedChangeListener(new DarkModeCheckListener(this, 1));
			compoundButton3.setOnCheckedChangeListener(new DarkModeCheckListener(this, 2));
			settingsActivity.helper.setOnKeyListener(new BackKeyListener( this, 1));
			settingsActivity.helper.show();
			break;
		case 2:
			SettingsActivity settingsActivity2 = this.activity;
			// Confirmation for deleting downloads; the delete and cancel buttons get
			// DialogButtonListener actions 0 and 1.
			settingsActivity2.dialog.setContentView(R.layout.d_confirm);
			settingsActivity2.dialog.getWindow().setBackgroundDrawable(DrawableUtil.dialogBackground());
			settingsActivity2.dialog.findViewById(R.id.btn_delete).setOnClickListener(new DialogButtonListener(this, 0));
			settingsActivity2.dialog.findViewById(R.id.btn_cancel_delete).setOnClickListener(new DialogButtonListener(this, 1));
			RelativeLayout relativeLayout = (RelativeLayout) settingsActivity2.dialog.findViewById(R.id.settings);
			relativeLayout.setScaleX(1.0F);
			relativeLayout.setScaleY(1.0F);
			// The dialog root starts fully transparent and fades in over 400 ms on a decelerating
			// curve.
			relativeLayout.setAlpha(0.0F);
			relativeLayout.animate()
					.alpha(1.0F)
					.setDuration(400L)
					.setInterpolator(new DecelerateInterpolator())
					.start();
			// This second chain runs on the same view's animator, taking the scale to 1.0 over 300
			// ms.
			relativeLayout.animate()
					.scaleX(1.0F)
					.scaleY(1.0F)
					.setDuration(300L)
					.setInterpolator(new DecelerateInterpolator())
					.start();
			// show() comes last, after the layout, button listeners and animation setup.
			settingsActivity2.dialog.show();
			break;
		case 3:
			// clear cache
			SettingsActivity settingsActivity3 = this.activity;
			File file = settingsActivity3.cacheDir;
			// deleteRecursive runs only when the cache directory exists, but the snackbar reports
			// deletion either way.
			if (file.exists()) {
				SettingsActivity.deleteRecursive(file);
			}
			ToastUtil.showSnackbar(settingsActivity3.findViewById(android.R.id.content),
					settingsActivity3.getString(R.string.cache_deleted),
					1);
			break;
		case 4:
			SettingsActivity settingsActivity4 = this.activity;
			// Cases 4, 5 and 6 share the d_external_links layout and differ only in the listener
			// class attached to btn_accept and btn_cancel.
			settingsActivity4.dialog.setContentView(R.layout.d_external_links);
			settingsActivity4.dialog.getWindow().setBackgroundDrawable(DrawableUtil.dialogBackground());
			settingsActivity4.dialog.findViewById(R.id.btn_accept).setOnClickListener(new RateLinkListener(this, 0));
			settingsActivity4.dialog.findViewById(R.id.btn_cancel).setOnClickListener(new RateLinkListener(this, 1));
			RelativeLayout relativeLayout2 = (RelativeLayout) settingsActivity4.dialog.findViewById(R.id.settings);
			relativeLayout2.setScaleX(1.0F);
			relativeLayout2.setScaleY(1.0F);
			relativeLayout2.setAlpha(0.0F);
			relativeLayout2.animate()
					.alpha(1.0F)
					.setDuration(400L)
					.setInterpolator(new DecelerateInterpolator())
					.start();
			relativeLayout2.animate()
					.scaleX(1.0F)
					.scaleY(1.0F)
					.setDuration(300L)
					.setInterpolator(new DecelerateInterpolator())
					.start();
			settingsActivity4.dialog.show();
			break;
		case 5:
			// Developer page
			SettingsActivity settingsActivity5 = this.activity;
			settingsActivity5.dialog.setContentView(R.layout.d_external_links);
			settingsActivity5.dialog.getWindow().setBackgroundDrawable(DrawableUtil.dialogBackground());
			// The developer-page dialog uses DeveloperPageListener, with 0 on accept and 1 on
			// cancel.
			settingsActivity5.dialog.findViewById(R.id.btn_accept).setOnClickListener(new DeveloperPageListener(this, 0));
			settingsActivity5.dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DeveloperPageListener(this, 1));
			RelativeLayout relativeLayout3 = (RelativeLayout) settingsActivity5.dialog.findViewById(R.id.settings);
			relativeLayout3.setScaleX(1.0F);
			relativeLayout3.setScaleY(1.0F);
			relativeLayout3.setAlpha(0.0F);
			relativeLayout3.animate()
					.alpha(1.0F)
					.setDuration(400L)
					.setInterpolator(new DecelerateInterpolator())
					.start();
			relativeLayout3.animate()
					.scaleX(1.0F)
					.scaleY(1.0F)
					.setDuration(300L)
					.setInterpolator(new DecelerateInterpolator())
					.start();
			settingsActivity5.dialog.show();
			break;
		case 6:
			// Store link
			SettingsActivity settingsActivity6 = this.activity;
			settingsActivity6.dialog.setContentView(R.layout.d_external_links);
			settingsActivity6.dialog.getWindow().setBackgroundDrawable(DrawableUtil.dialogBackground());
			// The store dialog uses StoreLinkListener, which opens the same details URL as the
			// rate dialog.
			settingsActivity6.dialog.findViewById(R.id.btn_accept).setOnClickListener(new StoreLinkListener(this, 0));
			settingsActivity6.dialog.findViewById(R.id.btn_cancel).setOnClickListener(new StoreLinkListener(this, 1));
			RelativeLayout relativeLayout4 = (RelativeLayout) settingsActivity6.dialog.findViewById(R.id.settings);
			relativeLayout4.setScaleX(1.0F);
			relativeLayout4.setScaleY(1.0F);
			relativeLayout4.setAlpha(0.0F);
			relativeLayout4.animate()
					.alpha(1.0F)
					.setDuration(400L)
					.setInterpolator(new DecelerateInterpolator())
					.start();
			relativeLayout4.animate()
					.scaleX(1.0F)
					.scaleY(1.0F)
					.setDuration(300L)
					.setInterpolator(new DecelerateInterpolator())
					.start();
			settingsActivity6.dialog.show();
			break;
		default:
			// share link
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			Context context = this.activity;
			// The message is the share_summary text, a blank line, and then the Play Store details
			// URL ending in this package name.
			String shareMessage = context.getString(R.string.share_summary) + "\n\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName();
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
			// The chooser lets the user pick a target. If starting the chooser throws, the plain
			// send intent is tried instead, and an exception from that second call is not caught.
			try {
				context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_link)));
			} catch (Exception ex) {
				context.startActivity(shareIntent);
			}
			break;
		}
	}
}
