/*
 * Robolectric tests for the launcher screen. They check that it applies the saved darkMode
 * preference as AppCompat's default night mode and starts HomeActivity after one second. Each test
 * clears AppCompat's static activity list before and after it, and restores follow-system mode
 * afterwards, so no night-mode state leaks between tests.
 */
package com.draverex.zenx;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.ToastUtil;
import common.PrefsHolder;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * The preference is written with commit, which is synchronous, so the launcher reads the new
     * value when it is created.
     */
    static LauncherActivity launch(int savedMode) {
        PrefsHolder.getInstance(RuntimeEnvironment.getApplication()).sharedPreferences.edit()
                .putInt("darkMode", savedMode).commit();
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    /**
     * AppCompat keeps every activity it has seen in a static list and recreates them all when the
     * night mode changes; those left alive by other tests in this JVM are not part of this run.
     */
    static void forgetActivities() throws Exception {
        // The field is private and static, so it is reached by reflection and read with a null
        // instance.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @Before
    public void setUp() throws Exception {
        forgetActivities();
    }

    @After
    public void tearDown() throws Exception {
        forgetActivities();
        // Restores the default mode so later tests start from follow-system.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void appliesSavedLightModeAndHandsOverToHomeAfterOneSecond() {
        // Starting from the opposite mode shows that the saved value overrides whatever default
        // was in effect.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        // A saved value of 2 maps to MODE_NIGHT_NO.
        LauncherActivity launcher = launch(2);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertFalse(ToastUtil.isNightMode(launcher));

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        // After 900 ms nothing has started and the launcher is still open.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(launcher.isFinishing());

        // The remaining 100 ms reach the one-second mark, when Home starts and the launcher
        // finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void appliesSavedDarkAndFollowSystemModes() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // A saved value of 1 maps to MODE_NIGHT_YES, and the launcher itself renders in night
        // mode.
        assertTrue(ToastUtil.isNightMode(launch(1)));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // A saved value of 0 maps to follow-system.
        launch(0);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }
}
