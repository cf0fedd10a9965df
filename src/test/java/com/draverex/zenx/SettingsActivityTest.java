/*
 * Robolectric tests for the settings screen, which is opened through Home's settings button. They
 * cover the theme sheet and its saved, applied and toasted choices, the delete-downloads and
 * clear-cache actions, link dialogs, sharing, and the version label. Each test points
 * ToastUtil.downloadDir at a fresh temporary folder, resets the static settingsChanged flag, and
 * clears AppCompat's activity list. Teardown restores all of these along with the default night
 * mode. Theme changes recreate the activity, so the helpers always read it again from the
 * controller.
 */
package com.draverex.zenx;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.util.ToastUtil;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Captured when the test instance is built, before setUp changes it, so tearDown can put the
     * static back.
     */
    private final String savedDownloadDir = ToastUtil.downloadDir;
    private File downloads;

    @Before
    public void setUp() throws Exception {
        LauncherActivityTest.forgetActivities();
        // Downloads go to a temporary folder, so deleting them never touches a real directory.
        downloads = Files.createTempDirectory("downloads").toFile();
        ToastUtil.downloadDir = downloads.getAbsolutePath();
        // The flag is static and would otherwise carry a previous test's deletion into this one.
        SettingsActivity.settingsChanged = false;
    }

    @After
    public void tearDown() throws Exception {
        LauncherActivityTest.forgetActivities();
        ToastUtil.downloadDir = savedDownloadDir;
        SettingsActivity.settingsChanged = false;
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Home's settings button (menuFilter) opens Settings. */
    private static ActivityController<SettingsActivity> open() {
        // No server is started; this test only needs Home's settings button.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.menuFilter).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Settings is built from the exact intent that Home started.
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup();
    }

    private static BottomSheetDialog themeSheet(SettingsActivity settings) {
        // layoutOne opens the theme sheet; idling lets it finish showing.
        settings.layoutOne.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(settings.helper.isShowing());
        return settings.helper;
    }

    private static boolean checked(BottomSheetDialog sheet, int id) {
        return ((RadioButton) sheet.findViewById(id)).isChecked();
    }

    private static String snackbar(Activity activity) throws InterruptedException {
        // The snackbar's text view exists only once the snackbar is shown, so the test waits for
        // it.
        Host.waitFor("a snackbar", () -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /** Picks a theme on the sheet; checks it is saved, applied, toasted and the sheet closed. */
    private static void choose(ActivityController<SettingsActivity> c, int radio, int saved, int mode) {
        SettingsActivity settings = c.get();
        BottomSheetDialog sheet = settings.helper;
        // The count is recorded first so that exactly one new toast can be required.
        int toasts = ShadowToast.shownToastCount();
        sheet.findViewById(radio).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        // The default of -9 makes a missing key fail the check instead of matching a real mode.
        assertEquals(saved, settings.prefs.sharedPreferences.getInt("darkMode", -9));
        assertEquals(mode, AppCompatDelegate.getDefaultNightMode());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(settings.getString(R.string.restart_title), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void themeChoiceIsCheckedNextTimeSavedAppliedAndKeptForNextLaunch() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        ActivityController<SettingsActivity> c = open();
        // With 0 saved, the sheet should open with Auto checked.
        c.get().prefs.sharedPreferences.edit().putInt("darkMode", 0).commit();
        assertTrue(checked(themeSheet(c.get()), R.id.r_auto));

        SettingsActivity before = c.get();
        choose(c, R.id.r_darkMode, 1, AppCompatDelegate.MODE_NIGHT_YES);
        // Choosing a mode recreates the activity, so the controller now returns a new instance.
        assertNotSame(before, c.get());
        assertTrue(ToastUtil.isNightMode(c.get()));
        BottomSheetDialog sheet = themeSheet(c.get());
        assertTrue(checked(sheet, R.id.r_darkMode));
        assertFalse(checked(sheet, R.id.r_lightMode) || checked(sheet, R.id.r_auto));

        choose(c, R.id.r_lightMode, 2, AppCompatDelegate.MODE_NIGHT_NO);
        assertFalse(ToastUtil.isNightMode(c.get()));
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        // A fresh launcher reapplies the saved light mode over the YES default.
        assertFalse(ToastUtil.isNightMode(Robolectric.buildActivity(LauncherActivity.class).setup().get()));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        assertTrue(checked(themeSheet(c.get()), R.id.r_lightMode));
        choose(c, R.id.r_auto, 0, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void themeSheetClosesOnCancelAndBackKeyWithoutSaving() {
        SettingsActivity settings = open().get();
        settings.prefs.sharedPreferences.edit().putInt("darkMode", 1).commit();
        BottomSheetDialog sheet = themeSheet(settings);
        // Cancel closes the sheet without choosing anything.
        sheet.findViewById(R.id.btn_cancel_mode).performClick();
        assertFalse(sheet.isShowing());

        themeSheet(settings);
        sheet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(sheet.isShowing());
        // Neither cancelling nor pressing back saves a value or shows a toast.
        assertEquals(1, settings.prefs.sharedPreferences.getInt("darkMode", -9));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void deleteDownloadsCancelKeepsThemConfirmDeletesThem() throws Exception {
        SettingsActivity settings = open().get();
        // fileNameOf gives the name that saved downloads use, so these files are treated as
        // downloads.
        assertTrue(new File(downloads, ToastUtil.fileNameOf("a.jpg")).createNewFile());
        assertTrue(new File(downloads, ToastUtil.fileNameOf("b.jpg")).createNewFile());

        settings.layoutTwo.performClick();
        assertTrue(settings.dialog.isShowing());
        settings.dialog.findViewById(R.id.btn_cancel_delete).performClick();
        assertFalse(settings.dialog.isShowing());
        // Idling runs any posted work, proving that cancel deletes nothing.
        shadowOf(getMainLooper()).idle();
        assertEquals(2, downloads.list().length);

        settings.layoutTwo.performClick();
        settings.dialog.findViewById(R.id.btn_delete).performClick();
        assertFalse(settings.dialog.isShowing());
        assertEquals(settings.getString(2131755036), snackbar(settings));
        // The confirm path empties the folder and sets the static changed flag.
        assertEquals(0, downloads.list().length);
        assertTrue(SettingsActivity.settingsChanged);
    }

    @Test
    public void deleteDownloadsWithNothingSavedSaysSo() throws Exception {
        SettingsActivity settings = open().get();
        settings.layoutTwo.performClick();
        settings.dialog.findViewById(R.id.btn_delete).performClick();
        // With nothing in the folder the code shows a different message and leaves the flag unset.
        assertEquals(settings.getString(2131755239), snackbar(settings));
        assertFalse(SettingsActivity.settingsChanged);
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        SettingsActivity settings = open().get();
        // A file in a subfolder of the cache dir checks that clearing reaches nested files.
        File cached = new File(settings.getCacheDir(), "glide/thumb.0");
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());

        settings.layoutThree.performClick();
        assertFalse(cached.exists());
        assertEquals(settings.getString(R.string.cache_deleted), snackbar(settings));
    }

    @Test
    public void linkRowsOpenTheirPageOnAcceptAndOnlyCloseOnCancel() {
        SettingsActivity settings = open().get();
        String listing = "https://play.google.com/store/apps/details?id=com.draverex.zenx";
        // Rows four to six each open a confirm dialog; rows four and six lead to the same store
        // listing.
        View[] rows = {settings.layoutFour, settings.layoutFive, settings.layoutSix};
        String[] pages = {listing, "https://play.google.com/store/apps/dev?id=DEVELOPER_ID", listing};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            // Cancelling first must close the dialog and start nothing.
            settings.dialog.findViewById(R.id.btn_cancel).performClick();
            assertFalse(settings.dialog.isShowing());
            assertNull(shadowOf(settings).getNextStartedActivity());

            rows[i].performClick();
            assertTrue(settings.dialog.isShowing());
            // Accepting starts a view intent for the row's page and closes the dialog.
            settings.dialog.findViewById(R.id.btn_accept).performClick();
            assertFalse(settings.dialog.isShowing());
            Intent view = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(pages[i], view.getDataString());
        }
    }

    @Test
    public void shareGoesThroughChooserVersionShowsReturnIconLeaves() {
        SettingsActivity settings = open().get();
        assertEquals("Version v1.1", ((TextView) settings.findViewById(R.id.version)).getText().toString());

        settings.layoutSeven.performClick();
        // Share wraps a plain-text send intent in a chooser.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(settings.getString(R.string.share_summary)));

        settings.findViewById(R.id.returnIcon).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void shareFallsBackToPlainIntentWhenNoChooserStarts() throws Exception {
        SettingsActivity settings = open().get();
        // Registers an activity that takes plain-text sends and turns on activity checking, so
        // only intents with a registered handler can start.
        ComponentName sharer = new ComponentName("com.example.share", "com.example.share.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(settings.getPackageManager()).addActivityIfNotPresent(sharer);
        shadowOf(settings.getPackageManager()).addIntentFilterForActivity(sharer, filter);
        shadowOf(settings.getApplication()).checkActivities(true);

        // The chooser has no registered handler, so the share falls back to starting the send
        // intent itself.
        settings.layoutSeven.performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertTrue(started.getStringExtra(Intent.EXTRA_TEXT).startsWith(settings.getString(R.string.share_summary)));
    }
}
